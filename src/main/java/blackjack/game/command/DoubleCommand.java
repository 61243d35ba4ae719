/*
 * Handles the double-down command for single-table and multiplayer blackjack. Execute reads the
 * caller's Condition flags to pick a route. With no game in progress it prints how to start one; a
 * single game goes to Game.playerDouble and a multiplayer game to multiGame.playerDouble. Each
 * check resolves the caller again through the manager's LoginManager.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class DoubleCommand extends CommandBase<GameManager>
{
	public DoubleCommand(GameManager plugin)
	{
		super(plugin, Rank.ALL, "double", "doubledown");
	}
	
	@Override
	public void Execute(Player caller, String[] args)
	{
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
				// Without hasChoice, or outside firstRound, the command does nothing and sends no
				// message.
				if(Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice)
				{
					if(Plugin.GetClients().Get(caller).Gambler().Condition().firstRound)
					{
						// The balance must cover twice the bet. A bet of 50 needs a Balance of at
						// least 100, so a Balance of 99 is refused with a message.
						if(Plugin.GetClients().Get(caller).Gambler().Game.betAmount * 2.0 <= Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
						{
							Plugin.GetClients().Get(caller).Gambler().Game.playerDouble();
						}else{
							UtilPlayer.message(caller, F.base("Blackjack", "You can't afford (" + C.cYellow + "Doubledown" + C.cGray + ") with your current balance."));
						}
					}
				}
			}else if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti){
				if(Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice)
				{
					if(Plugin.GetClients().Get(caller).Gambler().Condition().firstRound)
					{
						// In a multiplayer game, the bet read for this check comes from
						// multiPlayer, while playerDouble is called on multiGame.
						if(Plugin.GetClients().Get(caller).Gambler().multiPlayer.betAmount * 2.0 <= Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
						{
							Plugin.GetClients().Get(caller).Gambler().multiGame.playerDouble();
						}else{
							UtilPlayer.message(caller, F.base("Blackjack", "You can't afford (" + C.cYellow + "Doubledown" + C.cGray + ") with your current balance."));
						}
					}
				}
			}
		}
	}
	
	
}
