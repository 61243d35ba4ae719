/*
 * Shows the chat help menu for the Blackjack module, run as /blackjack or /bj. With no arguments
 * it prints the list of topics. A single argument of game, bank or player, matched without regard
 * to case, prints that topic's commands between dark gray struck-through bars.
 */
package blackjack.core.command;

import blackjack.core.Blackjack;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class BlackjackCommand extends CommandBase<Blackjack>
{
	public BlackjackCommand(Blackjack plugin) 
	{
		// Execute itself makes no permission check, unlike RulesCommand and AccountCommand.
		super(plugin, Rank.ALL, "blackjack", "bj");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{
		// The topic list shows only when args is null; an empty array takes the else branch, fails
		// the length test and prints nothing.
		if(args == null)
		{
			UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
			UtilPlayer.message(caller, F.base("Blackjack", "General commands:"));
			UtilPlayer.message(caller, C.cYellow + "/blackjack game "+C.cGray+"Information for in-game");
			UtilPlayer.message(caller, C.cYellow + "/blackjack bank "+C.cGray+"Information for bank");
			UtilPlayer.message(caller, C.cYellow + "/blackjack player "+C.cGray+"Information for player");
			UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
		}
		else
		{

			// Any argument count other than one, or a single word outside the three topics such as
			// /bj help, passes every branch and sends nothing back, so no usage error is shown.
			if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("game"))
				{
					// Each topic opens and closes with the same bar so that the block stands apart
					// from other chat.
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
					UtilPlayer.message(caller, F.base("Game", "General commands:"));
					UtilPlayer.message(caller, C.cYellow + "/bet "+C.cGray+"Take it upon yourself and accept the challenge of playing 1v1 in a private table with only the dealer present.");
					UtilPlayer.message(caller, "-");
					UtilPlayer.message(caller, C.cYellow + "/table "+C.cGray+"Join many other players playing blackjack, join tables, make your table, wager your money or double it!");
					UtilPlayer.message(caller, "-");
					UtilPlayer.message(caller, C.cYellow + "/rules "+C.cGray+"Don't know how to play yet? Check the official rules of Blackjack right here!");
					UtilPlayer.message(caller, "-");
					UtilPlayer.message(caller, F.base("Game", "In-game commands:"));
					// The in-game actions share one line, each in its own color; the handlers for
					// them are not part of this command.
					UtilPlayer.message(caller, C.cYellow + "/hit"+C.cGray+", "+C.cGreen+"/stand"+C.cGray+", "+C.cRed+"/double"+C.cGray+", "+C.cAqua+"/split"+C.cGray+", "+C.cBlue+"/surrender");
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
				}
				else if(args[0].equalsIgnoreCase("bank"))
				{
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
					UtilPlayer.message(caller, F.base("Bank", "General commands:"));
					UtilPlayer.message(caller, C.cYellow + "/bank "+C.cGray+"Take a look at your financial status, balance, lends...");
					UtilPlayer.message(caller, "-");
					UtilPlayer.message(caller, C.cYellow + "/currency "+C.cGray+"Change the currency that is being used in-game. Default is the dollar sign.");
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
				}
				else if(args[0].equalsIgnoreCase("player"))
				{
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
					UtilPlayer.message(caller, F.base("Account", "General commands:"));
					UtilPlayer.message(caller, C.cYellow + "/stats "+C.cGray+"Take a look at your stats and how well you're doing in the game.");
					UtilPlayer.message(caller, C.cDGray+C.BoldStrike+"=============================================");
				}
			}
		}
	}
}
