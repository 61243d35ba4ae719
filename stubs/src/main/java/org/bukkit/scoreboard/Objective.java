// Stand-in for the Bukkit API's scoreboard objective.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
    String displayName;
    DisplaySlot slot;

    Objective(String name) {
        displayName = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Other objectives keep this slot here, unlike in Bukkit.
     */
    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }
}
