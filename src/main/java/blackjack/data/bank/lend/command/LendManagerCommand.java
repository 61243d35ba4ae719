/*
 * Admin command for inspecting and clearing a player's lend. "monitor <player>" prints the
 * target's lend status, amount, dates and balance, with each amount rounded to two places and
 * shown in the target's own currency. "remove <player>" resets an active lend to inactive with
 * zero amount and timestamps. A caller without the lend permission is refused, a caller in a game
 * gets no reply, and bad arguments get usage or error lines.
 */
package blackjack.data.bank.lend.command;

import blackjack.data.account.Gambler;
import blackjack.data.bank.lend.LendManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class LendManagerCommand extends CommandBase<LendManager> 
{
	
	//The LendManagerCommand is used to perform commands with the lend manager, such as monitoring and removing lends.
	public LendManagerCommand(LendManager plugin) 
	{
		super(plugin, Rank.ALL, "lend");
	}
	
	//Lend command controller
	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (!caller.hasPermission("blackjack.lend")) 
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}
		
		//Blackjack players cannot use this command whilst they are playing their games of Blackjack.
		if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying || Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti) 
		{
			// The in-game check applies to the caller, not to the player being looked up.
			return;
		}
		
		//When clicking the command /lend and args are null, we show this message.
		if(args == null) 
		{
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			UtilPlayer.message(caller, F.base("Lend", "Listing commands:"));
			UtilPlayer.message(caller, C.cYellow + "/lend monitor <player>" + C.cGray + " Monitor someones lend for info.");
			UtilPlayer.message(caller, C.cYellow + "/lend remove <player>" + C.cGray + " Remove a lend from a player.");
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			return;
		}
		
		// Only exactly two arguments reach monitor or remove; "/lend monitor" alone matches no
		// branch below and gets no reply.
		if(args.length == 2 && args[0].equalsIgnoreCase("monitor")) 
		{
			//If the player is not found, the command list is shown.
			Player lendPlayer = Bukkit.getPlayer(args[1]);
			
			// Bukkit.getPlayer can match part of an online player's name, so "/lend monitor Ste"
			// may show the closest matching player; null means no match, and the usage list is
			// shown again.
			if(lendPlayer == null) 
			{
				UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				UtilPlayer.message(caller, F.base("Lend", "Listing commands:"));
				UtilPlayer.message(caller, C.cYellow + "/lend monitor <player>" + C.cGray + " Monitor someones lend for info.");
				UtilPlayer.message(caller, C.cYellow + "/lend remove <player>" + C.cGray + " Remove a lend from a player.");
				UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			}else 
			{
				// A NullPointerException anywhere in the lookup or printing below is reported as
				// the player not being online, even if the top border has already been sent.
				try 
				{
					UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
					Gambler gambler = Plugin.GetClients().Get(lendPlayer).Gambler();
					// Uses the same two-place half-even rounding as the bank view, so a lend of
					// 250.0 prints as 250.00.
					BigDecimal LendAmount = new BigDecimal(gambler.Lend().lendAmount).setScale(2, RoundingMode.HALF_EVEN);
					// The amount and balance lines use the target's currency symbol, not the
					// caller's.
					UtilPlayer.message(caller, C.cGold + lendPlayer.getName() + "'s Lend " + C.Bold + "→");
					//The status of the requested players lend.
					UtilPlayer.message(caller, C.cYellow + "Lend Active: " + C.cWhite + gambler.Lend().lendActive());
					//The amount in the players currency.
					UtilPlayer.message(caller, C.cYellow + "Lend Amount: " + C.cWhite + gambler.Bank().getCurrency() + LendAmount);
					//The Date created - and the date to be expired.
					UtilPlayer.message(caller, C.cYellow + "Date: " + C.cWhite + gambler.Lend().lendDate() + C.cGray + ", " + C.cYellow + "Billing Date: " + C.cWhite + gambler.Lend().lendExpire());
					//The balance of the requested player.
					BigDecimal Balance = new BigDecimal(gambler.Bank().Balance).setScale(2, RoundingMode.HALF_EVEN);
					UtilPlayer.message(caller, C.cYellow + "Balance: " + C.cWhite + gambler.Bank().getCurrency() + Balance);
					UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				
				}catch(NullPointerException e) 
				{
					UtilPlayer.message(caller, C.cGold + F.base("Player Search", C.cRed + "Player: " + args[1] + " is not online."));
					
				}
			}
			
			// Returning here keeps monitor from falling through to the two-argument branch below.
			return;
		}
		
		// Any other first word with two arguments, such as "/lend foo bob", ends here with no
		// message.
		if(args.length == 2) 
		{
			if(args[0].equalsIgnoreCase("remove")) 
			{
				// Unlike monitor, remove needs the full name, matched case-insensitively by
				// getPlayerExact, so a partial name finds no one.
				Player lendPlayer = Bukkit.getPlayerExact(args[1]);
				
				if(lendPlayer == null) 
				{
					UtilPlayer.message(caller, C.cGold + F.base("Lend", C.cRed + "Please use the following arguments: Player"));
				}else 
				{
					try 
					{
						Gambler gambler = Plugin.GetClients().Get(lendPlayer).Gambler();
					
						// An inactive lend is left untouched, and the caller is told so instead.
						if(gambler.Lend().lendActive) 
						{
							// Zeroing all four fields returns the Lend to its unset state; with
							// lendActive false, lendDate and lendExpire print "-" and lendActive
							// prints "False".
							gambler.Lend().setActive(false);
							gambler.Lend().setExpire(0);
							gambler.Lend().setCreated(0);
							gambler.Lend().setLendAmount(0);
							UtilPlayer.message(caller, C.cGold + F.base("Lend", "Successully removed lend from player: " + C.cYellow + lendPlayer.getName()));
						}else 
						{
							UtilPlayer.message(caller, C.cGold + F.base("Lend", "This player does not have an active lend. "));
						}
					
					}catch(NullPointerException e) 
					{
						UtilPlayer.message(caller, C.cGold + F.base("Player Search", C.cRed + "Player: " + args[1] + " is not online."));
					}
				}
				
			}
			
			return;
		}
		
		// Three or more arguments get this error; the count is checked only after the two-argument
		// branches have returned.
		if(args.length > 2) 
		{
			UtilPlayer.message(caller, C.cGold + F.base("Lend", C.cRed + "Please use the correct arguments"));
		}
		
	}
	
}
