// Stand-in for the Bukkit API's listener mark: PluginManager.registerEvents reads its @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
