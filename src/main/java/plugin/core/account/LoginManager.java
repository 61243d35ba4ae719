/*
 * Creates a fresh LoginClient for a player on each login and fills it with the Player, rank ALL
 * and a new Gambler built from this manager. Clients are keyed by player name, and Get looks them
 * up by that name. The Core constructor registers this class as a listener, and LOWEST priority
 * makes Login run before higher-priority handlers of the same login event, so they find the client
 * already filled.
 */
package plugin.core.account;

import blackjack.data.account.Gambler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.Core;
import plugin.core.hash.GameHash;
import plugin.core.utilities.Rank;

/**
 * Creates and keeps a client for each player on login.
 * 
 */
public class LoginManager extends Core {

	private GameHash<String, LoginClient> Clients = new GameHash<String, LoginClient>();
	
	public LoginManager(JavaPlugin plugin){ super("Client Manager", plugin); }
	
	private void Add(String name)
	{
		LoginClient newClient = new LoginClient(name);
		// put returns the client previously stored under this name, which is then Deleted so old
		// references lose their name and player.
		LoginClient oldClient = Clients.put(name, newClient);
		if (oldClient != null) 
			oldClient.Delete();
	}

	public LoginClient Get(Player player) { return Clients.get(player.getName()); }
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void Login(PlayerLoginEvent event) {
		Add(event.getPlayer().getName());
		// Fetched back by name right after Add, so the client filled below is the one just stored.
		LoginClient client = Get(event.getPlayer());
		Gambler gambler = new Gambler(this);
		client.SetPlayer(event.getPlayer());
		client.SetRank(Rank.ALL);
		client.SetGambler(gambler);
	}
}
