/*
 * Lets a caller with the blackjack.data.account permission change another online player's bank
 * balance with /account or /acc, followed by a player name, one of add, deduct or set, and an
 * amount. After the balance is updated, both players are told through F.accountProperties. Every
 * malformed request ends in the same usage line.
 */
package blackjack.data.account.command;

import blackjack.core.Blackjack;
import blackjack.data.bank.Bank;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class AccountCommand extends CommandBase<Blackjack>
{
	public AccountCommand(Blackjack plugin) 
	{
		super(plugin, Rank.ALL, "account", "acc");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (!caller.hasPermission("blackjack.data.account"))
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}
		
		if(args == null)
		{
			UtilPlayer.message(caller, F.base("Properties", "Listing commands;"));
			UtilPlayer.message(caller, C.cYellow + "/acc <player> add <amount>"+C.cGray+ " Add to player's balance");
			UtilPlayer.message(caller, C.cYellow + "/acc <player> deduct <amount>"+C.cGray+" Deduct from player's balance");
			UtilPlayer.message(caller, C.cYellow + "/acc <player> set <amount>"+C.cGray+ " Set player's balance");
		}
		else
		{
			if(args.length == 3)
			{
				// getPlayerExact needs the full name as typed and returns null when no such player
				// is found; the check below turns that null into the usage line.
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				
				try
				{
					if(targetPlayer != null && args[1] != null && args[2] != null )
					{
						if(args[1].equalsIgnoreCase("add") || args[1].equalsIgnoreCase("deduct") || args[1].equalsIgnoreCase("set"))
						{
							// The action word is upper-cased to pick the Bank.Type constant, so
							// /acc <player> add 50 becomes setBalance(50.0, ADD). The amount is
							// parsed before the call, so a bad number such as 5x throws before any
							// balance changes.
							Plugin.GetClients().Get(targetPlayer).Gambler().Bank().setBalance(Double.parseDouble(args[2]), Bank.Type.valueOf(args[1].toUpperCase()));
							UtilPlayer.message(caller, F.accountProperties("SEND", caller, targetPlayer, Double.parseDouble(args[2]), Bank.Type.valueOf(args[1].toUpperCase())));
							UtilPlayer.message(targetPlayer, F.accountProperties("RECEIVE", caller, targetPlayer, Double.parseDouble(args[2]), Bank.Type.valueOf(args[1].toUpperCase())));
						}
						else
						{
							UtilPlayer.message(caller, C.cGold+"Properties"+C.Bold+" → "+C.cGray+"Usage:"+C.cYellow+" /acc <player> add/deduct/set <amount>");
						}
					}
					else
					{
						UtilPlayer.message(caller, C.cGold+"Properties"+C.Bold+" → "+C.cGray+"Usage:"+C.cYellow+" /acc <player> add/deduct/set <amount>");
					}
				}
				catch(Exception e)
				{
					// Any exception in the block, including a NumberFormatException from the
					// amount, shows the usage line instead of an error.
					UtilPlayer.message(caller, C.cGold+"Properties"+C.Bold+" → "+C.cGray+"Usage:"+C.cYellow+" /acc <player> add/deduct/set <amount>");
				}
			}
			else
			{
				UtilPlayer.message(caller, C.cGold+"Properties"+C.Bold+" → "+C.cGray+"Usage:"+C.cYellow+" /acc <player> add/deduct/set <amount>");
			}
		}
	}
}
