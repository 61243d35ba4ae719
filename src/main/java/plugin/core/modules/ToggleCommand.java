/*
 * Flips the plugin's play setting whenever a player runs /toggleplay, then tells that player which
 * action running it again would perform. Access is registered at Rank.ALL under the single alias
 * "toggleplay", and the two helpers turn the boolean state into coloured chat words.
 */
package plugin.core.modules;

import org.bukkit.entity.Player;

import plugin.LobbyManager;
import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

/**
 * This command toggles whether plays are enabled on the server.
 */
public class ToggleCommand extends CommandBase<LobbyManager> {

    public ToggleCommand(LobbyManager plugin) {
        super(plugin, Rank.ALL, "toggleplay");
    }

    /**
     * The toggle runs before the state is read, so the reply reflects the new value: if plays are
     * now on, PlayToggled() returns true and the player is told to run the command again to
     * "disable".
     */
    @Override
    public void Execute(Player caller, String[] args) {
        Plugin.TogglePlay();
        UtilPlayer.message(caller, F.base("Options", "Do" + C.cYellow + " /toggleplay " + C.cGray + "to " + enableOrDisable(Plugin.PlayToggled()) +" plays on the server."));
    }

    /**
     * Maps a state to a coloured label: true gives green "Enabled", false gives red "Disabled".
     */
    public static String enabledOrDisabled(boolean value) {
        if(value) {
            return C.cGreen + "Enabled";
        } else {
            return C.cRed + "Disabled";
        }
    }

    /**
     * Returns the verb that would flip the given state, so false gives "enable" and true gives
     * "disable", both in gray.
     */
    private String enableOrDisable(boolean value) {
        if(!value) {
            return C.cGray + "enable";
        } else {
            return C.cGray + "disable";
        }
    }
}
