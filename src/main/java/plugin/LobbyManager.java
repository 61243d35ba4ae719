/*
 * Runs the lobby side of the plugin: each player's sidebar scoreboard and the global switch that
 * allows or blocks new games. On join a player gets a private Scoreboard with six Teams, each
 * owning one entry string. UpdateCredits rewrites those teams' suffixes once a second from the
 * player's gambler record. UpdateScoreboard redraws the sidebar every third tick, placing the same
 * entry strings at fixed scores so each stat appears beside its heading. Quitting drops all
 * per-player maps.
 */
package plugin;

import java.math.BigDecimal;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import plugin.core.Core;
import plugin.core.account.LoginManager;
import plugin.core.modules.ToggleCommand;
import plugin.core.update.UpdateType;
import plugin.core.update.event.UpdateEvent;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.UtilPlayer;
import plugin.core.utilities.UtilServer;

public class LobbyManager extends Core
{
	private LoginManager loginManager;

	/**
	 * Cycles through 0, 2 and 1 in UpdateScoreboard; the sidebar is redrawn only when it comes
	 * back to 0.
	 */
	private int _scoreboardTick = 0;

	/**
	 * Every map is keyed by the Player object and filled in PlayerJoin, so get returns null for a
	 * player who has not gone through that handler.
	 */
	private HashMap<Player, Scoreboard> _scoreboards = new HashMap<Player, Scoreboard>();
	private HashMap<Player, Team> _balance = new HashMap<Player, Team>();
	private HashMap<Player, Team> _division = new HashMap<Player, Team>();
	private HashMap<Player, Team> _exp = new HashMap<Player, Team>();
	private HashMap<Player, Team> _losses = new HashMap<Player, Team>();
	private HashMap<Player, Team> _ratio = new HashMap<Player, Team>();
	private HashMap<Player, Team> _wins = new HashMap<Player, Team>();

	/**
	 * Read by BetCommand before any single-player game starts; it starts true, so games are
	 * allowed after enable.
	 */
	private boolean _playToggled = true;

	public LobbyManager(JavaPlugin plugin, LoginManager loginManager)
	{
		super("Game Manager", plugin);

		this.loginManager = loginManager;
	}

	@Override
	public void addCommands()
	{
		addCommand(new ToggleCommand(this));
	}

	@EventHandler(priority = EventPriority.LOW)
	public void PlayerJoin(PlayerJoinEvent event)
	{
		final Player player = event.getPlayer();

		event.setJoinMessage(null);

		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

		player.setScoreboard(board);

		_scoreboards.put(player, board);

		Team balance = _scoreboards.get(player).registerNewTeam("BALANCE");
		Team division = _scoreboards.get(player).registerNewTeam("DIVISION");
		Team exp = _scoreboards.get(player).registerNewTeam("EXP");
		Team losses = _scoreboards.get(player).registerNewTeam("LOSSES");
		Team ratio = _scoreboards.get(player).registerNewTeam("RATIO");
		Team wins = _scoreboards.get(player).registerNewTeam("WINS");

		_balance.put(player, balance);
		_division.put(player, division);
		_exp.put(player, exp);
		_losses.put(player, losses);
		_ratio.put(player, ratio);
		_wins.put(player, wins);

		// Each team owns exactly one entry, and UpdateScoreboard scores the same strings, so a
		// team's suffix is drawn on that sidebar line. The balance and tier lines use bare color
		// codes as entries, which render as empty text before the suffix.
		_balance.get(player).addEntry(ChatColor.GREEN.toString());
		_division.get(player).addEntry(ChatColor.GOLD.toString());
		_exp.get(player).addEntry("Exp → ");
		_losses.get(player).addEntry("Losses → ");
		_ratio.get(player).addEntry("Ratio → ");
		_wins.get(player).addEntry("Wins → ");

		UpdateJoinCredits(player);

		// Night vision for 1000000000 ticks at amplifier 0, with ambient on and particles off.
		player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000000, 0, true, false));

		// The sidebar objective is only registered here; UpdateScoreboard finds it again through
		// the SIDEBAR display slot.
		Objective obj = board.registerNewObjective(C.Bold + "Player Data", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	}

	private void UpdateJoinCredits(Player player)
	{
		_balance.get(player).setSuffix(C.cGray + "loading...");
		_division.get(player).setSuffix(C.cGray + "loading...");
		_exp.get(player).setSuffix(C.cGray + "loading...");
		_losses.get(player).setSuffix(C.cGray + "loading...");
		_ratio.get(player).setSuffix(C.cGray + "loading...");
		_wins.get(player).setSuffix(C.cGray + "loading...");
	}

	@EventHandler
	public void UpdateCredits(UpdateEvent event)
	{
		if (event.getType() != UpdateType.SEC)
			return;

		for (Player player : UtilServer.getPlayers())
		{
			// Rounded to two places with half-even rounding, e.g. 3.14159 becomes 3.14.
			BigDecimal Balance = new BigDecimal(GetClients().Get(player).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN);

			String ratio;

			try
			{
				// new BigDecimal(double) throws NumberFormatException for NaN or infinite values,
				// so the catch shows NaN instead.
				BigDecimal Ratio = new BigDecimal(GetClients().Get(player).Gambler().Stat().Ratio()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
				ratio = Ratio.toString();
			}
			catch (NumberFormatException e)
			{
				ratio = "NaN";
			}

			String tier = GetClients().Get(player).Gambler().PlayerTier().tier.getTierColor() + GetClients().Get(player).Gambler().PlayerTier().tier.getTierName();
			String label = C.cGray + " - " + C.cWhite + GetClients().Get(player).Gambler().PlayerTier().tier.getTierLabel();
			String division = tier + label;

			_balance.get(player).setSuffix(C.cWhite + GetClients().Get(player).Gambler().Bank().getCurrency() + Balance + " ");
			_division.get(player).setSuffix(division);
			// Experience is cut to a whole number and shown over the tier's getExperience value,
			// e.g. 42.9 against 100 shows 42/100.
			_exp.get(player).setSuffix(C.cYellow + (int) GetClients().Get(player).Gambler().PlayerTier().expHave + "/" + GetClients().Get(player).Gambler().PlayerTier().tier.getExperience());
			_losses.get(player).setSuffix(C.cYellow + GetClients().Get(player).Gambler().Stat().gamesLost + " ");
			_ratio.get(player).setSuffix(C.cYellow + ratio + " ");
			_wins.get(player).setSuffix(C.cYellow + GetClients().Get(player).Gambler().Stat().gamesWon + " ");
		}
	}

	@EventHandler
	public void PlayerQuit(PlayerQuitEvent event)
	{
		event.setQuitMessage(null);

		event.getPlayer().leaveVehicle();
		event.getPlayer().eject();

		// Clears the leaving player's name as a score entry on each online player's scoreboard.
		for (Player players : UtilServer.getPlayers())
			players.getScoreboard().resetScores(event.getPlayer().getName());

		// Dropping every map entry stops the maps from holding Player objects of departed players.
		_scoreboards.remove(event.getPlayer());
		_balance.remove(event.getPlayer());
		_division.remove(event.getPlayer());
		_exp.remove(event.getPlayer());
		_losses.remove(event.getPlayer());
		_ratio.remove(event.getPlayer());
		_wins.remove(event.getPlayer());
	}

	@EventHandler
	public void UpdateScoreboard(UpdateEvent event)
	{
		if (event.getType() != UpdateType.TICK)
			return;

		// When useScoreboard is false the sidebar is left as it is and no redraw happens.
		if (!getPlugin().getConfig().getBoolean("useScoreboard"))
			return;

		// Starting from 0 the counter goes 2, 1, 0, so only every third tick event passes the
		// check below.
		_scoreboardTick = (_scoreboardTick + 2) % 3;

		if (_scoreboardTick != 0)
			return;

		String cards = C.cWhite + C.Bold + "♠ ♦ ♥ ♣ ♠ ♦ ♥ ♣ ♠ ♦ ♥ ";

		for (Player player : UtilServer.getPlayers())
		{
			if (!player.getScoreboard().equals(_scoreboards.get(player)))
			{
				player.setScoreboard(_scoreboards.get(player));
			}

			Objective obj = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			obj.setDisplayName(cards);

			obj.getScore(C.cAqua + C.Bold + "Gambler").setScore(15);
			obj.getScore(player.getName()).setScore(14);
			// The blank separator lines use one, four and five spaces because each score entry
			// must be a distinct string.
			obj.getScore(" ").setScore(13);

			obj.getScore(C.cGreen + C.Bold + "Balance").setScore(12);
			obj.getScore(ChatColor.GREEN.toString()).setScore(11);
			obj.getScore("    ").setScore(10);

			obj.getScore(C.cGold + C.Bold + "Tier").setScore(9);
			obj.getScore(ChatColor.GOLD.toString()).setScore(8);
			obj.getScore("     ").setScore(7);

			obj.getScore(C.cRed + C.Bold + "Stats").setScore(6);
			obj.getScore("Exp → ").setScore(5);
			obj.getScore("Ratio → ").setScore(4);
			obj.getScore("Losses → ").setScore(3);
			obj.getScore("Wins → ").setScore(2);

			obj.getScore("----------------").setScore(1);

			player.setScoreboard(_scoreboards.get(player));
		}
	}

	public LoginManager GetClients()
	{
		return loginManager;
	}

	public boolean PlayToggled()
	{
		return _playToggled;
	}

	public void TogglePlay()
	{
		_playToggled = !_playToggled;

		for (Player player : UtilServer.getPlayers())
		{
			UtilPlayer.message(player, F.base("Options", C.cWhite + "Allow plays: " + ToggleCommand.enabledOrDisabled(PlayToggled())));
		}
	}
}
