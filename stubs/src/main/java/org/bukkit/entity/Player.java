// Stand-in for the Bukkit API's player: what the client would see is printed as "[name] text" without colour codes.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {

    private final PrintStream out;
    private final Map<?, ?> permissions;
    private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
    private boolean op;
    private Scoreboard scoreboard;

    /** permissions: the plugin.yml "permissions" section, whose "default" values decide. */
    public Player(String name, PrintStream out, Map<?, ?> permissions) {
        super(name);
        this.out = out;
        this.permissions = permissions;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }

    /** A node's default decides: true, false, op or not op; a node that is not declared is for ops. */
    public boolean hasPermission(String name) {
        Object node = permissions.get(name);
        Object value = node instanceof Map ? ((Map<?, ?>) node).get("default") : null;
        String def = String.valueOf(value == null ? "op" : value);
        return def.equals("true") || (def.equals("op") && op) || (def.equals("not op") && !op);
    }

    public void setOp(boolean value) {
        op = value;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return effects.add(effect);
    }

    /** Players here ride nothing, so there is nothing to leave or eject. */
    public boolean leaveVehicle() {
        return false;
    }

    public boolean eject() {
        return false;
    }
}
