/*
 * Prints a two-page summary of the blackjack rules for /rules. The caller needs the
 * blackjack.player permission and must not be in a game. A null argument list, or any single
 * argument other than 2, gets page 1 from help; the single argument 2 gets page 2, which covers
 * splitting.
 */
package blackjack.core.command;

import blackjack.core.Blackjack;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class RulesCommand extends CommandBase<Blackjack>
{
	public RulesCommand(Blackjack plugin) 
	{
		super(plugin, Rank.ALL, "rules");
	}
	@Override
	public void Execute(Player caller, String[] args) 
	{

		// The rank passed to the constructor is Rank.ALL, so access is limited here by the
		// permission node instead; a caller without it gets a message and nothing else runs.
		if (!caller.hasPermission("blackjack.player"))
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}
		
		// The caller's client is looked up through GetClients; players whose Condition shows them
		// playing get no reply at all, not even an error, so the rules text never interrupts a
		// hand.
		if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
			return;
		
		// A null argument list means no page was asked for, so page 1 is shown.
		if(args == null)
		{
			help(caller);
		}
		else
		{
			if(args.length == 1)
			{
				// Only the exact text "2" selects page 2. "/rules 1", "/rules 3" or "/rules two"
				// all fall to page 1, while an empty array or two or more arguments print nothing.
				if(args[0].equals("2"))
				{
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
					UtilPlayer.message(caller, C.cGold + C.Bold+"                 BLACKJACK" + C.cYellow + C.Italics + ": The java version");
					UtilPlayer.message(caller, "");
					UtilPlayer.message(caller, C.cYellow + C.Bold + "Split" + C.cGray + ": If the player has a pair, or any two 10-point cards, then he may double his bet and separate his cards into two individual hands. The dealer will automatically give each card a second card. Then, the player may hit, stand, or double normally. However, when splitting aces, each ace gets only one card. Sometimes doubling after splitting is not allowed. If the player gets a ten and ace after splitting, then it counts as 21 points, not a blackjack. Usually the player may keep re-splitting up to a total of four hands. Sometimes re-splitting aces is not allowed.");        
					UtilPlayer.message(caller, " ");
					UtilPlayer.message(caller, C.cGreen + "Page:" + C.cWhite + C.Bold + " 2" + C.cGray + " of" + C.cWhite + C.Bold + " 2" + C.cGray + " (/rules n)");
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
				}
				else
					help(caller);
			}
		}
	}
	
	/**
	 * Renders page 1, which covers the hit, stand, double down and surrender rules. It is shared
	 * by the null case and by every single argument other than 2, and its footer points the reader
	 * to /rules n for page 2.
	 */
	private void help(Player caller)
	{
		UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
		UtilPlayer.message(caller, C.cGold + C.Bold+"                 BLACKJACK" + C.cYellow + C.Italics + ": The java version");
		UtilPlayer.message(caller, "");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Hit" + C.cGray + ": Player draws another card (and more if he wishes). If this card causes the player's total points to exceed 21 (known as \"breaking\" or \"busting\") then he loses.");
		UtilPlayer.message(caller, " ");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Stand" + C.cGray + ": Player stands pat with his cards. If the dealer's total points exceed the player's total, the player loses, and vice versa.");
		UtilPlayer.message(caller, " ");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Double Down" + C.cGray + ": Player doubles his bet and gets one, and only one, more card.");
		UtilPlayer.message(caller, " ");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Surrender" + C.cGray + ": The player forfeits half his wager, keeping the other half, and does not play out his hand.");
		UtilPlayer.message(caller, " ");
		UtilPlayer.message(caller, C.cGreen + "Page:" + C.cWhite + C.Bold + " 1" + C.cGray + " of" + C.cWhite + C.Bold + " 2" + C.cGray + " (/rules n)");
		UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
	}
}
