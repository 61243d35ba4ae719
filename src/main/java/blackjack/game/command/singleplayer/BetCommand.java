/*
 * Handles the bet command that starts a single-player game. The caller must pass a series of
 * guards: permission, the lobby's global play switch, no running single or multiplayer game, and
 * no joined table-server. One amount is then parsed. An amount above zero and within the caller's
 * bank balance builds a Game, stores it on the caller's gambler record and starts it; every other
 * path only sends chat messages.
 */
package blackjack.game.command.singleplayer;

import blackjack.game.GameManager;
import blackjack.game.singleplayer.Game;

import java.math.BigDecimal;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class BetCommand extends CommandBase<GameManager>
{
	public BetCommand(GameManager plugin)
	{
		// Registered under the label bet with Rank.ALL; the permission check in Execute narrows
		// access further.
		super(plugin, Rank.ALL, "bet");
	}

	@Override
	public void Execute(Player caller, String[] args)
	{
		if (!caller.hasPermission("singleplayer.join"))
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}

		// This is the flag flipped by LobbyManager.TogglePlay, so staff can block new games while
		// the plugin keeps running.
		if (!Plugin.getLobby().PlayToggled())
		{
			UtilPlayer.message(caller, F.base("Game", "A staff member has disabled all games."));
			return;
		}

		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying == true || Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti == true)
		{
			UtilPlayer.message(caller, F.base("Game", "You are already in a game."));
		}

		else
		{
			// ChatServer clears joinedServer when a join is refused or the player leaves the
			// table, which lets the caller pass this check again.
			if (Plugin.GetClients().Get(caller).Gambler().Condition().joinedServer)
			{
				UtilPlayer.message(caller, F.base("Game", "You already have joined a server."));
				return;
			}

			if (args == null)
			{
				UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Please confirm your bet with " + C.cYellow + "/bet <amount>");
				// The balance is shown rounded to two places with half-even rounding, e.g. 12.5 is
				// printed as 12.50.
				UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN));
				return;
			}
			else if (args.length == 1)
			{
				try
				{
					// Any number Double.parseDouble accepts is taken, e.g. "1e3" bets 1000, and "NaN"
					// is refused with the amounts at or below 0; text it rejects lands in the
					// NumberFormatException handler below.
					final double betAmount = Double.parseDouble(args[0]);

					// A bet equal to the whole balance passes this check, so a player may stake
					// everything.
					if (betAmount > Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
					{
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "You can't bet more than you already have.");
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN));
					}
					else if (betAmount <= 0 || Double.isNaN(betAmount))
					{
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "You can't bet less than or equal to " + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + "0.00");
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN));
					}

					else
					{
						Game game = new Game(Plugin, caller, betAmount);

						// The game is attached to the gambler before startGame runs, so it is
						// reachable from the caller's client record from the first step.
						Plugin.GetClients().Get(caller).Gambler().Game = game;
						game.startGame();
					}
				}
				catch (NumberFormatException e)
				{
					UtilPlayer.message(caller, C.cGold + "Game" + C.Bold + " → " + C.cGray + "Please confirm your bet with " + C.cYellow + "/bet [Bet]");
				}
			}
		}
	}
}
