// Stand-in for the Bukkit API's handler list. The stand-in's PluginManager keeps the handlers itself, so this holds nothing.
package org.bukkit.event;

public class HandlerList {
}
