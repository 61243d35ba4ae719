// Stand-in for the Bukkit API's scoreboard: teams, objectives and their scores; sidebar() draws it as the client does.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;

public class Scoreboard {

    private final Map<String, Team> teams = new LinkedHashMap<String, Team>();
    private final List<Objective> objectives = new ArrayList<Objective>();

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team team = new Team();
        teams.put(name, team);
        return team;
    }

    /**
     * The criteria is ignored and duplicate names are accepted here, whereas Bukkit throws
     * IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.slot == slot) {
                return objective;
            }
        }
        return null;
    }

    public void resetScores(String entry) {
        for (Objective objective : objectives) {
            objective.scores.remove(entry);
        }
    }

    /** For the host: the sidebar's title, then each entry with its team's suffix, highest score first, colours dropped. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<String>();
        Objective objective = getObjective(DisplaySlot.SIDEBAR);
        if (objective != null) {
            lines.add(ChatColor.stripColor(objective.displayName));
            objective.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(score -> {
                String suffix = "";
                for (Team team : teams.values()) {
                    // An entry on several teams takes the last team's suffix, whereas Bukkit keeps
                    // each entry on one team.
                    suffix = team.entries.contains(score.getKey()) ? team.suffix : suffix;
                }
                lines.add(ChatColor.stripColor(score.getKey() + suffix));
            });
        }
        return lines;
    }
}
