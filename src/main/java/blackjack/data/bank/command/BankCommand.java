/*
 * Handles the "bank" command for a player. After a permission check and a check that the caller is
 * not in a game, it reads the caller's Gambler record and formats its lend amount and bank balance
 * to two decimals. With no arguments it prints a statement of bank number, balance, lend status
 * and dates, followed by a command list. When arguments are given it replies with a single notice
 * instead. Both amounts are prefixed with the symbol of the gambler's chosen currency.
 */
package blackjack.data.bank.command;

import blackjack.core.Blackjack;
import blackjack.data.account.Gambler;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class BankCommand extends CommandBase<Blackjack> 
{
	//The BankCommand shows the player's bank and lend information.
	public BankCommand(Blackjack plugin) 
	{
		// Registers the command under the name "bank"; callers still need the permission that
		// Execute checks.
		super(plugin, Rank.ALL, "bank");
	}
	
	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (!caller.hasPermission("blackjack.player")) 
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}
		
		// A player in a single or multi game gets no reply at all, so the statement never appears
		// mid-game.
		if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying || Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti) 
		{
			return;
		}
		
		// new BigDecimal(double) keeps the exact binary value, and setScale then rounds it
		// half-even to two places, so 12.5 prints as 12.50 and 3.14159 as 3.14.
		BigDecimal LendAmount = new BigDecimal(Gambler(caller).Lend().lendAmount).setScale(2, RoundingMode.HALF_EVEN); 
		BigDecimal Balance = new BigDecimal(Gambler(caller).Bank().Balance).setScale(2, RoundingMode.HALF_EVEN);
		
		//BigDecimal will match the specific decimals (n. of 2).
		
		if(args == null) 
		{
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			UtilPlayer.message(caller, F.base("Bank", "Information:"));
			// A fixed literal, not read from any Bank object.
			UtilPlayer.message(caller, C.cYellow + "National Bank Number: " + C.cBlue + "009-950-77750");
			UtilPlayer.message(caller, C.cYellow + "Personal Bank Number: " + C.cWhite + Gambler(caller).Bank().bankNumber);
			UtilPlayer.message(caller, C.cYellow + "Balance: " + C.cWhite + Gambler(caller).Bank().getCurrency() + Balance);
			UtilPlayer.message(caller, "");
			UtilPlayer.message(caller, F.base("Lend", "Outstanding debts:"));
			UtilPlayer.message(caller, C.cYellow + "Lend Active: " + C.cWhite + Gambler(caller).Lend().lendActive());
			UtilPlayer.message(caller, C.cYellow + "Lend Amount: " + C.cWhite + Gambler(caller).Bank().getCurrency() + LendAmount);
			// Both dates print "-" when no lend is active, because Lend only formats them while
			// lendActive is true.
			UtilPlayer.message(caller, C.cYellow + "Created On: " + C.cWhite + Gambler(caller).Lend().lendDate() + C.cGray + ", " + C.cYellow + "Billing Date: " + C.cWhite + Gambler(caller).Lend().lendExpire());
			UtilPlayer.message(caller, "");
			UtilPlayer.message(caller, F.base("Bank", "Listing commands:"));
			UtilPlayer.message(caller, C.cYellow + "/bank lend <amount> " + C.cGray + "Lend money from National Bank.");
			UtilPlayer.message(caller, C.cYellow + "/bank send <bank-number> <amount> " + C.cGray + "Send money to players.");
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			return;
		}
		
		// Only a non-empty array reaches this notice; an empty, non-null array matches neither
		// branch and gets no reply.
		if(args.length >= 1) 
		{
			UtilPlayer.message(caller, F.base("Bank", "This feature is coming soon (Blackjack v1.0.6)"));
		}
		
	}
	
	// Get the coupled gambler.
	private Gambler Gambler(Player caller) 
	{
		// Fetched afresh on every call, so each statement line above repeats the client lookup.
		return Plugin.GetClients().Get(caller).Gambler();
	}
}
