/*
 * Checks the plug-in's life cycle on the test server: what its first enable prints, which command
 * names it registers and which files it writes, that a server under a 1.7 package name leaves it
 * disabled without touching another plug-in, and that stopping writes an online player's balance
 * to disk.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

import plugin.core.account.storage.Storage;
import plugin.core.command.HostTest;

class InitializerTest extends HostTest {

    @Test
    void enableRegistersCommandsAndWritesTheDataFolder() {
        assertTrue(enabled.contains("Ultimate Blackjack (v1.0.5): Enabled"));
        assertTrue(enabled.contains("Plugin support detected: 1.8.x"));
        // Set equality: all 19 names, aliases such as bj, acc and doubledown included, must be
        // registered, and no others.
        assertEquals(new HashSet<String>(Arrays.asList("toggleplay", "blackjack", "bj", "rules", "stats", "tier", "bank", "currency", "account", "acc", "lend", "bet", "table", "hit", "stand", "double", "doubledown", "split", "surrender")), commands());
        // Storage's log.yml can only be made once the players folder exists.
        assertTrue(new File(folder, "Blackjack/players/log.yml").isFile());
        assertEquals("true", YamlConfiguration.loadConfiguration(new File(folder, "Blackjack/config.yml")).getString("useScoreboard"));
    }

    @Test
    void oldServerIsNotSupported() throws Exception {
        // Disables the plug-in on the server HostTest started before a second server takes over.
        type("stop");
        // This class differs from the 1.8 server only in its package, and its constructor makes it
        // Bukkit's current server.
        CraftServer old = new org.bukkit.craftbukkit.v1_7_R4.CraftServer(stream, folder);
        JavaPlugin other = new JavaPlugin() {
        };
        old.getPluginManager().enablePlugin(other);
        String text = enable(old);
        assertTrue(text.contains("Plugin support detected: 1.7.x -> This version is not supported!"));
        assertTrue(text.contains("Ultimate Blackjack (v1.0.5): Disabled"));
        // Only this plug-in is disabled.
        assertTrue(other.isEnabled());
        assertTrue(type("join Alex", "Alex /stats").contains("[Alex] Unknown command."));
    }

    @Test
    void disableSavesEveryOnlinePlayer() {
        join("Alex", 42);
        assertTrue(type("stop").contains("All stats have been saved"));
        // The balance was set in memory after the join, so the file holds 42 only if the stop
        // saved Alex, and the double reads back as "42.0".
        assertEquals("42.0", Storage.getPlayerData(playerFile("Alex").getName().replace(".yml", "")).getString("bank.accountBalance"));
    }
}
