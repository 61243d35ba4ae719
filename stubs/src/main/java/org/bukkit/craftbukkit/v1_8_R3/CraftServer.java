// Stand-in for a Minecraft 1.8.8 server, not the real one: it loads the plug-in that the plugin.yml on its classpath names,
// gives it the data folder plugins/<name>/, runs 20 ticks a second and takes the console lines of README.md from standard input.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    private final PrintStream out;
    private final File pluginsFolder;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private Map<?, ?> permissions = new HashMap<Object, Object>();

    public CraftServer(PrintStream out, File pluginsFolder) {
        this.out = out;
        this.pluginsFolder = pluginsFolder;
        this.console = message -> out.println(ChatColor.stripColor(message));
        Bukkit.setServer(this);
    }

    /** Loads and enables the plug-in named by the plugin.yml on the classpath, with that file's permissions. */
    public JavaPlugin enablePlugin() throws IOException, ReflectiveOperationException {
        Map<?, ?> description;
        try (InputStream in = CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        if (description.get("permissions") instanceof Map) {
            permissions = (Map<?, ?>) description.get("permissions");
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void tick() {
        scheduler.tick();
    }

    /** Runs one console line (README.md); false once the server has stopped. "wait" belongs to the console loop. */
    public boolean dispatch(String line) {
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        Player player = getPlayerExact(words[0].matches("quit|op|board") ? rest : words[0]);
        if (words[0].equals("stop")) {
            pluginManager.disablePlugins();
            return false;
        } else if (words[0].equals("join")) {
            player = new Player(rest, out, permissions);
            // The login event's outcome is never checked, so every player joins; a real server
            // keeps out a player whose login was disallowed.
            pluginManager.callEvent(new PlayerLoginEvent(player));
            players.put(rest, player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, rest + " joined the game");
            pluginManager.callEvent(event);
            // The join message goes only to the console here, while a real server also sends it to
            // every online player.
            broadcast(event.getJoinMessage());
        } else if (player != null && words[0].equals("quit")) {
            PlayerQuitEvent event = new PlayerQuitEvent(player, rest + " left the game");
            pluginManager.callEvent(event);
            players.remove(player.getName());
            // Likewise, the quit message reaches only the console.
            broadcast(event.getQuitMessage());
        } else if (player != null && words[0].equals("op")) {
            player.setOp(true);
            console.sendMessage("Opped " + player.getName());
        } else if (player != null && words[0].equals("board")) {
            player.getScoreboard().sidebar().forEach(out::println);
        } else if (player != null && rest.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, rest);
            pluginManager.callEvent(event);
            // An uncancelled command always gets the unknown-command reply here, while a real
            // server first looks it up in its command map and runs it if a plug-in registered it.
            if (!event.isCancelled()) {
                player.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        } else if (!words[0].isEmpty()) {
            console.sendMessage("Unknown line, or that player is not online: " + line);
        }
        return true;
    }

    private void broadcast(String message) {
        if (message != null) {
            console.sendMessage(message);
        }
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        for (Player player : players.values()) {
            // A prefix match takes the first player in join order, whereas Bukkit's CraftServer
            // takes the match whose name is closest in length to the prefix.
            if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                found = player;
            }
        }
        return found;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayerExact(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    /** The console: one tick every 50 ms; lines from standard input between ticks, none while a "wait" lasts. */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(System.out, new File("plugins"));
        server.enablePlugin();
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long wait = 0;
        for (boolean running = true; running;) {
            long next = System.nanoTime() + 50000000L;
            server.tick();
            wait = Math.max(0, wait - 1);
            while (running && wait == 0 && !lines.isEmpty()) {
                String line = lines.poll().trim();
                if (line.matches("wait \\d+")) {
                    wait = Long.parseLong(line.substring(5));
                } else {
                    running = server.dispatch(line);
                }
            }
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1000000));
        }
    }
}
