/*
 * Sends one chat line to a player, adding no formatting.
 */
package plugin.core.utilities;

import org.bukkit.entity.Player;

public class UtilPlayer {

    public static void message(Player player, String message) {
        player.sendMessage(message);
    }
}
