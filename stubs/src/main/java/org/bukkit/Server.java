// Stand-in for the Bukkit API's server: the members the plug-in calls. The running one is craftbukkit.v1_8_R3.CraftServer.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

    CommandSender getConsoleSender();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ScoreboardManager getScoreboardManager();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayerExact(String name);

    /** An online player whose name is the given one or starts with it, ignoring case. */
    Player getPlayer(String name);

    OfflinePlayer getOfflinePlayer(String name);
}
