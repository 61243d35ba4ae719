/*
 * Runs one player's blackjack round in chat against a dealer, with each card a random value from 1
 * to 10 plus a random suit symbol. startGame takes the stake from the bank, deals two player cards
 * and one dealer card, and after a scheduled delay playerHand shows the table and prompts for an
 * action. playerHit, playerStand, playerDouble and playerSplit pass control on to playerHand, to
 * the second hand or to dealerHand through the Bukkit scheduler, while playerSurrender ends the
 * round at once. dealerHand draws one card per call and reschedules itself until the dealer
 * reaches 17, then settles each hand and updates bank, stats and tier. The flags in the player's
 * Condition object are the shared state telling each step which hand is active, whether a split
 * happened and which actions were offered.
 */
package blackjack.game.singleplayer;

import blackjack.data.account.Gambler;
import blackjack.data.bank.Bank;
import blackjack.data.stat.Stat;
import blackjack.data.tier.PlayerTier;
import blackjack.game.GameManager;
import blackjack.game.condition.Condition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.UtilPlayer;

/**
 * One instance serves a single round for one player; all money, statistics and flags it touches
 * are reached through the player's Gambler on each call rather than kept in fields here.
 */
public class Game
{
	private Player player;
	/**
	 * Source of the plugin handle used for every scheduled task and of the per-player client
	 * lookup that each accessor at the end of the class goes through.
	 */
	private GameManager Plugin;
	
	/**
	 * Stake currently on the table. startGame charges it once; playerDouble and playerSplit each
	 * charge it again and then double it, so after either action it covers twice the opening bet,
	 * e.g. 50 becomes 100.
	 */
	public double betAmount;
	
	/**
	 * Suit glyphs picked at random by suit(); a suit never affects any total.
	 */
	private String[] Symbols = { "♠", "♦", "♥", "♣" };
	
	// Multiplier suffix shown after the bet once it has been doubled or split
	private String betSuffix = "";
	
	/**
	 * Display strings of the player's hands: index 0 is the first hand and index 1 the second
	 * after a split. Kept in step with totalOfPlayer, whose entry at the same index is that hand's
	 * sum.
	 */
	private List<String> handOfPlayer = new ArrayList<String>();
	private List<Integer> totalOfPlayer = new ArrayList<Integer>();
	
	/**
	 * Display string of the dealer's cards; dealerHand appends each new card to it only after
	 * printing the board.
	 */
	private String handDealer;
	/**
	 * Running dealer sum, starting at 0, raised by the face-up card in generateCards and by one
	 * card on each dealerHand call.
	 */
	private int totalDealer;
	
	public Game(GameManager plugin, Player player, double betAmount)
	{
		this.Plugin = plugin;
		this.player = player;
		this.betAmount = betAmount;
		
		// reset() runs before the four flags below are written, so leftovers from an earlier round
		// are cleared without wiping the values this round starts with.
		Condition().reset();
		
		Condition().isPlaying = true;
		Condition().betConfirmed = true;
		Condition().firstRound = true;
		Condition().handEquiped = Condition.HandEquiped.First;
	}
 
	/**
	 * Deals the opening cards: two for the player and one face-up card for the dealer. The two
	 * player values are kept in Condition so playerHand can offer a split when they match, and
	 * their sum becomes entry 0 of totalOfPlayer, e.g. 7 and 9 give 16.
	 */
	private void generateCards()
	{
		// Each card comes from a new Random; nextInt(10) + 1 gives a value from 1 to 10.
		int card1 = new Random().nextInt(10) + 1;
		int card2 = new Random().nextInt(10) + 1;
		
		Condition().card1 = card1;
		Condition().card2 = card2;
		
		totalOfPlayer.add(card1 + card2);

		this.handOfPlayer.add(C.cYellow + card1 + C.cGray + this.suit() + C.cGold + " + " + C.cYellow + card2 + C.cGray + this.suit());
		
		int card3 = new Random().nextInt(10) + 1;

		totalDealer = totalDealer + card3;
		
		this.handDealer = C.cYellow + card3 + C.cGray + this.suit();
	}
	
	/**
	 * Charges the stake up front, so settlement afterwards only adds money back: a loss leaves the
	 * balance as it is, a push refunds betAmount and a win pays twice betAmount.
	 */
	public void startGame()
	{
		Bank().Balance -= this.betAmount;
		
		this.generateCards();
		
		UtilPlayer.message(player, F.base("Game", "Confirmed bet: " + C.cYellow + Gambler().Bank().getCurrency() + new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
		
		// 10 * 4L is 40 server ticks, two seconds at the standard 20 ticks per second, before the
		// first board. firstRound is read when the task runs and still holds the true value the
		// constructor set.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> this.playerHand(Plugin.GetClients().Get(player).Gambler().Condition().firstRound), 10 * 4L);
	}
	
	/**
	 * Prints the table, then decides whether the active hand still needs a choice. An unsplit
	 * opening 21 goes straight to the dealer, the split checks below move past hands at or over
	 * 21, and otherwise the player is prompted, with double, surrender and, on a matching pair,
	 * split offered only in the first round.
	 */
	private void playerHand(boolean firstRound)
	{
		UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler().Bank().getCurrency() + new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + betSuffix);
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cAqua + C.Bold + "Your Hand:");
		
		// One line per hand, pairing each display string with the total at the same index.
		for (int i = 0; i < handOfPlayer.size(); i++)
		{
			UtilPlayer.message(player, handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + totalOfPlayer.get(i));
		}
		
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
		UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		
		// Checked before the split branch so an unsplit 21 never gets the action prompt;
		// dealerHand runs after another 40 ticks.
		if (totalOfPlayer.get(0) == 21 && !Condition().hasSplit)
		{
			UtilPlayer.message(player, F.base("Game", "You have a perfect score of 21! Dealer's turn..."));
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> dealerHand(), 10 * 4L);
			return;
		}
		
		if (Condition().hasSplit)
		{
			// Both split hands at 21 leave nothing to choose, so the dealer plays at once.
			if (totalOfPlayer.get(0) == 21 && totalOfPlayer.get(1) == 21)
			{
				this.dealerHand();
				return;
			}
			
			// The active hand sits at 21, so playerStand moves on: from the first hand to the
			// second, or from the second to the dealer.
			if (totalOfPlayer.get(0) == 21 && Condition().handEquiped == Condition.HandEquiped.First)
			{
				this.playerStand();
				return;
			}
			
			if (totalOfPlayer.get(1) == 21 && Condition().handEquiped == Condition.HandEquiped.Second)
			{
				this.playerStand();
				return;
			}
			
			// Split first hand over 21: it is greyed and struck through with its marker and colour
			// codes stripped, the '>> ' marker moves to the second hand, and the player is
			// prompted for that hand with hit and stand only.
			if (totalOfPlayer.get(0) > 21 && Condition().handEquiped == Condition.HandEquiped.First)
			{
				String hand0 = handOfPlayer.get(0);
				String hand1 = handOfPlayer.get(1);
				this.handOfPlayer.set(0, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(hand0.replaceAll(">> ", "")));
				this.handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);
				Condition().handEquiped = Condition.HandEquiped.Second;
				
				UtilPlayer.message(player, F.base("Blackjack", "Ooh, too bad! Goodluck with your second hand."));
				
				UtilPlayer.message(player, F.base("Blackjack", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand"));
				Condition().canSurrender = false;
				Condition().canSplit = false;
				Condition().canDouble = false;
				Condition().hasChoice = true;
				return;
			}
			
			// Both split hands over 21 while on the second hand: the round ends as a loss without
			// the dealer drawing.
			if (totalOfPlayer.get(0) > 21 && totalOfPlayer.get(1) > 21 && Condition().handEquiped == Condition.HandEquiped.Second)
			{
				playerLose();
				return;
			}
			
			if (totalOfPlayer.get(1) > 21 && Condition().handEquiped == Condition.HandEquiped.Second)
			{
				dealerHand();
			}
		}
		
		// An unsplit first hand over 21 ends the round as a loss here; with a split the active
		// hand moves to the second instead.
		if (totalOfPlayer.get(0) > 21 && Condition().handEquiped == Condition.HandEquiped.First)
		{
			if (Condition().hasSplit)
			{
				Condition().handEquiped = Condition.HandEquiped.Second;
			}
			else
			{
				this.playerLose();
				return;
			}
		}
		
		// firstRound is true only before any hit, double or split, each of which clears it; card1
		// == card2 is the pair test, e.g. 8 and 8 allows a split.
		if (firstRound)
		{
			Condition().canSurrender = true;
			
			if (Condition().card1 == Condition().card2)
			{
				Condition().canSplit = true;
				UtilPlayer.message(player, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand" + C.cGray + ", " + C.cRed + "/double" + C.cGray + ", " + C.cAqua + "/split" + C.cGray + ", " + C.cBlue + "/surrender"));
			}
			else
			{
				UtilPlayer.message(player, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand" + C.cGray + ", " + C.cRed + "/double" + C.cGray + ", " + C.cBlue + "/surrender"));
			}
			
			// hasChoice marks that a prompt is out; hitting, doubling, standing to the dealer and
			// dealerHand clear it again while cards are dealt.
			Condition().hasChoice = true;
		}
		else
		{
			Condition().canSurrender = false;
			Condition().canSplit = false;
			Condition().canDouble = false;
			Condition().hasChoice = true;
			
			UtilPlayer.message(player, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand"));
		}
	}
	
	/**
	 * Draws one dealer card per call and prints the board with that card shown separately. Under
	 * 17 it reschedules itself after 40 ticks; at 17 to 20, at 21 and over 21 it settles. For
	 * example a face-up 6 plus a 5 gives 11, so another call follows, and a further 8 gives 19,
	 * against which the hands are settled.
	 */
	private void dealerHand()
	{
		// Cleared first so no prompt stays open while the dealer draws.
		Condition().hasChoice = false;
		

		
		int newCardDealer = new Random().nextInt(10) + 1;
		

		
		totalDealer = totalDealer + newCardDealer;
		
		String suit = this.suit();
		
		UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		
		UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler().Bank().getCurrency() + new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + betSuffix);
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cAqua + C.Bold + "Your Hand:");
		
		
		
		for (int i = 0; i < handOfPlayer.size(); i++)
		{
			UtilPlayer.message(player, handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + totalOfPlayer.get(i));
		}
		
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cGreen + C.Bold + "Dealer's Hand:");
		UtilPlayer.message(player, handDealer + C.cGold + " + " + C.cYellow + newCardDealer + C.cGray + suit + C.cGold + " = " + C.cWhite + totalDealer);
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		
		// Appended only after printing, because the board line above shows the new card beside the
		// old string.
		handDealer = handDealer + C.cGold + " + " + C.cYellow + newCardDealer + C.cGray + suit;
		
		// The dealer stands on 17 to 20.
		if (totalDealer < 21 && totalDealer >= 17)
		{
			if (Condition().hasSplit)
			{
				// A split hand wins or pushes when it is 21 or under and at least the dealer
				// total, and equal totals push. E.g. dealer 18 with hands 18 and 20 gives a push
				// on the first and a win on the second.
				boolean card1Won = totalOfPlayer.get(0) <= 21 && totalOfPlayer.get(0) >= totalDealer;
				boolean card2Won = totalOfPlayer.get(1) <= 21 && totalOfPlayer.get(1) >= totalDealer;
				
				// Per-hand outcome lines are sent only when at least one hand wins or pushes;
				// otherwise only the counters below change.
				if (card1Won || card2Won)
				{
					UtilPlayer.message(player, F.base("Outcome", "Final outcome of your first hand:"));
					if (card1Won)
					{
						if (totalOfPlayer.get(0) == totalDealer)
						{
							this.playerPush(player, totalOfPlayer.get(0));
						}
						else
						{
							this.playerWin(player, totalOfPlayer.get(0));
						}
						
					}
					else
					{
						this.playerLose(player, totalOfPlayer.get(0));
					}
					
					UtilPlayer.message(player, "");
					
					UtilPlayer.message(player, F.base("Outcome", "Final outcome of your second hand:"));
					if (card2Won)
					{
						if (totalOfPlayer.get(1) == totalDealer)
						{
							this.playerPush(player, totalOfPlayer.get(1));
						}
						else
						{
							this.playerWin(player, totalOfPlayer.get(1));
						}
						
						
					}
					else
					{
						this.playerLose(player, totalOfPlayer.get(1));
					}
				}
				
				// Counters are kept per round, not per hand: any losing hand raises gamesLost and
				// any winning or pushing hand raises gamesWon, so a mixed result raises both.
				if (!card1Won || !card2Won)
				{
					Stat().gamesLost++;
				}
				
				if (card1Won || card2Won)
				{
					Stat().gamesWon++;
					// The tier update receives the full betAmount * 2 rather than the sums
					// credited per hand.
					Tier().executeThings(player, this.formula(this.betAmount), betAmount * 2);
				}
				
				// Split rounds close their flags here, because the two-argument playerWin,
				// playerLose and playerPush leave them untouched.
				Condition().betConfirmed = false;
				Condition().isPlaying = false;
				Condition().hasChoice = false;
				
				Stat().timesPlayed++;
				return;
				
			}
			else
			{
				if (totalDealer > 21)
				{
					this.playerWin();
					Stat().timesPlayed++;
					return;
				}
				
				if (totalOfPlayer.get(0) > 21)
				{
					this.playerLose();
					Stat().timesPlayed++;
					return;
				}
				
				// Unsplit at 17 to 20: a bust or lower total loses, an equal total pushes, a
				// higher total wins, and each path counts one play.
				if (totalOfPlayer.get(0) < totalDealer)
				{
					this.playerLose();
					Stat().timesPlayed++;
					return;
				}
				
				if (totalOfPlayer.get(0) == totalDealer)
				{
					this.playerPush();
					Stat().timesPlayed++;
					return;
				}
				
				if (totalOfPlayer.get(0) > totalDealer)
				{
					this.playerWin();
					Stat().timesPlayed++;
					return;
				} 
			}
		}
		else if (totalDealer < 21)
		{
			// Below 17: the dealer announces and draws again after 40 ticks, and settlement waits
			// for a later call.
			UtilPlayer.message(player, C.cGold + "Game" + C.Bold + " → " + C.cGray + "Dealer has " + totalDealer + ", dealer may hit again.");
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> dealerHand(), 10 * 4L);
		}
		else if (totalDealer == 21)
		{
			// Dealer at 21: a split hand pushes only if it is also 21, every other hand loses, and
			// no hand can win.
			if (Condition().hasSplit)
			{
				boolean card1Won = totalOfPlayer.get(0) == 21;
				boolean card2Won = totalOfPlayer.get(1) == 21;

				if (card1Won || card2Won)
				{
					UtilPlayer.message(player, F.base("Outcome", "Final outcome of your first hand:"));
					if (card1Won)
					{
						this.playerPush(player, totalOfPlayer.get(0));
					}
					else
					{
						this.playerLose(player, totalOfPlayer.get(0));
					}
					
					UtilPlayer.message(player, "");
					
					UtilPlayer.message(player, F.base("Outcome", "Final outcome of your second hand:"));
					if (card2Won)
					{
						this.playerPush(player, totalOfPlayer.get(1));
					}
					else
					{
						this.playerLose(player, totalOfPlayer.get(1));
					}
				}
				
				if (!card1Won || !card2Won)
				{
					Stat().gamesLost++;
				}
				
				if (card1Won || card2Won)
				{
					Stat().gamesWon++;
					Tier().executeThings(player, this.formula(this.betAmount), betAmount * 2);
				}
				
				Condition().betConfirmed = false;
				Condition().isPlaying = false;
				Condition().hasChoice = false;
				Stat().timesPlayed++;
				return;
			}
			else
			{
				// Unsplit against a dealer 21: only a matching 21 pushes.
				if (totalOfPlayer.get(0) == 21)
				{
					this.playerPush();
					Stat().timesPlayed++;
					return;
				}
				else
				{
					this.playerLose();
					Stat().timesPlayed++;
					return;
				}
			}
		}
		else
		{
			// Reached only with the dealer over 21. A hand at or under 21 wins, split or not; over
			// 21 it loses.
			if (Condition().hasSplit)
			{
				// E.g. dealer 24 with split hands 19 and 25: the first wins and the second loses.
				boolean card1Won = totalOfPlayer.get(0) <= 21;
				boolean card2Won = totalOfPlayer.get(1) <= 21;
				
				if (card1Won || card2Won)
				{
					UtilPlayer.message(player, F.base("Outcome", "Final outcome of your first hand:"));
					if (card1Won)
					{
						this.playerWin(player, totalOfPlayer.get(0));
					}
					else
					{
						this.playerLose(player, totalOfPlayer.get(0));
					}
					
					UtilPlayer.message(player, "");
					
					UtilPlayer.message(player, F.base("Outcome", "Final outcome of your second hand:"));
					if (card2Won)
					{
						this.playerWin(player, totalOfPlayer.get(1));
					}
					else
					{
						this.playerLose(player, totalOfPlayer.get(1));
					}
				}
				
				if (!card1Won || !card2Won)
				{
					Stat().gamesLost++;
				}
				
				if (card1Won || card2Won)
				{
					Stat().gamesWon++;
					Tier().executeThings(player, this.formula(this.betAmount), betAmount * 2);
				}
				
				Condition().betConfirmed = false;
				Condition().isPlaying = false;
				Condition().hasChoice = false;
				Stat().timesPlayed++;
				return;
			}
			else
			{
				if (totalOfPlayer.get(0) <= 21)
				{
					this.playerWin();
				}
				else
				{
					this.playerLose();
				}
				
				Stat().timesPlayed++;
			}
		}
	}
	
	// Random suit symbol shown next to a card value
	private String suit()
	{
		return Symbols[new Random().nextInt(Symbols.length)];
	}
	
	/**
	 * Ends an unsplit round as a loss. No money moves because startGame already took the stake;
	 * the closing line reports the remaining balance, and timesPlayed is counted by the caller.
	 */
	private void playerLose()
	{
		UtilPlayer.message(player, F.base("Game", C.cRed + C.Bold + "BUST! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalOfPlayer.get(0) + C.cGray + "."));

		Condition().betConfirmed = false;
		Condition().isPlaying = false;
		Condition().hasChoice = false;
		Stat().gamesLost++;
		
		UtilPlayer.message(player, F.base("Game", "You have lost this hand. Better luck next time!"));
		
		UtilPlayer.message(player, F.endLost(Gambler().Bank().getCurrency(), Bank().Balance));
	}
	
	/**
	 * Reports one split hand as lost and sets doneHand; no money moves and the round flags are
	 * left to dealerHand.
	 */
	private void playerLose(Player player, int totalCard)
	{
		this.Condition().doneHand = true;
		UtilPlayer.message(player, F.base("Game", C.cRed + C.Bold + "BUST! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalCard + C.cGray + "."));
	}
	
	/**
	 * Ends the round as a blackjack, crediting betAmount * 2 + betAmount * 1.5, e.g. a bet of 100
	 * pays 350, and adding the same sum to moneyEarned and to the tier update.
	 */
	private void playerBlackjack()
	{
		UtilPlayer.message(player, F.base("Game", C.cGold + C.Bold + "BLACKJACK! " + C.cGray + "You have a perfect score of 21 with only 2 cards!"));
		
		Condition().betConfirmed = false;
		Condition().isPlaying = false;
		Condition().hasChoice = false;
		Stat().gamesWon++;
		Stat().moneyEarned += (betAmount * 2) + (betAmount * 1.5);
		Bank().Balance += (betAmount * 2) + (betAmount * 1.5);
		
		Tier().executeThings(player, this.formula(this.betAmount), (betAmount * 2) + (betAmount * 1.5));
	}
	
	/**
	 * Credits one split hand's win with betAmount, which after a split is twice one hand's stake:
	 * a bet of 50 split to 100 credits 100, that hand's 50 back plus 50. Flags and counters are
	 * left to dealerHand.
	 */
	private void playerWin(Player player, int totalCard)
	{
		UtilPlayer.message(player, F.base("Game", C.cGreen + C.Bold + "YOU WON! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalCard + C.cGray + "."));
		
		Stat().moneyEarned += (betAmount);
		
		Bank().Balance = Bank().Balance + (betAmount);
	}
	
	/**
	 * Ends an unsplit round as a win, paying betAmount * 2: with 100 charged at start the balance
	 * ends 100 higher. The same amount goes to moneyEarned and to the tier update.
	 */
	private void playerWin()
	{
		UtilPlayer.message(player, F.base("Game", C.cGreen + C.Bold + "YOU WON! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalOfPlayer.get(0) + C.cGray + "."));
		
		Condition().betConfirmed = false;
		Condition().isPlaying = false;
		Condition().hasChoice = false;
		Stat().gamesWon++;
		Stat().moneyEarned += (betAmount * 2);
		
		Bank().Balance = Bank().Balance + (betAmount * 2);
		
		Tier().executeThings(player, this.formula(this.betAmount), betAmount * 2);
	}
	
	/**
	 * Ends an unsplit round as a push, refunding betAmount so the net change is zero; the refund
	 * also goes to moneyEarned and to the tier update.
	 */
	private void playerPush()
	{
		UtilPlayer.message(player, F.base("Game", C.cYellow + C.Bold + "PUSH! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalOfPlayer.get(0) + C.cGray + "."));

		Condition().betConfirmed = false;
		Condition().isPlaying = false;
		Condition().hasChoice = false;

		Stat().moneyEarned += (betAmount);
		
		Bank().Balance = Bank().Balance + (betAmount);
		
		Tier().executeThings(player, this.formula(this.betAmount), betAmount);
	}
	
	/**
	 * Settles one split hand as a push, crediting its stake: half of betAmount, which a split
	 * doubled to cover both hands. Flags and win/loss counters are left to dealerHand.
	 */
	private void playerPush(Player player, int totalCard)
	{
		UtilPlayer.message(player, F.base("Game", C.cYellow + C.Bold + "PUSH! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalCard + C.cGray + "."));
		
		Stat().moneyEarned += (betAmount / 2);
		
		// E.g. an opening bet of 50, doubled to 100 by the split, refunds 50 here.
		Bank().Balance = Bank().Balance + (betAmount / 2);
	}
	
	/**
	 * Adds one card to the active hand. A hand over 21 is struck through, the board prints after
	 * 40 ticks and playerStand runs after 50, so the board always appears before play moves on;
	 * otherwise the card is appended and playerHand prompts again after 40 ticks.
	 */
	public void playerHit()
	{
		Condition().hasChoice = false;
		// Cleared so every later prompt offers only hit and stand.
		Condition().firstRound = false;
		

		
		UtilPlayer.message(player, F.base("Deck", "Dealer grabbing new card..."));
		
		if (Condition().handEquiped == Condition.HandEquiped.First)
		{
			int newCardPlayer = new Random().nextInt(10) + 1;
			

			
			int total = totalOfPlayer.get(0);
			total = total + newCardPlayer;
			totalOfPlayer.set(0, total);
			
			String hand = handOfPlayer.get(0);
			String suit = this.suit();
			
			if (totalOfPlayer.get(0) > 21)
			{
				String handLost = handOfPlayer.get(0);
				// stripColor removes every colour code so the grey strike-through covers the whole
				// string, and the '>> ' marker is dropped because the hand is finished.
				this.handOfPlayer.set(0, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(handLost.replaceAll(">> ", "")));
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> {
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
					
					UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler().Bank().getCurrency() + new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + betSuffix);
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cAqua + C.Bold + "Your Hand:");
					
					for (int i = 0; i < handOfPlayer.size(); i++)
					{
						UtilPlayer.message(player, handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + totalOfPlayer.get(i));
					}
					
					
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
					UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
				}, 10 * 4L);
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> this.playerStand(), 10 * 5L);
				return;
			}
			
			hand = hand + C.cGold + " + " + C.cYellow + newCardPlayer + C.cGray + suit;
			this.handOfPlayer.set(0, hand);
		}
		
		// handEquiped is not changed in the block above, so at most one of the two blocks runs per
		// call.
		if (Condition().handEquiped == Condition.HandEquiped.Second)
		{
			int newCardPlayer = new Random().nextInt(10) + 1;
			

			
			int total = totalOfPlayer.get(1);
			total = total + newCardPlayer;
			totalOfPlayer.set(1, total);
			
			String hand = handOfPlayer.get(1);
			String suit = this.suit();

			if (totalOfPlayer.get(1) > 21)
			{
				String handLost = handOfPlayer.get(1);
				this.handOfPlayer.set(1, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(handLost.replaceAll(">> ", "")));
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> {
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
					
					UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler().Bank().getCurrency() + new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + betSuffix);
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cAqua + C.Bold + "Your Hand:");
					
					for (int i = 0; i < handOfPlayer.size(); i++)
					{
						UtilPlayer.message(player, handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + totalOfPlayer.get(i));
					}
					
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
					UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
				}, 10 * 4L);
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> this.playerStand(), 10 * 5L);
				return;
			}
			
			hand = hand + C.cGold + " + " + C.cYellow + newCardPlayer + C.cGray + suit;
			this.handOfPlayer.set(1, hand);
		}
		
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> this.playerHand(false), 10 * 4L);
	}
	
	/**
	 * Moves play on from the active hand: an unsplit hand hands over to dealerHand after 40 ticks,
	 * a split first hand passes the '>> ' marker to the second hand and prompts again, and the
	 * second hand hands over to dealerHand.
	 */
	public void playerStand()
	{
		if (Condition().handEquiped == Condition.HandEquiped.First && !Condition().hasSplit)
		{
			Condition().hasChoice = false;
			UtilPlayer.message(player, F.base("Game", "You have finished your hand, dealer's turn."));
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> dealerHand(), 10 * 4L);
			return;
		}
	
		if (Condition().handEquiped == Condition.HandEquiped.First && Condition().hasSplit)
		{
			
			String hand0 = handOfPlayer.get(0);
			String hand1 = handOfPlayer.get(1);
			// The marker is moved rather than added, so only the active hand carries '>> '.
			this.handOfPlayer.set(0, hand0.replaceAll(">> ", ""));
			this.handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);
			Condition().handEquiped = Condition.HandEquiped.Second;
			
			UtilPlayer.message(player, F.base("Game", "You are now switched to playing: " + C.cYellow + "Second Hand"));
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> this.playerHand(false), 10 * 4L);
			
			return;
		}
		
		if (Condition().handEquiped == Condition.HandEquiped.Second)
		{

			String hand1 = handOfPlayer.get(1);
			this.handOfPlayer.set(1, hand1.replaceAll(">> ", ""));
			Condition().hasChoice = false;
			UtilPlayer.message(player, F.base("Game", "You have finished your hand, dealer's turn."));
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> dealerHand(), 10 * 4L);
			return;
		}
	}
	
	/**
	 * Ends the round early, refunding half the stake: with 100 charged at start, 50 comes back for
	 * a net loss of 50. The play and the loss are counted here because dealerHand is never
	 * reached.
	 */
	public void playerSurrender()
	{
		Condition().betConfirmed = false;
		Condition().isPlaying = false;
		Condition().hasChoice = false;
		Stat().timesPlayed++;
		Stat().gamesLost++;
		
		this.Bank().Balance += this.betAmount / 2;
		
		UtilPlayer.message(player, C.cGold + "Game" + C.Bold + " → " + C.cBlue + C.Bold + "SURRENDER! " + C.cGray + "You have forfeited half your wager.");
		
		UtilPlayer.message(player, F.endSurrender(Gambler().Bank().getCurrency(), betAmount, Bank().Balance));
	}
	
	/**
	 * Charges the current stake again and doubles it, then deals exactly one card to the active
	 * hand; e.g. a bet of 50 becomes 100 with the balance 100 lower in all. The board prints after
	 * 40 ticks and settlement follows after 50, so the player sees the card first.
	 */
	public void playerDouble()
	{
		Condition().hasChoice = false;
		Condition().firstRound = false;
		// betSuffix makes every later Bet line show the x2 mark.
		betSuffix = C.cRed + " (" + C.cDRed + "x" + C.cRed + "2)";
		Bank().Balance -= betAmount;
		this.betAmount = betAmount * 2;

		int newCardPlayer = new Random().nextInt(10) + 1;
		
		
		

		if (Condition().handEquiped == Condition.HandEquiped.First)
		{
			
			int total = totalOfPlayer.get(0);
			total = total + newCardPlayer;
			totalOfPlayer.set(0, total);
			
			String suit = this.suit();
			String hand = handOfPlayer.get(0);
			hand = hand + C.cGold + " + " + C.cRed + newCardPlayer + C.cDRed + suit;
			this.handOfPlayer.set(0, hand);
		}
		
		if (Condition().handEquiped == Condition.HandEquiped.Second)
		{
			
			int total = totalOfPlayer.get(1);
			total = total + newCardPlayer;
			totalOfPlayer.set(1, total);
			
			String suit = this.suit();
			String hand = handOfPlayer.get(1);
			hand = hand + C.cGold + " + " + C.cRed + newCardPlayer + C.cDRed + suit;				
			this.handOfPlayer.set(1, hand);
		}
		
		// A busted first hand is struck through at once; after a split the marker passes to the
		// second hand so the board printed next already shows the switch.
		if (totalOfPlayer.get(0) > 21 && Condition().handEquiped == Condition.HandEquiped.First)
		{
			String hand0 = handOfPlayer.get(0);
			this.handOfPlayer.set(0, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(hand0.replaceAll(">> ", "")));
			if (Condition().hasSplit)
			{
				String hand1 = handOfPlayer.get(1);
				this.handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);
			}
			
		}
		
		UtilPlayer.message(player, F.base("Deck", "Dealer grabbing new card..."));
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> {
			
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
			UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler().Bank().getCurrency() + new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + betSuffix);
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cAqua + C.Bold + "Your Hand:");

			for (int i = 0; i < handOfPlayer.size(); i++)
			{
				UtilPlayer.message(player, handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + totalOfPlayer.get(i));
			}
			
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
			UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		}, 10 * 4L);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> {
			
			// Only an unsplit bust ends here as a loss; every other case, including a busted split
			// first hand, goes through playerStand to the next hand or the dealer.
			if (totalOfPlayer.get(0) > 21 && Condition().handEquiped == Condition.HandEquiped.First && !Condition().hasSplit)
			{
				this.playerLose();
				Stat().timesPlayed++;
			}
			else
			{
				this.playerStand();
			}
			
		}, 10 * 5L);
	}
	
	/**
	 * Turns the opening pair into two hands of one card each. The stake is charged again and
	 * doubled so each hand carries the opening bet, and play resumes on the first hand, which gets
	 * the '>> ' marker.
	 */
	public void playerSplit()
	{
		Condition().handEquiped = Condition.HandEquiped.First;
		Condition().hasSplit = true;
		Condition().firstRound = false;
		betSuffix = C.cAqua + " (" + C.cDAqua + "x" + C.cAqua + "2)";
		Bank().Balance -= betAmount;
		this.betAmount = betAmount * 2;
		
		// Halving is exact because split is offered only on matching cards, e.g. 8 + 8 = 16 gives
		// 8 for each hand.
		int total = totalOfPlayer.get(0) / 2;
		
		totalOfPlayer.set(0, total);
		// Adding after the set puts the second hand at index 1, keeping both lists aligned.
		totalOfPlayer.add(total);
	
		String hand0 = C.cWhite + C.Bold + ">> " + C.cYellow + total + C.cGray + this.suit();
		String hand1 = C.cYellow + total + C.cGray + this.suit();
		
		handOfPlayer.set(0, hand0);
		handOfPlayer.add(hand1);
		

		
		UtilPlayer.message(player, F.base("Game", "You are now switched to playing: " + C.cYellow + "First Hand"));
		
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> this.playerHand(false), 10 * 4L);
	}
	
	/**
	 * Tier value from the stake, truncated by the int cast before 170 is added. E.g. bet 100:
	 * 41.67 + 3 + 15 = 59.67, divided by 100 and times 15 gives 8.95, cast to 8, result 178; a bet
	 * of 0 gives 172.
	 */
	private int formula(double bet)
	{
		return (int) (((bet / 2.4) + (bet * .03) + 15) / 100 * 15) + 170;
	}

	/**
	 * Each accessor below looks the player up again through the plugin's client list on every
	 * call, so reads and writes reach the current per-player Gambler and nothing is cached in this
	 * object.
	 */
	public Gambler Gambler() {
		return this.Plugin.GetClients().Get(player).Gambler();
	} 
	
	public Condition Condition()
	{
		return this.Plugin.GetClients().Get(player).Gambler().Condition();
	}
	
	private Stat Stat()
	{
		return this.Plugin.GetClients().Get(player).Gambler().Stat();
	} 
	
	public Bank Bank()
	{
		return this.Plugin.GetClients().Get(player).Gambler().Bank();
	} 
	
	public PlayerTier Tier()
	{
		return this.Plugin.GetClients().Get(player).Gambler().PlayerTier();
	}
}
