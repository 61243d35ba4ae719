package plugin.core.command;

import blackjack.data.account.Gambler;
import blackjack.game.GameManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in on the stand-in server as its console does, in a new folder for each test,
 * and types console lines into it.
 */
public abstract class HostTest {

    @TempDir
    protected File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected PrintStream stream;
    protected CraftServer server;
    protected JavaPlugin plugin;
    /** What the first enable printed. */
    protected String enabled;

    @BeforeEach
    public void enable() throws Exception {
        stream = new PrintStream(output, true, "UTF-8");
        enabled = enable(new CraftServer(stream, folder));
    }

    protected String enable(CraftServer newServer) throws Exception {
        server = newServer;
        plugin = server.enablePlugin();
        return read();
    }

    /** Stops the server and starts a new one on the same folder. */
    protected String restart() throws Exception {
        type("stop");
        return enable(new CraftServer(stream, folder));
    }

    /** Types the console lines and returns what was printed. */
    protected String type(String... lines) {
        for (String line : lines) {
            server.dispatch(line);
        }
        return read();
    }

    protected String ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        return read();
    }

    /** Advances ticks until done holds, at most 2000; returns what was printed. */
    protected String until(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            server.tick();
        }
        return read();
    }

    protected String read() {
        String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
        output.reset();
        return text;
    }

    /** A player who joins with this balance. */
    protected Gambler join(String name, double balance) {
        type("join " + name);
        gambler(name).Bank().Balance = balance;
        return gambler(name);
    }

    protected Gambler gambler(String name) {
        return CommandCenter.Instance.ClientManager.Get(Bukkit.getPlayerExact(name)).Gambler();
    }

    protected Set<String> commands() {
        return CommandCenter.Instance.Commands.keySet();
    }

    @SuppressWarnings("unchecked")
    protected GameManager games() {
        return ((CommandBase<GameManager>) CommandCenter.Instance.Commands.get("table")).Plugin;
    }

    protected File playerFile(String name) {
        return new File(folder, "Blackjack/players/" + Bukkit.getOfflinePlayer(name).getUniqueId() + ".yml");
    }
}
