/*
 * Persists each player's gambling data as YAML under the plugin data folder's players directory,
 * one file per UUID, plus log.yml mapping upper-cased names to UUIDs. On join, at MONITOR priority
 * after LoginManager has attached a Gambler during the earlier login event, it either writes
 * defaults for a new file or parses stored values into the Gambler's stat, bank, lend and tier
 * objects. On quit and in savePlayer those in-memory values are written back. Every accessor
 * resolves through LoginManager, so a player needs a LoginClient before these handlers run.
 */
package plugin.core.account.storage;

import blackjack.data.account.Gambler;
import blackjack.data.bank.Bank;
import blackjack.data.bank.lend.Lend;
import blackjack.data.stat.Stat;
import blackjack.data.tier.PlayerTier;
import blackjack.data.tier.Tier;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.account.LoginManager;
import plugin.core.utilities.C;

public class Storage implements Listener {
    /**
     * Static so playerExists and getPlayerData can build paths without an instance; each new
     * Storage overwrites it.
     */
    private static JavaPlugin plugin;
    private LoginManager loginManager;
    /**
     * Reassigned to whichever player file is being handled, so it reflects only the most recent
     * join, quit or save.
     */
    private FileConfiguration config;
    private FileConfiguration log;
    private File logFile;

    public Storage(JavaPlugin plugin, LoginManager loginManager) {
        Storage.plugin = plugin;
        this.loginManager = loginManager;
        // With a data folder D this resolves to D/players/log.yml, beside the per-UUID player
        // files.
        logFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + "log.yml");
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.log = YamlConfiguration.loadConfiguration(logFile);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void PlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Upper-casing the key maps names differing only in case, such as steve and Steve, to the
        // same STEVE entry; each join overwrites the UUID stored there.
        this.log.set(player.getName().toUpperCase(), player.getUniqueId().toString());
        try {
            this.log.save(logFile);
            File playerFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + event.getPlayer().getUniqueId().toString() + ".yml");
            // Loaded before the existence check so the new-file branch fills an empty
            // configuration and the existing-file branch reads the stored values.
            this.config = YamlConfiguration.loadConfiguration(playerFile);
            if (!playerFile.exists()) {
                playerFile.createNewFile();
                // Bank().create() runs before bank.accountNumber is filled from bankNumber below.
                this.loginManager.Get(event.getPlayer()).Gambler().Bank().create();

                this.config.set("account.name", event.getPlayer().getName());
                this.config.set("account.uuid", event.getPlayer().getUniqueId().toString());
                this.config.set("account.currency", "USD");
                this.config.set("account.join_time", System.currentTimeMillis());
                // The dash is a placeholder until a real time is written on quit or save.
                this.config.set("account.quit_time", "-");

                this.config.set("stats.gamesWon", 0);
                this.config.set("stats.gamesLost", 0);
                this.config.set("stats.gamesPlayed", 0);
                this.config.set("stats.moneyEarned", 0);
                this.config.set("stats.blackjackHits", 0);

                this.config.set("bank.accountBalance", 0);
                this.config.set("bank.accountNumber", this.loginManager.Get(event.getPlayer()).Gambler().Bank().bankNumber);

                this.config.set("lend.isActive", false);
                this.config.set("lend.debtAmount", 0);
                this.config.set("lend.createdOn", "-");
                this.config.set("lend.dueTo", "-");
                // A new player starts at tier I, which must name a Tier constant because later
                // joins read it back with Tier.valueOf.
                this.config.set("tier.name", "I");
                this.config.set("tier.totalExp", 0);
                this.config.set("tier.haveExp", 0.0);
                this.config.set("tier.multiplier", 0.0);
                this.config.set("tier.barProgress", 0);

                // Sets the multiplier's tier from the in-memory tier; the tier.name default above
                // is not copied into memory here.
                Tier(player).multiplier.tier = Tier(player).tier;
                this.config.save(playerFile);
                // Handing over the configuration after saving gives the Gambler the same object
                // that was just written.
                this.loginManager.Get(event.getPlayer()).Gambler().setFile(this.config);
                Bukkit.getServer().getConsoleSender().sendMessage(C.cYellow + "created player: " + event.getPlayer().getName());
            } else {
                // Only name and join time change here; every other key is read with getString,
                // which returns stored numbers and booleans as text, and is then parsed back, so a
                // stored 12 becomes "12" and then 12 again.
                this.config.set("account.name", player.getName());
                this.config.set("account.join_time", System.currentTimeMillis());

                Stat(player).gamesWon = Integer.parseInt(this.config.getString("stats.gamesWon"));
                Stat(player).gamesLost = Integer.parseInt(this.config.getString("stats.gamesLost"));
                Stat(player).timesPlayed = Integer.parseInt(this.config.getString("stats.gamesPlayed"));
                Stat(player).moneyEarned = Double.parseDouble(this.config.getString("stats.moneyEarned"));
                Stat(player).blackjackHits = Integer.parseInt(this.config.getString("stats.blackjackHits"));

                // The stored balance is passed with Bank.Type.SET.
                Bank(player).setBalance(Double.parseDouble(this.config.getString("bank.accountBalance")), Bank.Type.SET);
                Bank(player).setBankNumber(this.config.getString("bank.accountNumber"));

                // valueOf requires the stored text to match a Bank.Currency constant name exactly,
                // such as USD as written for new players.
                Gambler(player).Bank().currency = Bank.Currency.valueOf(this.config.getString("account.currency"));

                Lend(player).setActive(Boolean.parseBoolean(this.config.getString("lend.isActive")));
                Lend(player).setLendAmount(Double.parseDouble(this.config.getString("lend.debtAmount")));
                try {
                    // For a new player's "-" Long.valueOf throws NumberFormatException, which sets
                    // both dates to 0.
                    Lend(player).setCreated(Long.valueOf(this.config.getString("lend.createdOn")));
                    Lend(player).setExpire(Long.valueOf(this.config.getString("lend.dueTo")));
                } catch (Exception ex) {
                    // no lend stored yet ("-")
                    Lend(player).setCreated(0L);
                    Lend(player).setExpire(0L);
                }
                Tier(player).tier = Tier.valueOf(this.config.getString("tier.name"));
                Tier(player).expTotal = Integer.parseInt(this.config.getString("tier.totalExp"));
                Tier(player).expHave = Float.parseFloat(this.config.getString("tier.haveExp"));
                Tier(player).multiplier.m = Float.parseFloat(this.config.getString("tier.multiplier"));
                Tier(player).multiplier.barProgress = Float.parseFloat(this.config.getString("tier.barProgress"));
                // Keeps the multiplier's tier in step with the tier just loaded.
                Tier(player).multiplier.tier = Tier(player).tier;

                // Saving here persists the updated name and join time.
                this.config.save(playerFile);
                Gambler(player).setFile(this.config);
                Bukkit.getServer().getConsoleSender().sendMessage(C.cGreen + "loaded player: " + event.getPlayer().getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @EventHandler
    public void PlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        try {
            File playerFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + event.getPlayer().getUniqueId().toString() + ".yml");
            this.config = YamlConfiguration.loadConfiguration(playerFile);
            // Writes the same keys the join handler reads, so the next join restores these
            // in-memory values.
            this.config.set("account.quit_time", System.currentTimeMillis());

            this.config.set("account.currency", Gambler(player).Bank().currency.name());
            this.config.set("stats.gamesWon", Stat(player).gamesWon);
            this.config.set("stats.gamesLost", Stat(player).gamesLost);
            this.config.set("stats.gamesPlayed", Stat(player).timesPlayed);
            this.config.set("stats.moneyEarned", Stat(player).moneyEarned);
            this.config.set("stats.blackjackHits", Stat(player).blackjackHits);
            this.config.set("bank.accountBalance", Bank(player).Balance);
            this.config.set("lend.isActive", Lend(player).lendActive);
            this.config.set("lend.debtAmount", Lend(player).lendAmount);
            // Replaces the "-" placeholder written for new players with the lend's stored dates.
            this.config.set("lend.createdOn", Lend(player).lendDate);
            this.config.set("lend.dueTo", Lend(player).lendExpire);
            this.config.set("tier.name", Tier(player).tier.name());
            this.config.set("tier.totalExp", Tier(player).expTotal);
            this.config.set("tier.haveExp", Tier(player).expHave);
            this.config.set("tier.multiplier", Tier(player).multiplier.m);
            this.config.set("tier.barProgress", Tier(player).multiplier.barProgress);
            this.config.save(playerFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same keys as PlayerQuit, including quit_time, but can be called for any player at
     * any time; the plugin parameter shadows the static field for the path.
     */
    public void savePlayer(JavaPlugin plugin, Player player) {
        try {
            File playerFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + player.getUniqueId().toString() + ".yml");
            this.config = YamlConfiguration.loadConfiguration(playerFile);
            this.config.set("account.quit_time", System.currentTimeMillis());

            this.config.set("account.currency", Gambler(player).Bank().currency.name());
            this.config.set("stats.gamesWon", Stat(player).gamesWon);
            this.config.set("stats.gamesLost", Stat(player).gamesLost);
            this.config.set("stats.gamesPlayed", Stat(player).timesPlayed);
            this.config.set("stats.moneyEarned", Stat(player).moneyEarned);
            this.config.set("stats.blackjackHits", Stat(player).blackjackHits);
            this.config.set("bank.accountBalance", Bank(player).Balance);
            this.config.set("lend.isActive", Lend(player).lendActive);
            this.config.set("lend.debtAmount", Lend(player).lendAmount);
            this.config.set("lend.createdOn", Lend(player).lendDate);
            this.config.set("lend.dueTo", Lend(player).lendExpire);
            this.config.set("tier.name", Tier(player).tier.name());
            this.config.set("tier.totalExp", Tier(player).expTotal);
            this.config.set("tier.haveExp", Tier(player).expHave);
            this.config.set("tier.multiplier", Tier(player).multiplier.m);
            this.config.set("tier.barProgress", Tier(player).multiplier.barProgress);
            this.config.save(playerFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only whether a file exists for the UUID, without loading it.
     */
    public static boolean playerExists(String uuid) {
        File file = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + uuid + ".yml");
        return file.exists();
    }

    /**
     * Returns a newly loaded configuration separate from the shared config field; changes to it
     * are not saved by this method.
     */
    public static FileConfiguration getPlayerData(String uuid) {
        File file = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + uuid + ".yml");
        FileConfiguration data = YamlConfiguration.loadConfiguration(file);
        return data;
    }

    /**
     * Each accessor looks up the player's client through LoginManager on every call, so repeated
     * calls such as Tier(player) within one statement repeat the lookup.
     */
    public Gambler Gambler(Player player) {
        return this.loginManager.Get(player).Gambler();
    }

    public Stat Stat(Player player) {
        return this.loginManager.Get(player).Gambler().Stat();
    }

    public Bank Bank(Player player) {
        return this.loginManager.Get(player).Gambler().Bank();
    }

    public Lend Lend(Player player) {
        return this.loginManager.Get(player).Gambler().Lend();
    }

    public PlayerTier Tier(Player player) {
        return this.loginManager.Get(player).Gambler().PlayerTier();
    }
}
