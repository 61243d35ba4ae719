// Stand-in for the Bukkit API's plug-in type: what tasks and listeners are registered for.
package org.bukkit.plugin;

public interface Plugin {
}
