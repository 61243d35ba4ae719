/*
 * Adds the blackjack game commands and tidies multiplayer tables when a player disconnects. The
 * public chatServers list is shared state. On each quit, playerLeave walks it, and for any table
 * seating the player it removes them from the table's player map and from its game. Then it either
 * calls nextPlayer, resets the table, or leaves checkStatus to recompute the state. GetClients
 * exposes the LoginManager that the command classes use to reach each player's Gambler.
 */
package blackjack.game;

import blackjack.game.command.DoubleCommand;
import blackjack.game.command.HitCommand;
import blackjack.game.command.SplitCommand;
import blackjack.game.command.StandCommand;
import blackjack.game.command.SurrenderCommand;
import blackjack.game.command.multiplayer.TableJoinCommand;
import blackjack.game.command.singleplayer.BetCommand;
import blackjack.game.multiplayer.server.ChatServer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.LobbyManager;
import plugin.core.Core;
import plugin.core.account.LoginManager;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.UtilPlayer;

public class GameManager extends Core
{	
	private LoginManager loginManager;
	private LobbyManager lobbyManager;
	public List<ChatServer> chatServers = new ArrayList<ChatServer>();

	
	public GameManager(JavaPlugin plugin, LoginManager loginManager, LobbyManager lobbyManager)
	{
		super("Game Manager", plugin);
		this.loginManager = loginManager;
		this.lobbyManager = lobbyManager;
	}
	
	@Override
	public void addCommands()
	{
		// Each command gets this manager as its plugin, which is how it reaches GetClients.
		addCommand(new BetCommand(this));
		addCommand(new TableJoinCommand(this));
		addCommand(new StandCommand(this));
		addCommand(new SurrenderCommand(this));
		addCommand(new HitCommand(this));
		addCommand(new DoubleCommand(this));
		addCommand(new SplitCommand(this));
	}
	
	public LobbyManager getLobby()
	{
		return lobbyManager;
	}

	@EventHandler
	public void playerLeave(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		for(ChatServer server : chatServers)
		{
			// Only the in-game case that finds the player in the game's list stops the loop; every
			// other case goes on to check later tables.
			if(server.players.containsKey(player))
			{
				// During a game, the player leaves the table, and the game's own player list too
				// when they are in it.
				if(server.status == ChatServer.ChatStatus.INGAME)
				{
					server.players.remove(player);
					if(server.multiGame.players.contains(player))
					{
						server.multiGame.players.remove(player);
						// Only when the leaver is the game's isGambling player does more happen
						// here. With players left, nextPlayer is called; with none left, the table
						// goes back to WAITING and drops its game. Example: with three seated, the
						// others are told 2/3.
						if(player == server.multiGame.isGambling)
						{
							for(Player p : server.multiGame.players)
							{
								// the leaving player has already been removed here
								UtilPlayer.message(p, F.base("Game", player.getName() + " has left the table (" + C.cYellow + server.players.size() + "/3" + C.cGray + ")"));
							}
							if(!server.multiGame.players.isEmpty())
							{
								server.multiGame.nextPlayer();
							}else{
								server.status = ChatServer.ChatStatus.WAITING;
								server.multiGame = null;
							}
						}
						break;
					}
				}else{
					for(Player p : server.players.keySet())
					{
						// This runs before the removal, so the count subtracts one. With two
						// seated and one leaving it shows 1/3, and the leaver gets the message
						// too.
						UtilPlayer.message(p, F.base("Game", player.getName() + " has left the table (" + C.cYellow + (server.players.size() - 1) + "/3" + C.cGray + ")"));
					}
					server.players.remove(player);
					// A table gets its game only once two players sit, so a lone player has none.
					if(server.multiGame != null)
						server.multiGame.players.remove(player);
					// Called after the removals, so it sees the new count.
					server.checkStatus();
				}
			}
		}
	}
	
	public LoginManager GetClients()
	{
		return loginManager;
	}


	
}
