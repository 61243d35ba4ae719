/*
 * Shows a player a chat panel of their tier progress and multiplier when they run the tier
 * command. Execute first checks the blackjack.player permission, then builds each line from the
 * caller's PlayerTier, reached through the plugin's clients and Gambler by the lookup helpers at
 * the bottom. The helpers keep no state of their own, so every call resolves the same objects
 * again.
 */
package blackjack.data.tier.command;

import blackjack.core.Blackjack;
import blackjack.data.tier.Multiplier;
import blackjack.data.tier.PlayerTier;
import blackjack.data.tier.Tier;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class TierCommand extends CommandBase<Blackjack>
{
	public TierCommand(Blackjack plugin)
	{
		super(plugin, Rank.ALL, "tier");
	}
	
	@Override
	public void Execute(Player player, String[] args)
	{
		// Without the permission, only the refusal is sent and nothing else runs.
		if(!player.hasPermission("blackjack.player"))
		{
			UtilPlayer.message(player, F.base("Permission", "You do not have permission to execute this."));
		}else{
			// The panel is printed only when args is null; any non-null array, empty or not,
			// produces no output.
			if(args == null)
			{
				UtilPlayer.message(player, C.cDGray + C.BoldStrike + "=============================================");
				UtilPlayer.message(player, C.cGold + C.Bold + "Tier");
				UtilPlayer.message(player, "-");
				UtilPlayer.message(player, C.cYellow + "  Current Tier " + C.cGray + "(" + tier(player).getTierColor() + tier(player).getTierName() + C.cGray + "): " + playerTier(player).getBar());
				// The (int) casts print whole numbers only, both for the experience held and for
				// the amount still needed.
				UtilPlayer.message(player, C.cYellow + "  Experience left: " + C.cWhite + (int)playerTier(player).expHave + "/" + tier(player).getExperience() + C.cGray + " (" + (int)playerTier(player).expUntil() + "exp left)");
				UtilPlayer.message(player, "");
				UtilPlayer.message(player, "");
				UtilPlayer.message(player, C.cPurple + C.Bold + "Multiplier");
				UtilPlayer.message(player, "-");
				UtilPlayer.message(player, C.cYellow + "  Multiplier " + C.cGray + "(" + multi(player).Color() + "x" + multi(player).m + C.cGray + "): " + m(player).getBar());
				// The boxes-left count comes from the same multiplier that multi and m return,
				// reached here through the full lookup chain.
				UtilPlayer.message(player, C.cYellow + "  Boxes left: " + Plugin.GetClients().Get(player).Gambler().PlayerTier().multiplier.getBoxesLeft());
				UtilPlayer.message(player, "");
				UtilPlayer.message(player, C.cDGray + C.BoldStrike + "=============================================");
			}
		}
	}
	
	private Multiplier multi(Player player)
	{
		return Plugin.GetClients().Get(player).Gambler().PlayerTier().multiplier;
	}
	
	private Multiplier m(Player player)
	{
		return Plugin.GetClients().Get(player).Gambler().PlayerTier().multiplier;
	}
	
	private Tier tier(Player player)
	{
		return Plugin.GetClients().Get(player).Gambler().PlayerTier().tier;
	}
	
	private PlayerTier playerTier(Player player)
	{
		return Plugin.GetClients().Get(player).Gambler().PlayerTier();
	}
	
	
}
