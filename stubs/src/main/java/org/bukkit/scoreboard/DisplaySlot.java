// Stand-in for the Bukkit API's display slots: the one the plug-in uses.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
