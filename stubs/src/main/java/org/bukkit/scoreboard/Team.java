// Stand-in for the Bukkit API's scoreboard team: its entries are drawn with its suffix.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

    final Set<String> entries = new HashSet<String>();
    String suffix = "";

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
