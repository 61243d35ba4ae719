/*
 * Handles the stand command. With no game running it lists how to start one; otherwise it calls
 * Game.playerStand or multiGame.playerStand for the caller. The single-game flag is checked first.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class StandCommand extends CommandBase<GameManager>
{
	public StandCommand(GameManager plugin)
	{
		super(plugin, Rank.ALL, "stand");
	}
	
	@Override
	public void Execute(Player caller, String[] args)
	{
		// Any player without an active game, single or multiplayer, gets the same options list as
		// with the other game commands.
		if(!Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying && !Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti)
		{
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
			UtilPlayer.message(caller, F.base("Blackjack", "Listing options:"));
			UtilPlayer.message(caller, C.cYellow + "/bet " + C.cGray + "Start playing a 1v1 with the dealer.");
			UtilPlayer.message(caller, C.cYellow + "/table " + C.cGray + "Start playing with up to 3 people in one table!");
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
		}else{
			if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
			{
				// Standing needs hasChoice and nothing else, so it is allowed in any round;
				// without hasChoice the command is ignored silently.
				if(Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice)
				{
					Plugin.GetClients().Get(caller).Gambler().Game.playerStand();
				}
			}else if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti){
				if(Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice)
				{
					// Unlike surrender, the multiplayer stand passes no player to the game.
					Plugin.GetClients().Get(caller).Gambler().multiGame.playerStand();
				}
			}
		}
	}
}
