/*
 * Gives the players online now, read from the static Bukkit server.
 */
package plugin.core.utilities;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UtilServer {

    /**
     * Every player online now.
     */
    public static Collection<? extends Player> getPlayers() {
        return Bukkit.getServer().getOnlinePlayers();
    }
}
