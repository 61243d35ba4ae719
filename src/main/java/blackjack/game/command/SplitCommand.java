/*
 * Handles the split command for single and multiplayer blackjack. After the same no-game check as
 * the other game commands, it requires hasChoice and canSplit. It refuses a second split with a
 * message and checks the balance before calling playerSplit on Game or multiGame. isPlaying is
 * checked first, so the single game takes the call if both flags are set.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class SplitCommand extends CommandBase<GameManager>
{
	public SplitCommand(GameManager plugin)
	{
		super(plugin, Rank.ALL, "split");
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
				// If hasChoice or canSplit is false, the command ends silently; the split and
				// balance messages only follow once both hold.
				if(Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice && Plugin.GetClients().Get(caller).Gambler().Condition().canSplit)
				{
					// No firstRound check is made here; the hasSplit flag is what limits splitting
					// to once.
					if(!Plugin.GetClients().Get(caller).Gambler().Condition().hasSplit)
					{
						// A split needs the balance to cover twice the bet: a bet of 40 with a
						// Balance of 80 passes, and a Balance of 79 fails.
						if(Plugin.GetClients().Get(caller).Gambler().Game.betAmount * 2.0 <= Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
						{
							Plugin.GetClients().Get(caller).Gambler().Game.playerSplit();
						}else{
							UtilPlayer.message(caller, F.base("Blackjack", "You can't afford (" + C.cYellow + "Split" + C.cGray + ") with your current balance."));
						}
					}else{
						UtilPlayer.message(caller, F.base("Blackjack", "You have already split your cards."));
					}
				}
			}else if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti){
				if(Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice && Plugin.GetClients().Get(caller).Gambler().Condition().canSplit)
				{
					if(!Plugin.GetClients().Get(caller).Gambler().Condition().hasSplit)
					{
						// As with doubling, the multiplayer cost check reads betAmount from
						// multiPlayer, while the split is made through multiGame.
						if(Plugin.GetClients().Get(caller).Gambler().multiPlayer.betAmount * 2.0 <= Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
						{
							Plugin.GetClients().Get(caller).Gambler().multiGame.playerSplit();
						}else{
							UtilPlayer.message(caller, F.base("Blackjack", "You can't afford (" + C.cYellow + "Split" + C.cGray + ") with your current balance."));
						}
					}else{
						UtilPlayer.message(caller, F.base("Blackjack", "You have already split your cards."));
					}
				}
			}
		}
	}
}
