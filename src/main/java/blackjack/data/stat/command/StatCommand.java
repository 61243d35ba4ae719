/*
 * Handles the "stats" chat command for a player. It checks the "blackjack.player" permission,
 * looks up the caller's Gambler, and prints a framed block of counters from its Stat together with
 * the bank's currency. Win percentage and money earned are rounded with BigDecimal before
 * printing. If anything in that path throws, a second block prints the same layout with "-%" in
 * place of the win percentage.
 */
package blackjack.data.stat.command;

import blackjack.core.Blackjack;
import blackjack.data.account.Gambler;

import java.math.BigDecimal;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class StatCommand extends CommandBase<Blackjack>
{

	public StatCommand(Blackjack plugin) 
	{
		// Registers the command name "stats" for every rank, so the permission check in Execute is
		// what actually limits access.
		super(plugin, Rank.ALL, "stats");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{		
		// A player without the permission gets one message and nothing else runs.
		if(!caller.hasPermission("blackjack.player"))
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}
		
		try
		{
			Gambler gambler = Plugin.GetClients().Get(caller).Gambler();
			// new BigDecimal(double) throws NumberFormatException for Infinity or NaN, for example
			// when timesPlayed is 0. That exception sends control to the fallback block below.
			BigDecimal Win = new BigDecimal(gambler.Stat().WinPercent()).setScale(1, BigDecimal.ROUND_HALF_EVEN);
			// Both values round half-even. For example, 2 won of 3 played gives 66.666… and is
			// shown as 66.7, and 7.125 earned is shown as 7.12.
			BigDecimal Earned = new BigDecimal(gambler.Stat().moneyEarned).setScale(2, BigDecimal.ROUND_HALF_EVEN);
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			UtilPlayer.message(caller, F.base("Stats of " + caller.getName() , ""));
			UtilPlayer.message(caller, C.cYellow + "Games Won: " + C.cWhite + gambler.Stat().gamesWon + " of " + gambler.Stat().timesPlayed);
			UtilPlayer.message(caller, "-");
			UtilPlayer.message(caller, C.cYellow +"Win Percentage: " + C.cWhite + Win + "%");
			UtilPlayer.message(caller, C.cYellow +"Blackjacks hit: " + C.cWhite + gambler.Stat().blackjackHits);
			UtilPlayer.message(caller, "-");
			UtilPlayer.message(caller, C.cYellow +"Times Played: " + C.cWhite + gambler.Stat().timesPlayed);
			// The value from the bank's getCurrency is put directly in front of the amount.
			UtilPlayer.message(caller, C.cYellow +"Money Earned: " + C.cWhite + gambler.Bank().getCurrency() + Earned);
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
		}
		catch(Exception ex)
		{
			// The fallback looks up the Gambler again because the first lookup was scoped to the
			// try block. Money is formatted the same way as above, and the win percentage is shown
			// as "-%".
			Gambler gambler = Plugin.GetClients().Get(caller).Gambler();
			BigDecimal Earned = new BigDecimal(gambler.Stat().moneyEarned).setScale(2, BigDecimal.ROUND_HALF_EVEN);
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			UtilPlayer.message(caller, F.base("Stats of " + caller.getName() , ""));
			UtilPlayer.message(caller, C.cYellow + "Games Won: " + C.cWhite + gambler.Stat().gamesWon + " of " + gambler.Stat().timesPlayed);
			UtilPlayer.message(caller, "-");
			UtilPlayer.message(caller, C.cYellow +"Win Percentage: " + C.cWhite + "-%");
			UtilPlayer.message(caller, C.cYellow +"Blackjacks hit: " + C.cWhite + gambler.Stat().blackjackHits);
			UtilPlayer.message(caller, "-");
			UtilPlayer.message(caller, C.cYellow +"Times Played: " + C.cWhite + gambler.Stat().timesPlayed);
			UtilPlayer.message(caller, C.cYellow +"Money Earned: " + C.cWhite + gambler.Bank().getCurrency() + Earned);
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
		}
	}

}
