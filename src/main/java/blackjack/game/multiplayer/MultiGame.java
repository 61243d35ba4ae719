/*
 * Runs one multiplayer blackjack round in chat for a group of players whose bets are already
 * confirmed: it takes stakes, deals, gives each player a turn in list order, plays the dealer and
 * settles money, stats and tier rewards. Each step schedules the next as a delayed task on the
 * server scheduler: startGame leads to playerHand for the current player (isGambling), the public
 * action methods change that player's hand and schedule playerHand or nextPlayer, nextPlayer
 * either moves the turn on or calls initiateDealer, and dealerHand repeats until it settles and
 * playerRemove releases everyone. Per-player state lives in the Gambler's MultiPlayer (bet, hand
 * texts, totals) and Condition (flags), where handOfPlayer and totalOfPlayer are parallel lists:
 * index 0 is the only or first hand, and index 1 is the second hand after a split.
 */
package blackjack.game.multiplayer;

import blackjack.data.account.Gambler;
import blackjack.data.bank.Bank;
import blackjack.data.stat.Stat;
import blackjack.data.tier.PlayerTier;
import blackjack.game.GameManager;
import blackjack.game.condition.Condition;
import blackjack.game.condition.Condition.HandEquiped;
import blackjack.game.multiplayer.server.ChatServer;
import blackjack.game.multiplayer.server.ChatServer.ChatStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.UtilPlayer;

public class MultiGame
{
	
	/**
	 * Chat server hosting this round; its player list loses each released player, its status is
	 * set to END during the dealer's play and to WAITING after settlement, and playerRemove clears
	 * its multiGame reference.
	 */
	private ChatServer Server;
	private GameManager Plugin;
	/**
	 * Turn order and the set every board is drawn from. Surrendered and busted players stay in it,
	 * so their hands keep being shown.
	 */
	public List<Player> players = new ArrayList<>();
	
	/**
	 * Players whose turn has ended; nextPlayer skips them when looking for the next turn and hands
	 * over to the dealer once all listed players are in here.
	 */
	private List<Player> donePlayers = new ArrayList<Player>();
	/**
	 * Players who busted or surrendered; settlement sends them only a thank-you line and pays them
	 * nothing more.
	 */
	private List<Player> bustPlayers = new ArrayList<Player>();
	/**
	 * Players still to be settled and released at the end. playerSurrender removes a player from
	 * it early, so only the others reach dealerHand's payouts and playerRemove.
	 */
	private List<Player> originalPlayers = new ArrayList<>();

	/**
	 * Suit symbols picked at random for display only; no card value depends on them.
	 */
	private String[] Symbols = {
			"\u2660",
			"\u2666",
			"\u2665",
			"\u2663"
	};
	/**
	 * Dealer's hand as coloured chat text; dealerHand appends each drawn card after showing it.
	 */
	private String handDealer;
	/**
	 * Running dealer total that settlement compares every player total against.
	 */
	private int totalDealer;
	/**
	 * Set by initiateDealer so that boards drawn from then on show the dealer's heading in bold as
	 * the side now playing.
	 */
	private boolean dealerBold;
	
	/**
	 * Player whose turn it is. The public action methods, except playerSurrender, act on this
	 * player rather than taking one as an argument.
	 */
	public Player isGambling;
	
	/**
	 * Takes a map from each player to the bet they confirmed. Iteration follows the map's keySet
	 * order, and that order becomes the turn order in players.
	 */
	public MultiGame(GameManager plugin, ChatServer server, HashMap<Player, Double> players)
	{
		this.Server = server;
		this.Plugin = plugin;
		
		for (Player player : players.keySet())
		{
			// The dealer fields are reset inside the loop, so they are cleared as long as at least
			// one player is given.
			handDealer = "";
			totalDealer = 0;
			this.players.add(player);
			originalPlayers.add(player);
			
			// Each game gives every player a new MultiPlayer, so hands and bets from an earlier
			// round do not carry over, and the back-reference lets other code find this game
			// through the Gambler.
			Gambler(player).multiGame = this;
			Gambler(player).multiPlayer = new MultiPlayer();
			Gambler(player).multiPlayer.betAmount = players.get(player);

			// reset() is called before the flags below are set, so it cannot undo them; each
			// player starts on the first hand with the bet marked as confirmed.
			Condition(player).reset();
			Condition(player).isPlayingMulti = true;
			Condition(player).betConfirmed = true;
			Condition(player).firstRound = true;
			Condition(player).handEquiped = HandEquiped.First;
		}
	}
	
	/**
	 * Deals two cards to every listed player and one visible card to the dealer, replacing any
	 * hands already dealt.
	 */
	private void generateCards()
	{
		for (Player player : players)
		{
			Data(player).totalOfPlayer.clear();
			Data(player).handOfPlayer.clear();
			
			// Card values are uniform from 1 to 10, so a two-card total ranges from 2 to 20 and
			// the opening deal can never reach 21.
			int card1 = new Random().nextInt(10) + 1;
			int card2 = new Random().nextInt(10) + 1;
			
			// Both cards are kept so that playerHand can offer a split only when they are equal,
			// for example 7 and 7.
			Condition(player).card1 = card1;
			Condition(player).card2 = card2;

			// The single total lands at index 0, which matches the one hand text added next.
			Data(player).totalOfPlayer.add(card1 + card2);

			Data(player).handOfPlayer.add(C.cYellow + card1 + C.cGray + this.suit() + C.cGold + " + " + C.cYellow + card2 + C.cGray + this.suit());
		}
		
		// The dealer starts with one card; dealerHand adds the rest only after every player's turn
		// has ended.
		int card3 = new Random().nextInt(10) + 1;
		totalDealer = card3;
		handDealer = C.cYellow + card3 + C.cGray + this.suit();
	}
	
	/**
	 * Takes every stake and deals, then starts the first turn 5 seconds later. Meant to be called
	 * once, after the constructor.
	 */
	public void startGame()
	{
		for (Player player : players)
		{
			// The stake leaves the balance now. Settlement pays back the stake plus any win, and
			// paying nothing counts as the loss.
			Bank(player).Balance -= Data(player).betAmount;
			// This call sits inside the per-player loop, so each pass redeals every hand and the
			// dealer card, and the cards kept are those of the final pass.
			this.generateCards();
			
			UtilPlayer.message(player, F.base("Game", "Confirmed bet: " + C.cYellow + Gambler(player).Bank().getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
			
			// The first listed player always takes the first turn.
			isGambling = players.get(0);
			UtilPlayer.message(player, F.base("Game", "Current turn: " + C.cYellow + isGambling.getName()));
			UtilPlayer.message(player, F.base("Countdown", "Game starting in 5 seconds..."));
		}
		
		// 100 ticks is 5 seconds at the server's 20 ticks per second. The task runs on the main
		// server thread, as every later step does.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						showSpectators();
						playerHand(true);
					}
				}, 100L);
	}
	
	/**
	 * Sends the whole table to every player except the one whose turn it is, who gets a similar
	 * board from playerHand or playerDouble instead.
	 */
	private void showSpectators()
	{
		for (Player spec : players)
		{
			if (spec != isGambling)
			{
				UtilPlayer.message(spec, C.cDGray + C.BoldStrike + "===========================");
				UtilPlayer.message(spec, C.cGold + C.Bold + "Your Bet: " + C.cWhite + Gambler(spec).Bank().getCurrency() + new BigDecimal(Data(spec).betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + Data(spec).betSuffix);
				UtilPlayer.message(spec, C.cGold + C.Bold + "Current Turn: " + C.cWhite + isGambling.getName());
				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, "");
				for (Player playing : players)
				{
					// The player currently on turn is shown with a bold name so onlookers can see
					// whose hand is in play.
					UtilPlayer.message(spec, C.cAqua + (playing == isGambling ? C.Bold + playing.getName() + "'s Hand:":  playing.getName() + "'s Hand:"));
					// Reads handOfPlayer and totalOfPlayer with the same index, so every change to
					// one list must be mirrored in the other or this throws or shows mismatched
					// totals.
					for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
					{
						UtilPlayer.message(spec, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
					}
						
					UtilPlayer.message(spec, " ");
				}
				
				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, C.cGreen + (dealerBold ? C.Bold + "Dealer's Hand:": "Dealer's Hand:"));
				UtilPlayer.message(spec, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, C.cDGray + C.BoldStrike + "===========================");
			}
		}
	}
	
	/**
	 * Ends isGambling's turn and passes it to the first listed player not yet done, or to the
	 * dealer when none is left.
	 */
	public void nextPlayer()
	{
		// Clearing hasChoice makes the finished player's pending choice lapse, and doneHand marks
		// the hand as closed.
		Condition(isGambling).hasChoice = false;
		Condition(isGambling).doneHand = true;
		
		donePlayers.add(isGambling);
		
		// Finishing the last listed player hands over to the dealer, and so does a turn that leaves
		// no remaining player still to play, as when the last one to play has left the table.
		if (players.indexOf(isGambling) == players.size() - 1 || donePlayers.containsAll(players))
		{
			this.initiateDealer();
		}
		else
		{
			try
			{
				// Scans players from index 0 for the first one not in donePlayers. Example with
				// players A, B, C and A done: s=0 gives A, so s becomes 1; s=1 gives B, who is not
				// done, so B takes the turn and the loops end.
				for (int s = 0; s < players.size();)
				{
					for (Player newp : players)
					{
						Player newPlayer = players.get(s);
						if (!donePlayers.contains(newPlayer))
						{
							// Pushing s far past the list size ends the outer loop once the inner
							// break runs.
							s += 999;
							
							for (Player other : players)
								if (other != newp)
									UtilPlayer.message(other, F.base("Game", "Next player turn: " + C.cYellow + newPlayer.getName()));
									
							UtilPlayer.message(newp, F.base("Game", "Next player turn: " + C.cYellow + newPlayer.getName()));
							UtilPlayer.message(newPlayer, F.base("Game", "Goodluck! Try not to bust obviously and play smart!"));
							
							// The next player is looked up by exact name among online players, and
							// that instance becomes isGambling.
							isGambling = Bukkit.getPlayerExact(newPlayer.getName());
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
									{
										@Override
										public void run()
										{
											showSpectators();
											playerHand(true);
										}
									}, 60L);
							break;
						}
						else
						{
							s++;
						}
					}
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				// The scan ran past the end of the list without finding an unfinished player, so
				// the dealer plays.
				this.initiateDealer();
			}
		}
	}
	
	/**
	 * Announces the dealer's turn to every listed player and starts dealerHand 3 seconds (60
	 * ticks) later.
	 */
	private void initiateDealer()
	{
		for (Player player : players)
		{
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, F.base("Game", "Everyone has finished their hands."));
			UtilPlayer.message(player, F.base("Game", "Next player turn: " + C.cYellow + "Dealer"));
		}
		
		// From here on the boards show the dealer's heading in bold.
		dealerBold = true;
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						dealerHand();
					}
				}, 60L);
	}
	
	/**
	 * Shows the board to isGambling, then either offers the allowed actions and sets hasChoice, or
	 * moves the turn on when the hand is at 21 or bust. firstRound is true only for the opening
	 * decision of a turn, from startGame or nextPlayer.
	 */
	private void playerHand(boolean firstRound)
	{
		UtilPlayer.message(isGambling, C.cDGray + C.BoldStrike + "===========================");
		UtilPlayer.message(isGambling, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler(isGambling).Bank().getCurrency() + new BigDecimal(Data(isGambling).betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + Data(isGambling).betSuffix);
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, "");
		for (Player playing : players)
		{
			UtilPlayer.message(isGambling, C.cAqua + (playing == isGambling ? C.Bold + playing.getName() + "'s Hand:":  playing.getName() + "'s Hand:"));
			for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
			{
				UtilPlayer.message(isGambling, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
			}
				
			UtilPlayer.message(isGambling, " ");
		}
		
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, C.cGreen + (dealerBold ? C.Bold + "Dealer's Hand:": "Dealer's Hand:"));
		UtilPlayer.message(isGambling, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, C.cDGray + C.BoldStrike + "===========================");
		
		// With a split, the checks below look at the hand named by handEquiped: index 0 for First
		// and index 1 for Second.
		if (Condition(isGambling).hasSplit)
		{
			// A split hand under 21 may only hit or stand, so surrender, split and double are
			// turned off.
			if (Data(isGambling).totalOfPlayer.get(0) < 21 && Condition(isGambling).handEquiped == HandEquiped.First)
			{
				UtilPlayer.message(isGambling, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand"));
				
				Condition(isGambling).canSurrender = false;
				Condition(isGambling).canSplit = false;
				Condition(isGambling).canDouble = false;
				Condition(isGambling).hasChoice = true;
				return;
			}
			else if (Data(isGambling).totalOfPlayer.get(1) < 21 && Condition(isGambling).handEquiped == HandEquiped.Second)
			{
				UtilPlayer.message(isGambling, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand"));
				
				Condition(isGambling).canSurrender = false;
				Condition(isGambling).canSplit = false;
				Condition(isGambling).canDouble = false;
				Condition(isGambling).hasChoice = true;
				return;
			}
			else if (Data(isGambling).totalOfPlayer.get(0) == 21 && Condition(isGambling).handEquiped == HandEquiped.First)
			{
				// A first hand at exactly 21 stands at once, and playerStand moves play to the
				// second hand.
				playerStand();
			}
			// This is a separate if, so it sees handEquiped as changed by any playerStand just
			// above; a second hand at 21 then also stands, which ends the turn.
			if (Data(isGambling).totalOfPlayer.get(1) == 21 && Condition(isGambling).handEquiped == HandEquiped.Second)
			{
				playerStand();
			}
			else if (Data(isGambling).totalOfPlayer.get(0) > 21 && Condition(isGambling).handEquiped == HandEquiped.First)
			{
				// The first hand went over 21, and playHit has already struck it through, so play
				// moves straight to the second hand.
				Condition(isGambling).handEquiped = HandEquiped.Second;
				UtilPlayer.message(isGambling, F.base("Game", "Ooh, too bad! Goodluck with your second hand."));
				UtilPlayer.message(isGambling, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand"));
				
				Condition(isGambling).canSurrender = false;
				Condition(isGambling).canSplit = false;
				Condition(isGambling).canDouble = false;
				Condition(isGambling).hasChoice = true;
				return;
			}
			else if (Data(isGambling).totalOfPlayer.get(0) > 21 && Data(isGambling).totalOfPlayer.get(1) > 21 && Condition(isGambling).handEquiped == HandEquiped.Second)
			{
				// Both split hands are over 21, so the player is out: others are told, and the
				// turn passes on 5 seconds later.
				this.showSpectators();
				
				bustPlayers.add(isGambling);
				
				for (Player other : players)
				{
					if (other != isGambling)
					{
						UtilPlayer.message(other, F.base("Game", C.cYellow + isGambling.getName() + C.cGray + " has busted, he is now out the game."));
						UtilPlayer.message(other, F.base("Game", "Next player getting round in 5 seconds..."));
					}
				}
				
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
						{
							@Override
							public void run()
							{
								nextPlayer();
							}
						}, 100L);
				return;
			}
			else if (Data(isGambling).totalOfPlayer.get(1) > 21 && Condition(isGambling).handEquiped == HandEquiped.Second)
			{
				// Only the second hand is bust; standing closes the turn, and the first hand still
				// goes to settlement.
				playerStand();
			}
			
			// Branches that just stood, or that matched nothing, offer no action here.
			return;
		}
		else
		{
			// An unsplit hand at 21 cannot hit again, so it stands automatically.
			if (Data(isGambling).totalOfPlayer.get(0) == 21 && Condition(isGambling).handEquiped == HandEquiped.First && Condition(isGambling).hasSplit == false)
			{
				UtilPlayer.message(isGambling, F.base("Game", "You got a perfect score! You can no longer hit."));
				playerStand();
				return;
			}
			else if (Data(isGambling).totalOfPlayer.get(0) > 21 && Condition(isGambling).handEquiped == HandEquiped.First)
			{
				// An unsplit bust adds the player to bustPlayers, which keeps them out of
				// settlement, and the next turn starts after 100 ticks.
				this.showSpectators();
				
				bustPlayers.add(isGambling);
				
				for (Player other : players)
				{
					UtilPlayer.message(other, F.base("Game", C.cYellow + isGambling.getName() + C.cGray + " has busted, he is now out the game."));
					UtilPlayer.message(other, F.base("Game", "Next player getting round in 5 seconds..."));
				}
				
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
						{
							@Override
							public void run()
							{
								nextPlayer();
							}
						}, 100L);
				
				return;
			}
			
			// Only the opening decision allows surrender, and split as well when both cards have
			// the same value.
			if (firstRound)
			{
				Condition(isGambling).canSurrender = true;
				if (Condition(isGambling).card1 == Condition(isGambling).card2)
				{
					Condition(isGambling).canSplit = true;
					UtilPlayer.message(isGambling, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand" + C.cGray + ", " + C.cRed + "/double" + C.cGray + ", " + C.cAqua + "/split" + C.cGray + ", " + C.cBlue + "/surrender"));
				}
				else
					UtilPlayer.message(isGambling, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand" + C.cGray + ", " + C.cRed + "/double" + C.cGray + ", " + C.cBlue + "/surrender"));
			
				Condition(isGambling).hasChoice = true;
			}
			else
			{
				// After a hit, only hit or stand remain.
				Condition(isGambling).canSurrender = false;
				Condition(isGambling).canSplit = false;
				Condition(isGambling).canDouble = false;
				Condition(isGambling).hasChoice = true;
				
				UtilPlayer.message(isGambling, F.base("Game", "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand"));
			}
		}
	}
	
	/**
	 * Counts the round as played for every player who is still part of the round, resets their
	 * flags, removes them from the server's list, and detaches this game from the server.
	 * Surrendered players were handled earlier in playerSurrender and are not touched here.
	 */
	private void playerRemove()
	{
		for (Player player : originalPlayers)
		{
			Stat(player).timesPlayed++;
			Condition(player).reset();
			
			Server.players.remove(player);
			
			System.out.println("DEBUG: removed Player: " + player.getName());
		}
		Server.multiGame = null;
	}
	
	/**
	 * Adds one card to the hand named by handEquiped, then shows the table and calls
	 * playerHand(false) 2 seconds later, which decides whether to bust out, stand or offer another
	 * hit.
	 */
	public void playerHit()
	{
		Condition(isGambling).hasChoice = false;
		// Clearing firstRound means later boards offer only hit and stand.
		Condition(isGambling).firstRound = false;
		UtilPlayer.message(isGambling, F.base("Deck", "Dealer grabbing new card..."));
		
		if (Condition(isGambling).handEquiped == HandEquiped.First)
		{
			// Example: a first hand of 9 + 8 = 17 that draws 6 becomes 23, which is over 21.
			int newCardPlayer = new Random().nextInt(10) + 1;
			
			int total = Data(isGambling).totalOfPlayer.get(0);
			total += newCardPlayer;
			Data(isGambling).totalOfPlayer.set(0, total);

			String hand = Data(isGambling).handOfPlayer.get(0);
			String suit = this.suit();
			
			// A busted hand is restyled as grey strikethrough with its colours and marker removed;
			// the drawn card is not added to its text, only to its total.
			if (Data(isGambling).totalOfPlayer.get(0) > 21)
			{
				String handLost = Data(isGambling).handOfPlayer.get(0);
				Data(isGambling).handOfPlayer.set(0, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(handLost.replaceAll(">> ", "")));
				
				// With a split, the ">> " marker moves to the second hand, which playerHand makes
				// the active one.
				if (Condition(isGambling).hasSplit)
				{
					String hand1 = Data(isGambling).handOfPlayer.get(1);
					Data(isGambling).handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);
				}
			}
			else
			{
				hand = hand + C.cGold + " + " + C.cYellow + newCardPlayer + C.cGray + suit;
				Data(isGambling).handOfPlayer.set(0, hand);
			}
			
		}
		
		// handEquiped is not changed in the block above, so only one of the two blocks runs per
		// hit.
		if (Condition(isGambling).handEquiped == HandEquiped.Second)
		{
			int newCardPlayer = new Random().nextInt(10) + 1;
			
			int total = Data(isGambling).totalOfPlayer.get(1);
			total += newCardPlayer;
			Data(isGambling).totalOfPlayer.set(1, total);
			
			String hand = Data(isGambling).handOfPlayer.get(1);
			String suit = this.suit();
			
			if (Data(isGambling).totalOfPlayer.get(1) > 21)
			{
				String handLost = Data(isGambling).handOfPlayer.get(1);
				Data(isGambling).handOfPlayer.set(1, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(handLost.replaceAll(">> ", "")));
			}
			else
			{
				hand = hand + C.cGold + " + " + C.cYellow + newCardPlayer + C.cGray + suit;
				Data(isGambling).handOfPlayer.set(1, hand);
			}
		}
		
		this.showSpectators();
		
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						playerHand(false);
					}
				}, 40L);
	}
	
	/**
	 * Doubles the stake, draws exactly one card, and then either busts the player out or stands
	 * for them automatically.
	 */
	public void playerDouble()
	{
		Condition(isGambling).hasChoice = false;
		Condition(isGambling).firstRound = false;
		Data(isGambling).betSuffix = C.cRed + " (" + C.cDRed + "x" + C.cRed + "2)";
		// Example: a bet of 10 takes another 10 from the balance and betAmount becomes 20, so a
		// later playerWin pays 40.
		Bank(isGambling).Balance -= Data(isGambling).betAmount;
		Data(isGambling).betAmount *= 2.0;
		
		// One card is drawn before the branch, so the same value goes to whichever hand is
		// equipped.
		int newCardPlayer = new Random().nextInt(10) + 1;

		if (Condition(isGambling).handEquiped == HandEquiped.First)
		{
			int total = Data(isGambling).totalOfPlayer.get(0);
			total += newCardPlayer;
			Data(isGambling).totalOfPlayer.set(0, total);
			
			String suit = this.suit();
			String hand = Data(isGambling).handOfPlayer.get(0);
			
			hand = hand + C.cGold + " + " + C.cRed + newCardPlayer + C.cDRed + suit;
			Data(isGambling).handOfPlayer.set(0, hand);
		}
		
		if (Condition(isGambling).handEquiped == HandEquiped.Second)
		{
			int total = Data(isGambling).totalOfPlayer.get(1);
			total += newCardPlayer;
			Data(isGambling).totalOfPlayer.set(1, total);
			
			String suit = this.suit();
			String hand = Data(isGambling).handOfPlayer.get(1);
			
			hand = hand + C.cGold + " + " + C.cRed + newCardPlayer + C.cDRed + suit;
			Data(isGambling).handOfPlayer.set(1, hand);
		}
		
		// Only a bust on the first hand is restyled here; a hand that does not bust gets the
		// automatic stand below.
		if (Data(isGambling).totalOfPlayer.get(0) > 21 && Condition(isGambling).handEquiped == HandEquiped.First)
		{
			String hand0 = Data(isGambling).handOfPlayer.get(0);
			Data(isGambling).handOfPlayer.set(0, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(hand0.replaceAll(">> ", "")));
			
			if (Condition(isGambling).hasSplit)
			{
				String hand1 = Data(isGambling).handOfPlayer.get(1);
				Data(isGambling).handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);
			}
		}

		UtilPlayer.message(isGambling, C.cDGray + C.BoldStrike + "===========================");
		UtilPlayer.message(isGambling, C.cGold + C.Bold + "Your Bet: " + C.cWhite + Gambler(isGambling).Bank().getCurrency() + new BigDecimal(Data(isGambling).betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + Data(isGambling).betSuffix);
		UtilPlayer.message(isGambling, C.cGold + C.Bold + "Current Turn: " + C.cWhite + isGambling.getName());
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, "");
		for (Player playing : players)
		{
			UtilPlayer.message(isGambling, C.cAqua + (playing == isGambling ? C.Bold + playing.getName() + "'s Hand:":  playing.getName() + "'s Hand:"));
			for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
			{
				UtilPlayer.message(isGambling, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
			}
				
			UtilPlayer.message(isGambling, " ");
		}
		
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, C.cGreen + (dealerBold ? C.Bold + "Dealer's Hand:": "Dealer's Hand:"));
		UtilPlayer.message(isGambling, handDealer + C.cGold + " = " + C.cWhite + totalDealer);
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, "");
		UtilPlayer.message(isGambling, C.cDGray + C.BoldStrike + "===========================");
		
		// Onlookers see the doubled hand too, not only the player.
		this.showSpectators();
		
		// A bust ends the turn with no stand, and after 100 ticks nextPlayer passes the turn on.
		if (Data(isGambling).totalOfPlayer.get(0) > 21 && Condition(isGambling).handEquiped == HandEquiped.First)
		{
			bustPlayers.add(isGambling);
			
			for (Player other : players)
			{
				UtilPlayer.message(other, F.base("Game", C.cYellow + isGambling.getName() + C.cGray + " has busted, he is now out the game."));
				UtilPlayer.message(other, F.base("Game", "Next player getting round in 5 seconds..."));
			}
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
					{
						@Override
						public void run()
						{
							nextPlayer();
						}
					}, 100L);
			
			return;
		}
		
		// The doubled hand stands on its own 2 seconds later.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						playerStand();
					}
				}, 40L);
	}
	
	/**
	 * Splits two equal cards into two one-card hands, takes a second stake, and sends play to the
	 * first hand.
	 */
	public void playerSplit()
	{
		Condition(isGambling).handEquiped = HandEquiped.First;
		Condition(isGambling).hasSplit = true;
		Condition(isGambling).firstRound = false;
		
		Data(isGambling).betSuffix = C.cAqua + " (" + C.cDAqua + "x" + C.cAqua + "2)";
		// The extra stake is taken, then betAmount is doubled and stays doubled for settlement and
		// tier rewards of both hands.
		Bank(isGambling).Balance -= Data(isGambling).betAmount;
		Data(isGambling).betAmount *= 2;
		
		// playerHand offers a split only when card1 equals card2, so half of the total is the
		// value of each card. Example: 7 + 7 = 14 gives two hands of 7.
		int total = Data(isGambling).totalOfPlayer.get(0) / 2;
		
		Data(isGambling).totalOfPlayer.set(0, total);
		Data(isGambling).totalOfPlayer.add(total);
		
		// The ">> " marker shows which hand is active; playerStand and playerHit move it between
		// the hands.
		String hand0 = C.cWhite + C.Bold + ">> " + C.cYellow + total + C.cGray + this.suit();
		String hand1 = C.cYellow + total + C.cGray + this.suit();
		
		Data(isGambling).handOfPlayer.set(0, hand0);
		Data(isGambling).handOfPlayer.add(hand1);
		
		this.showSpectators();
		
		UtilPlayer.message(isGambling, F.base("Game", "You are now switched to playing: " + C.cYellow + "First Hand"));
		
		// No new cards are dealt to the split hands; playerHand(false) offers hit or stand on the
		// first one.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						playerHand(false);
					}
				}, 40L);
	}
	
	/**
	 * Closes the active hand: an unsplit hand or a second hand ends the turn through nextPlayer,
	 * while a first split hand moves play to the second hand.
	 */
	public void playerStand()
	{
		if (Condition(isGambling).handEquiped == HandEquiped.First && Condition(isGambling).hasSplit == false)
		{
			Condition(isGambling).hasChoice = false;
			
			for (Player player : players)
				UtilPlayer.message(player, F.base("Game", C.cYellow + isGambling.getName() + C.cGray + " has finished his/her hand."));
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
					{
						@Override
						public void run()
						{
							nextPlayer();
						}
					}, 40L);
		}
		else if (Condition(isGambling).handEquiped == HandEquiped.First && Condition(isGambling).hasSplit == true)
		{
			// The marker moves from the first hand text to the second so the board shows the
			// switch.
			String hand0 = Data(isGambling).handOfPlayer.get(0);
			String hand1 = Data(isGambling).handOfPlayer.get(1);
			
			Data(isGambling).handOfPlayer.set(0, hand0.replaceAll(">> ", ""));
			Data(isGambling).handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);
			
			// Play moves to the second hand here, before any scheduled step runs, so playerHand
			// code that follows this call in the same pass sees Second.
			Condition(isGambling).handEquiped = HandEquiped.Second;
			
			UtilPlayer.message(isGambling, F.base("Game", "You are now switched to playing: " + C.cYellow + "Second Hand"));
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
					{
						@Override
						public void run()
						{
							playerHand(false);
						}
					}, 40L);
		}
		else if (Condition(isGambling).handEquiped == HandEquiped.Second)
		{
			// Both split hands are now closed, so the marker is removed and the turn ends.
			String hand1 = Data(isGambling).handOfPlayer.get(1);
			Data(isGambling).handOfPlayer.set(1, hand1.replaceAll(">> ", ""));
			
			Condition(isGambling).hasChoice = false;
			
			UtilPlayer.message(isGambling, F.base("Game", "You have finished your hand, next player's turn."));
			for (Player player : players)
				UtilPlayer.message(player, F.base("Game", C.cYellow + isGambling.getName() + C.cGray + " has finished his/her hand."));
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
					{
						@Override
						public void run()
						{
							nextPlayer();
						}
					}, 40L);
		}
	}
	
	/**
	 * Draws one dealer card per call. Below 17 it queues itself again every 40 ticks; 17 to 20
	 * settles by comparison; exactly 21 lets only players at 21 push; over 21 pays every hand at
	 * or under 21 of the players not in bustPlayers. The status stays END until settlement sets
	 * WAITING.
	 */
	private void dealerHand()
	{
		// END marks that the dealer is playing; the settlement branches set WAITING once they
		// finish.
		Server.status = ChatStatus.END;
		
		// No player may act while the dealer draws.
		for (Player player : players)
			Condition(player).hasChoice = false;
		
		int newCardDealer = new Random().nextInt(10) + 1;
		totalDealer += newCardDealer;
		String suit = this.suit();
		
		for (Player player : players)
		{
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
			UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler(player).Bank().getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + Data(player).betSuffix);
			UtilPlayer.message(player, C.cGold + C.Bold + "Current Turn: " + C.cWhite + "Dealer");
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");
			for (Player playing : players)
			{
				UtilPlayer.message(player, C.cAqua + playing.getName() + "'s Hand:");
				for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
				{
					UtilPlayer.message(player, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
				}
					
				UtilPlayer.message(player, " ");
			}
			
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
			// The board shows the new card after the old hand text, and handDealer itself is
			// updated only after all boards are sent.
			UtilPlayer.message(player, handDealer + C.cGold + " + " + C.cYellow + newCardDealer + C.cGray + suit + C.cGold + " = " + C.cWhite + totalDealer);
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		}
		
		handDealer = handDealer + C.cGold + " + " + C.cYellow + newCardDealer + C.cGray + suit;
		
		// Dealer totals 17 to 20 settle now, totals below 17 draw again, and 21 and over fall
		// through to the branches below.
		if (totalDealer < 21)
		{
			if (totalDealer >= 17)
			{
				for (Player player : originalPlayers)
				{
					if (bustPlayers.contains(player))
					{
						UtilPlayer.message(player, F.base("Game", "Thanks for playing this hand!"));
						continue;
					}
					
					if (Condition(player).hasSplit)
					{
						// A split hand counts as won when it is at or under 21 and ties or beats
						// the dealer, so a tie takes this route and becomes a push below. Example:
						// with the dealer on 18, hands of 18 and 20 give a push and a win.
						boolean card1Won = Data(player).totalOfPlayer.get(0) <= 21 && Data(player).totalOfPlayer.get(0) >= totalDealer;
						boolean card2Won = Data(player).totalOfPlayer.get(1) <= 21 && Data(player).totalOfPlayer.get(1) >= totalDealer;
						
						if (card1Won || card2Won)
						{
							UtilPlayer.message(player, F.base("Outcome", "Final outcome of your first hand:"));
							
							// Per-hand lines are sent only when at least one hand won; with two
							// losing hands the player gets no outcome text but is still counted
							// below.
							if (card1Won)
							{
								if (Data(player).totalOfPlayer.get(0) == totalDealer)
									this.playerPush(player, Data(player).totalOfPlayer.get(0));
								else
									this.playerWin(player, Data(player).totalOfPlayer.get(0));
							}
							else
								this.playerLose(player, Data(player).totalOfPlayer.get(0));
							
							UtilPlayer.message(player, "");
							UtilPlayer.message(player, F.base("Outcome", "Final outcome of your second hand:"));
							
							if (card2Won)
							{
								if (Data(player).totalOfPlayer.get(1) == totalDealer)
									this.playerPush(player, Data(player).totalOfPlayer.get(1));
								else
									this.playerWin(player, Data(player).totalOfPlayer.get(1));
							}
							else
								this.playerLose(player, Data(player).totalOfPlayer.get(1));
						}
						
						// One losing hand counts a lost game, one winning hand counts a won game,
						// so a split with one of each adds to both stats.
						if (!card1Won || !card2Won)
							Stat(player).gamesLost++;
						
						if (card1Won || card2Won)
						{
							Stat(player).gamesWon++;
							
							// Tier rewards use the split-doubled betAmount, both for formula and
							// for the amount passed.
							Tier(player).executeThings(player, formula(Data(player).betAmount), Data(player).betAmount * 2.0);
						}
					}
					else
					{
						// Unsplit hands lose when over 21 or below the dealer, push on a tie and
						// win when higher.
						if (totalDealer > 21)
							this.playerWin(player);
						else if (Data(player).totalOfPlayer.get(0) > 21)
							this.playerLose(player);
						else if (Data(player).totalOfPlayer.get(0) < totalDealer)
							this.playerLose(player);
						else if (Data(player).totalOfPlayer.get(0) == totalDealer)
							this.playerPush(player);
						else if (Data(player).totalOfPlayer.get(0) > totalDealer)
							this.playerWin(player);
					}
				}
				// In this branch the players are released before the status goes back to WAITING.
				this.playerRemove();
				Server.status = ChatStatus.WAITING;

				return;
			}
			
			// Below 17 the dealer draws again 2 seconds later, and the running total carries over.
			for (Player player : originalPlayers)
				UtilPlayer.message(player, F.base("Game", "Dealer has " + totalDealer + ", dealer may hit again."));
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
					{
						@Override
						public void run()
						{
							dealerHand();
						}
					}, 40L);
			
			return;
		}
		
		if (totalDealer == 21)
		{
			for (Player player : originalPlayers)
			{
				if (bustPlayers.contains(player))
				{
					UtilPlayer.message(player, F.base("Game", "Thanks for playing this hand!"));
					continue;
				}
				
				if (Condition(player).hasSplit)
				{
					// With the dealer on exactly 21, a split hand can at best push, and only at
					// 21; every other total loses.
					boolean card1Won = Data(player).totalOfPlayer.get(0) == 21;
					boolean card2Won = Data(player).totalOfPlayer.get(1) == 21;
					
					if (card1Won || card2Won)
					{
						UtilPlayer.message(player, F.base("Outcome", "Final outcome of your first hand:"));
						
						if (card1Won)
							this.playerPush(player, Data(player).totalOfPlayer.get(0));
						else
							this.playerLose(player, Data(player).totalOfPlayer.get(0));
						
						UtilPlayer.message(player, "");
						UtilPlayer.message(player, F.base("Outcome", "Final outcome of your second hand:"));
						
						if (card2Won)
							this.playerPush(player, Data(player).totalOfPlayer.get(1));
						else
							this.playerLose(player, Data(player).totalOfPlayer.get(1));
					}
					
					if (!card1Won || !card2Won)
						Stat(player).gamesLost++;
					
					if (card1Won || card2Won)
					{
						Stat(player).gamesWon++;
						
						Tier(player).executeThings(player, formula(Data(player).betAmount), Data(player).betAmount * 2.0);
					}
				}
				else
				{
					// Unsplit hands also only push at 21 and otherwise lose.
					if (Data(player).totalOfPlayer.get(0) == 21)
						this.playerPush(player);
					else
						this.playerLose(player);
				}
			}
			
			Server.status = ChatStatus.WAITING;
			this.playerRemove();

			return;
		}
		
		// Reached only when the dealer total is over 21. Each split hand at or under 21 wins, and
		// one over 21 still loses.
		for (Player player : originalPlayers)
			if (!bustPlayers.contains(player) && Condition(player).hasSplit)
			{
				// A split hand at or under 21 wins, and playerWin with a total pays the
				// split-doubled betAmount as that hand's stake plus win.
				boolean card1Won = Data(player).totalOfPlayer.get(0) <= 21;
				boolean card2Won = Data(player).totalOfPlayer.get(1) <= 21;
				
				UtilPlayer.message(player, F.base("Outcome", "Final outcome of your first hand:"));
				if (card1Won)
					this.playerWin(player, Data(player).totalOfPlayer.get(0));
				else
					this.playerLose(player, Data(player).totalOfPlayer.get(0));
				
				UtilPlayer.message(player, "");
				UtilPlayer.message(player, F.base("Outcome", "Final outcome of your second hand:"));
				if (card2Won)
					this.playerWin(player, Data(player).totalOfPlayer.get(1));
				else
					this.playerLose(player, Data(player).totalOfPlayer.get(1));
				
				if (!card1Won || !card2Won)
					Stat(player).gamesLost++;
				
				// gamesWon is counted even when both split hands went over 21.
				Stat(player).gamesWon++;
				Tier(player).executeThings(player, formula(Data(player).betAmount), Data(player).betAmount * 2.0);
			}
			else if (!bustPlayers.contains(player))
				this.playerWin(player);
			else
				UtilPlayer.message(player, F.base("Game", "Thanks for playing this hand!"));
		
		this.playerRemove();
		Server.status = ChatStatus.WAITING;
	}
	
	/**
	 * Returns one of the four symbols at random with a new Random each call; it has no bearing on
	 * the card value.
	 */
	private String suit()
	{
		return Symbols[new Random().nextInt(Symbols.length)];
	}
	
	/**
	 * Loss for an unsplit hand: counts the lost game and reports the balance. No money moves
	 * because the stake was already taken in startGame.
	 */
	private void playerLose(Player player)
	{
		UtilPlayer.message(player, F.base("Game", C.cRed + C.Bold + "BUST! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + "."));
		Stat(player).gamesLost++;
		UtilPlayer.message(player, F.base("Game", "You have lost this hand. Better luck next time!"));
		UtilPlayer.message(player, F.endLost(Gambler(player).Bank().getCurrency(), Bank(player).Balance));
	}
	
	/**
	 * Loss for one split hand: only closes the hand and reports it; stats are left to the caller.
	 */
	private void playerLose(Player player, int totalCard)
	{
		Condition(player).doneHand = true;
		UtilPlayer.message(player, F.base("Game", C.cRed + C.Bold + "BUST! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalCard + C.cGray + "."));
	}
	
	private void playerBlackjack(Player player)
	{
		UtilPlayer.message(player, F.base("Game", C.cGold + C.Bold + "BLACKJACK! " + C.cGray + "You have a perfect score of 21 with only 2 cards!"));
		Stat(player).gamesWon++;
		Stat(player).moneyEarned += (Data(player).betAmount * 2) + (Data(player).betAmount * 1.5);
		Bank(player).Balance += (Data(player).betAmount * 2) + (Data(player).betAmount * 1.5);
		
		Tier(player).executeThings(player, formula(Data(player).betAmount), Data(player).betAmount * 2 + (Data(player).betAmount * 1.5));
	}
	
	private void playerBlackjack(Player player, int totalCard)
	{
		UtilPlayer.message(player, F.base("Game", C.cGold + C.Bold + "BLACKJACK! " + C.cGray + "You have a perfect score of 21 with only 2 cards!"));
	}

	/**
	 * Win for one split hand; gamesWon and tier rewards are left to the calling settlement code.
	 */
	private void playerWin(Player player, int totalCard)
	{
		UtilPlayer.message(player, F.base("Game", C.cGreen + C.Bold + "YOU WON! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalCard + C.cGray + "."));
		// The split-doubled betAmount is this hand's stake plus an equal win.
		Stat(player).moneyEarned += Data(player).betAmount;
		Bank(player).Balance += Data(player).betAmount;
	}
	
	/**
	 * Win for an unsplit hand: pays back twice betAmount, the stake and an equal win. Example: a
	 * bet of 10 adds 20; a doubled bet of 20 adds 40.
	 */
	private void playerWin(Player player)
	{
		UtilPlayer.message(player, F.base("Game", C.cGreen + C.Bold + "YOU WON! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + "."));
		Stat(player).gamesWon++;
		Stat(player).moneyEarned += Data(player).betAmount * 2.0;
		Bank(player).Balance += Data(player).betAmount * 2.0;
		
		Tier(player).executeThings(player, formula(Data(player).betAmount), Data(player).betAmount * 2.0);
	}
	
	/**
	 * Push for an unsplit hand: pays back the stake, and this code counts it as a won game and
	 * grants tier rewards on betAmount.
	 */
	private void playerPush(Player player)
	{
		UtilPlayer.message(player, F.base("Game", C.cYellow + C.Bold + "PUSH! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + "."));
		Stat(player).gamesWon++;
		Stat(player).moneyEarned += Data(player).betAmount;
		Bank(player).Balance += Data(player).betAmount;
		
		Tier(player).executeThings(player, formula(Data(player).betAmount), Data(player).betAmount);
	}
	
	private void playerPush(Player player, int totalCard)
	{
		UtilPlayer.message(player, F.base("Game", C.cYellow + C.Bold + "PUSH! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + totalCard + C.cGray + "."));
		// Pays back this hand's stake, half the split-doubled betAmount. Stats and tier are left to
		// the caller.
		Bank(player).Balance += Data(player).betAmount / 2.0;
	}
	
	/**
	 * Acts on the given player, but nextPlayer then advances from isGambling. The player is
	 * settled here and dropped from Server.players and originalPlayers while staying in players,
	 * so dealerHand and playerRemove neither pay, count nor reset them again.
	 */
	public void playerSurrender(Player player)
	{
		Condition(player).betConfirmed = false;
		Condition(player).isPlayingMulti = false;
		Stat(player).timesPlayed++;
		Condition(player).hasChoice = false;
		
		bustPlayers.add(player);
		originalPlayers.remove(player);
		
		Condition(player).reset();
		
		Server.players.remove(player);
		System.out.println("DEBUG: removed Player: " + player.getName() + " (Reason: Surrendered)");
		
		Stat(player).gamesLost++;
		// Half the stake comes back. Example: a bet of 10, taken in startGame, returns 5, for a
		// net loss of 5.
		Bank(player).Balance += Data(player).betAmount / 2.0;
		
		UtilPlayer.message(player, F.base("Game", C.cBlue + C.Bold + "SURRENDER! " + C.cGray + "You have forfeited half your wager."));
		UtilPlayer.message(player, F.endSurrender(Gambler(player).Bank().getCurrency(), Data(player).betAmount, Bank(player).Balance));
		
		for (Player other : players)
		{
			UtilPlayer.message(other, "");
			UtilPlayer.message(other, F.base("Game", C.cYellow + player.getName() + " has surrendered, he is now out the game."));
			UtilPlayer.message(other, F.base("Game", "Next player getting round in 5 seconds..."));
		}
		
		// nextPlayer runs 5 seconds later and closes the turn of isGambling, not of the player
		// passed in here.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), () -> { nextPlayer(); }, 100L);
	}
	
	/**
	 * Tier reward amount from a bet: the sum is truncated to an int before 170 is added. Example:
	 * bet 100 gives 41.67 + 3 + 15 = 59.67, /100 × 15 = 8.95, truncated to 8, so 178; bet 0 gives
	 * 2.25, truncated to 2, so 172.
	 */
	private int formula(double bet)
	{
		return (int) (((bet / 2.4) + (bet * 0.03) + 15) / 100 * 15) + 170;
	}
	
	/**
	 * Reaches this round's MultiPlayer through the Gambler; it holds a valid value only after the
	 * constructor has set multiPlayer.
	 */
	private MultiPlayer Data(Player player) { return Gambler(player).multiPlayer; }
	/**
	 * These accessors go through the plugin's client lookup on every call, and they return the
	 * objects stored there for the player.
	 */
	public Gambler Gambler(Player player) { return Plugin.GetClients().Get(player).Gambler(); }
	public Condition Condition(Player player) { return Plugin.GetClients().Get(player).Gambler().Condition(); }
	private Stat Stat(Player player) { return Plugin.GetClients().Get(player).Gambler().Stat(); }
	public Bank Bank(Player player) { return Plugin.GetClients().Get(player).Gambler().Bank(); }
	public PlayerTier Tier(Player player) { return Plugin.GetClients().Get(player).Gambler().PlayerTier(); }
}
