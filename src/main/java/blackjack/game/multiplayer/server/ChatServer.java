/*
 * Models one multiplayer blackjack table holding up to three players, each mapped to their bet.
 * addPlayer seats a player (a private table only admits names on privateList) and calls
 * checkStatus. Two or three seated players build a MultiGame and schedule a delayed start, while
 * dropping below two during the countdown cancels it. The scheduled start only launches the game
 * if confirmStart is still set and the status is still STARTING. playerQuit clears the player's
 * game flags so they can join again.
 */
package blackjack.game.multiplayer.server;

import blackjack.game.GameManager;
import blackjack.game.multiplayer.MultiGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.UtilPlayer;

public class ChatServer
{

	/* ------------------------------------------------------------------------------------ */
	/** Class Description * */
	/*
	 * This describes each instance of a server set to play multiplayer blackjack. Each server will correspond to a new instance of the game being ran so each server can only have one game running, yet only when at least two players occupy a seat. The fields correspond to the
	 * server name, the amount of players playing, the status of the server and the actual instance of a game itself.
	 */
	/* ------------------------------------------------------------------------------------ */

	public String name;
	/**
	 * Keyed by the player and valued by the bet they brought; the whole map is handed to each
	 * MultiGame that is built.
	 */
	public HashMap<Player, Double> players = new HashMap<Player, Double>();
	public ChatStatus status = ChatStatus.WAITING;
	/**
	 * Cleared on a cancel, or when playerQuit leaves fewer than two players, so a countdown task
	 * that still fires does nothing.
	 */
	private boolean confirmStart;
	private int startTask;
	public MultiGame multiGame;
	private GameManager Plugin;
	public boolean isPrivate;
	public List<String> privateList;

	public enum ChatStatus
	{
		WAITING(ChatColor.GREEN, "Waiting"), STARTING(ChatColor.YELLOW, "Starting"), INGAME(ChatColor.RED, "In-Game"), END(ChatColor.BLUE, "Ending");

		ChatColor Color;
		String Name;

		private ChatStatus(ChatColor color, String name)
		{
			Color = color;
			Name = name;
		}

		public String Get()
		{
			return Color + Name;
		}
	}

	public ChatServer(GameManager plugin, boolean isPrivate)
	{
		// Names follow the number of tables already registered, e.g. with two tables known this
		// one is BLJ-3.
		name = "BLJ-" + (plugin.chatServers.size() + 1);
		Plugin = plugin;
		this.isPrivate = isPrivate;

		if (isPrivate)
			privateList = new ArrayList<String>();
	}

	public ChatServer(GameManager plugin, String name, boolean isPrivate)
	{
		this.name = name;
		this.isPrivate = isPrivate;
		Plugin = plugin;

		if (isPrivate)
			privateList = new ArrayList<String>();
	}

	public void checkStatus()
	{
		// With two or three players a new game and countdown are set up whatever the status. With
		// fewer than two the countdown is cancelled only while the status is STARTING; a lone
		// player at a WAITING table falls through both size checks and nothing is done.
		if (players.size() > 1 || !(status == ChatStatus.STARTING))
		{
			if (players.size() == 2)
			{
				multiGame = new MultiGame(Plugin, this, players);
				confirmStart = true;
				status = ChatStatus.STARTING;

				for (Player player : players.keySet())
				{
					UtilPlayer.message(player, F.base("Game", "Server has enough players to start."));
					UtilPlayer.message(player, F.base("Game", "Game starting in 10 seconds..."));
				}

				// Bukkit delays are counted in server ticks, so 200 ticks is the announced ten
				// seconds at the normal 20 ticks per second; the task id is kept so the else
				// branch can cancel it.
				startTask = Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						start();
					}
				}, 200);
			}

			else if (players.size() == 3)
			{
				multiGame = new MultiGame(Plugin, this, players);
				confirmStart = true;
				status = ChatStatus.STARTING;

				for (Player player : players.keySet())
					UtilPlayer.message(player, F.base("Game", "Server is now full, game starting in 5 seconds..."));

				// 100 ticks gives the five-second countdown announced for a full table.
				startTask = Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable()
				{
					@Override
					public void run()
					{
						start();
					}
				}, 100);
			}
		}

		else
		{
			status = ChatStatus.WAITING;
			confirmStart = false;
			Bukkit.getServer().getScheduler().cancelTask(startTask);

			for (Player player : players.keySet())
				UtilPlayer.message(player, F.base("Game", "Countdown canceled. Not enough players to start a game."));
		}
	}

	private void start()
	{
		if (confirmStart)
		{
			// Both checks are needed because the countdown task cannot see whether players left
			// after it was scheduled.
			if (status == ChatStatus.STARTING)
			{
				status = ChatStatus.INGAME;
				multiGame.startGame();
			}
		}
	}

	private void playerJoin(Player player)
	{
		for (Player all : players.keySet())
			UtilPlayer.message(all, F.base("Game", player.getName() + " has joined the table (" + C.cYellow + players.size() + "/3" + C.cGray + ")"));
	}

	public void addPlayer(Player player, double betAmount)
	{
		// The join command checked the seat two seconds before this runs, so it is checked again.
		if (players.size() >= 3 || status == ChatStatus.INGAME)
		{
			UtilPlayer.message(player, F.base("Table", "The server is already in-game."));
			// Clearing joinedServer lets the refused player pass BetCommand's joinedServer check
			// again.
			Plugin.GetClients().Get(player).Gambler().Condition().joinedServer = false;
			return;
		}

		if (isPrivate)
		{
			if (privateList.contains(player.getName()))
			{
				players.put(player, betAmount);

				playerJoin(player);

				checkStatus();
			}
			else
			{
				UtilPlayer.message(player, F.base("Game", "Your name is not on the list of this table."));

				Plugin.GetClients().Get(player).Gambler().Condition().joinedServer = false;
			}
		}
		else
		{
			players.put(player, betAmount);

			playerJoin(player);

			checkStatus();
		}
	}

	public void playerQuit(Player player)
	{
		for (Player all : players.keySet())
			UtilPlayer.message(all, F.base("Game", player.getName() + " has left the table (" + C.cYellow + (players.size() - 1) + "/3" + C.cGray + ")"));

		UtilPlayer.message(player, F.base("Game", "You have left table-server: " + C.cYellow + name));

		players.remove(player);

		Plugin.GetClients().Get(player).Gambler().Condition().joinedServer = false;
		Plugin.GetClients().Get(player).Gambler().Condition().isPlayingMulti = false;
		Plugin.GetClients().Get(player).Gambler().Condition().isPlaying = false;

		if (players.size() < 2)
		{
			confirmStart = false;
			checkStatus();
		}
	}
}
