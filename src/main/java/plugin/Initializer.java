/*
 * Bukkit entry point that wires the plugin together on enable and saves every online player on
 * disable. onEnable builds the shared LoginManager first and hands it to the command center and
 * each game module. It then prepares the players data folder and creates Storage. Last it runs
 * console(), which registers Storage as a listener, starts the per-tick Updater and disables the
 * plugin on server versions 1.1 to 1.7.
 */
package plugin;

import blackjack.core.Blackjack;
import blackjack.data.bank.lend.LendManager;
import blackjack.game.GameManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.account.LoginManager;
import plugin.core.account.storage.Storage;
import plugin.core.command.CommandCenter;
import plugin.core.update.Updater;
import plugin.core.utilities.C;
import plugin.core.utilities.UtilServer;

public class Initializer extends JavaPlugin
{
	private Storage storage;

	@Override
	public void onEnable()
	{
		CommandCenter.Initialize(this);

		LoginManager loginManager = new LoginManager(this);

		CommandCenter.Instance.setClientManager(loginManager);

		LobbyManager lobbyManager = new LobbyManager(this, loginManager);

		new Blackjack(this, loginManager);
		new GameManager(this, loginManager, lobbyManager);
		new LendManager(this, loginManager);
		
		File folder = new File(getDataFolder() + File.separator + "players");

		if (!folder.exists())
		{
			folder.mkdirs();
		}

		// Storage must be assigned before console() runs, because console() registers it as an
		// event listener.
		storage = new Storage(this, loginManager);

		console();

		createConfig();
	}

	private void createConfig()
	{
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable()
	{
		for (Player player : UtilServer.getPlayers())
			storage.savePlayer(this, player);

		Bukkit.getServer().getConsoleSender().sendMessage(C.cGreen + "All stats have been saved before force-turning off the server, you're welcome!");
	}

	private void console()
	{
		String ver = getServer().getClass().getPackage().getName();
		// Takes the last package segment and strips it to a short version: e.g. v1_8_R3 loses _R3,
		// v1_8 becomes v1.8, the v is dropped, and it ends as 1.8.x.
		String version = ver.substring(ver.lastIndexOf('.') + 1).replaceAll("_R6", "").replaceAll("_R5", "").replaceAll("_R4", "").replaceAll("_R1", "").replaceAll("_R2", "").replaceAll("_R3", "").replaceAll("_", ".").replaceAll("v", "") + ".x";

		getServer().getPluginManager().registerEvents(storage, this);
		// Runs the Updater every server tick, starting one tick after enable.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Updater(this), 1L, 1L);

		getServer().getConsoleSender().sendMessage(C.cYellow + "Ultimate Blackjack" + C.cDGray + " (v1.0.5)" + C.cYellow + ":" + C.cGreen + " Enabled");

		if (ver.contains("1_7_") || ver.contains("1_6_") || ver.contains("1_5_") || ver.contains("1_4_") || ver.contains("1_3_") || ver.contains("1_2_") || ver.contains("1_1_"))
		{
			getServer().getConsoleSender().sendMessage(C.cYellow + "Plugin support detected: " + C.cRed + version + " -> This version is not supported!");
			getServer().getConsoleSender().sendMessage(C.cYellow + "Ultimate Blackjack" + C.cDGray + " (v1.0.5)" + C.cYellow + ":" + C.cRed + " Disabled");

			getServer().getScheduler().cancelTasks(this);
			getServer().getPluginManager().disablePlugin(this);
		}
		else
		{
			getServer().getConsoleSender().sendMessage(C.cYellow + "Plugin support detected: " + C.cGreen + version);
		}
	}
}
