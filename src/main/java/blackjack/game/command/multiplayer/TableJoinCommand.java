/*
 * Handles the /table command, through which players join, leave and list multiplayer blackjack
 * tables, and staff create tables and edit their private lists. Execute picks an action from the
 * argument count and the first word, and checks that action's permission node before acting. Every
 * table lives in the shared Plugin.chatServers list: create appends to it, and list, leave, join,
 * add and del scan it. Joining sets the caller's Condition.joinedServer at once and hands the
 * player and bet to ChatServer.addPlayer in a sync task 40 ticks later, so that flag is what
 * blocks a second join during the delay.
 */
package blackjack.game.command.multiplayer;

import blackjack.game.GameManager;
import blackjack.game.multiplayer.server.ChatServer;
import blackjack.game.multiplayer.server.ChatServer.ChatStatus;

import java.math.BigDecimal;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

/**
 * Bound to the GameManager, which it reaches through the inherited Plugin field for the lobby
 * toggle, the client records and the shared table list.
 */
public class TableJoinCommand extends CommandBase<GameManager> {

	/**
	 * Registers under the label "table" for Rank.ALL, so rank never blocks the command; each
	 * action below checks its own permission node instead.
	 */
	public TableJoinCommand(GameManager plugin) {
		super(plugin, Rank.ALL, "table");
	}

	/**
	 * Runs once per /table use. While plays are toggled off, only holders of blackjack.bypass get
	 * past the first check. After that, the first branch whose argument pattern matches does the
	 * work, and arguments that match nothing fall through to the help text at the end.
	 */
	@Override
	public void Execute(final Player caller, String[] args) {
		// Gate on the lobby's play toggle, checked before any argument is read, so even help and
		// list are refused to players without the bypass node while plays are off.
		if(!Plugin.getLobby().PlayToggled()) {
			if(!caller.hasPermission("blackjack.bypass")) {
				UtilPlayer.message(caller, F.base("Game", "A staff member has disabled all games."));
				return;
			}
		}
		// A null argument array is treated as the bare command and answered with the help list;
		// the caller needs at least one of the join, list or create nodes to see it.
		if(args == null) {
			if(!caller.hasPermission("multiplayer.join") && !caller.hasPermission("table.list") && !caller.hasPermission("table.create")) {
				UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
				return;
			}
			// Each help line appears only for callers who hold the node that its action checks.
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				UtilPlayer.message(caller, F.base("Table", "Listing commands:"));
				if(caller.hasPermission("multiplayer.join")) {
					UtilPlayer.message(caller, C.cYellow + "/table join <amount>" + C.cGray + " Join a table with other players and play.");
					UtilPlayer.message(caller, C.cYellow + "/table join <table> <amount>" + C.cGray + " Join a specific table with others.");
					UtilPlayer.message(caller, C.cYellow + "/table leave" + C.cGray + " Leave the table that you are currently in.");
				}
				if(caller.hasPermission("table.list")) {
					UtilPlayer.message(caller, C.cYellow + "/table list" + C.cGray + " List all online table-servers on this server.");
				}
				if(caller.hasPermission("table.create")) {
					UtilPlayer.message(caller, "");
					UtilPlayer.message(caller, C.cDAqua + "Table" + C.Bold + " \u2192 " + C.cGray + "Listing staff commands:");
					UtilPlayer.message(caller, C.cAqua + "/table create [-p]" + C.cGray + " Create a new table-server.");
					UtilPlayer.message(caller, C.cAqua + "/table create <name> [-p]" + C.cGray + " Create table with a custom name.");
				}
				if(caller.hasPermission("table.add")) {
					UtilPlayer.message(caller, C.cAqua + "/table add <name> <table>" + C.cGray + " Add player to a private table.");
				}
				if(caller.hasPermission("table.del")) {
					UtilPlayer.message(caller, C.cAqua + "/table del <name> <table>" + C.cGray + " Remove player from a private table.");
				}
				// Re-reads the toggle. A caller who got past the gate at the top while plays are
				// off must hold blackjack.bypass, and this tells them that other players cannot
				// join.
				if(Plugin.getLobby().PlayToggled())
					UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				else {
					UtilPlayer.message(caller, "");
					UtilPlayer.message(caller, C.cRed + C.Bold + "WARNING: " + C.cGray + "Plays are disabled, nobody can join tables.");
					UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				}
				return;
				
		} else if (args.length == 1 && args[0].equalsIgnoreCase("leave")) {
				// Leave needs the same node as join.
				if(!caller.hasPermission("multiplayer.join")) {
					UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
					return;
				}
				// The first table whose player map holds the caller decides the outcome. A caller
				// in a table that is STARTING, INGAME or END is told to finish and stays put;
				// otherwise ChatServer.playerQuit removes them. Getting past the loop means no
				// table lists the caller.
				for(ChatServer server : Plugin.chatServers) {
					if(server.players.containsKey(caller)) { 
						if(server.status == ChatStatus.INGAME || server.status == ChatStatus.END || server.status == ChatStatus.STARTING) {
							UtilPlayer.message(caller, F.base("Game", "Please finish off your current game."));
							return;
						}
						server.playerQuit(caller);
						return;
					}
				}
				UtilPlayer.message(caller, F.base("Table", "You are currently not in a table-server."));
				return;
	
		} else if(args.length == 1 && args[0].equalsIgnoreCase("list")) {
				if(!caller.hasPermission("table.list")) {
					UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
					return;
				}
				// The listing is printed by a sync task 40 server ticks later, about two seconds
				// at the normal tick rate, and it reads chatServers at that time rather than now.
				UtilPlayer.message(caller, F.base("Table", "Listing all table-servers..."));
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable() {
					public void run() {
						if(Plugin.chatServers.isEmpty()) { UtilPlayer.message(caller, F.base("Table", "There are no online table-servers online.")); return; }
						// Each line shows the table name, its status text, the player count over a
						// fixed cap of 3 (the same capacity that join tests), and a Private marker
						// when isPrivate is set.
						for(ChatServer server : Plugin.chatServers)
							UtilPlayer.message(caller, C.cGray + "- " + C.cYellow + server.name + C.cGray + ", Status: " + server.status.Get() + C.cGray + ", Players: " + C.cYellow + server.players.size() + C.cGray + "/" + C.cYellow + "3 " + C.cGray + (server.isPrivate ? "(" + C.cRed + "Private" + C.cGray + ")"  : ""));
					}
				}, 40l);
				return;
				
		}
		// With one argument, create makes a public table with a generated name.
		if(args.length == 1) {
				Bukkit.getOfflinePlayer("fsfsf");
				if(args[0].equalsIgnoreCase("create")) {
					if(!caller.hasPermission("table.create")) {
						UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
						return;
					}
					// The announced name is a prediction from the list size, so with two tables
					// listed it says BLJ-3. The success line reads newServer.name, the name the
					// ChatServer constructor actually gave.
					UtilPlayer.message(caller, F.base("Table", "Creating new table-server: " + C.cYellow + "BLJ-" + (Plugin.chatServers.size() + 1)));
					final ChatServer newServer = new ChatServer(Plugin, false);
					// Appending to the shared list is what makes the table visible to list, join,
					// add and del.
					Plugin.chatServers.add(newServer);
					UtilPlayer.message(caller, F.base("Table", "Successfully created table-server: " + C.cYellow + newServer.name));
					return;
				}
		}
		// One-word del and add only print their usage. The three-word forms take the player name
		// as args[1] and the table name as args[2].
		if(args.length == 1 && args[0].equalsIgnoreCase("del")) {
				UtilPlayer.message(caller, F.base("Table", "Usage: " + C.cYellow + "/table del <name> <table>" ));
				return;
				
		}
		// Del finds the table by case-insensitive name and removes the player name from its
		// privateList. The list holds name strings, so the named player need not be online.
		if(args.length == 3 && args[0].equalsIgnoreCase("del")) {
			try {
				if(!caller.hasPermission("table.del")) {
					UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
					return;
				}
				// notList records that the matching table lacks the name. notFound is set on every
				// pass that does not return, so notList is checked first to choose the message.
				boolean notFound = false, notList = false;
				for(ChatServer server : Plugin.chatServers) {
					if(server.name.equalsIgnoreCase(args[2])) {
						if(!server.privateList.contains(args[1]))
							notList = true;
						if(!notList) {
							UtilPlayer.message(caller, F.base("Table", "Removing player: " + C.cYellow + args[1] + C.cGray + " from table: " + C.cYellow + args[2] ));
							server.privateList.remove(args[1]);
							UtilPlayer.message(caller, F.base("Table", "Player has been removed successfully." ));
							return;
						}
					}
					notFound = true;
				}
				if(notList) {
					UtilPlayer.message(caller, F.base("Table", "Player is not listed in this table." ));
					return;
				}
				if(notFound) {
					UtilPlayer.message(caller, F.base("Table", "There is no table called " + C.cYellow + args[2] + C.cGray  + ".") );
					return;
				}
			} catch(NullPointerException e) {
				UtilPlayer.message(caller, F.base("Table", "This table is not a private server thus no list is made." ));
				return;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("add")) {
				UtilPlayer.message(caller, F.base("Table", "Usage: " + C.cYellow + "/table add <name> <table>" ));
				return;
		}
		// Add mirrors del. A name already in the table's privateList is reported instead of being
		// added a second time.
		if(args.length == 3 && args[0].equalsIgnoreCase("add")) {
			try {
				if(!caller.hasPermission("table.add")) {
					UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
					return;
				}
				// alreadyList and notFound play the same roles as notList and notFound in del, and
				// alreadyList is checked first.
				boolean notFound = false, alreadyList = false;
				for(ChatServer server : Plugin.chatServers) {
					if(server.name.equalsIgnoreCase(args[2])) {
						if(server.privateList.contains(args[1]))
							alreadyList = true;
						if(!alreadyList) {
							UtilPlayer.message(caller, F.base("Table", "Adding player: " + C.cYellow + args[1] + C.cGray + " to table: " + C.cYellow + args[2] ));
							server.privateList.add(args[1]);
							UtilPlayer.message(caller, F.base("Table", "Player has been added successfully." ));
							return;
						}
					}
					notFound = true;
				}
				if(alreadyList) {
					UtilPlayer.message(caller, F.base("Table", "Player is already listed in this table." ));
					return;
				}
				if(notFound) {
					UtilPlayer.message(caller, F.base("Table", "There is no table called " + C.cYellow + args[2] + C.cGray  + ".") );
					return;
				}
			} catch(NullPointerException e) {
				UtilPlayer.message(caller, F.base("Table", "Error whilst parsing player to matching list." ));
				return;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("create")) {
			if(!caller.hasPermission("table.create")) {
				UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
				return;
			}
			UtilPlayer.message(caller, F.base("Table", "Creating new table-server: " + C.cYellow + "BLJ-" + (Plugin.chatServers.size() + 1)));
			final ChatServer newServer = new ChatServer(Plugin, false);
			Plugin.chatServers.add(newServer);
			UtilPlayer.message(caller, F.base("Table", "Successfully created table-server: " + C.cYellow + newServer.name));
		} else if(args.length == 2 && args[0].equalsIgnoreCase("create") && !args[1].equalsIgnoreCase("-p")) {
				if(!caller.hasPermission("table.create")) {
					UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
					return;
				}
				UtilPlayer.message(caller, F.base("Table", "Creating new table-server: " + C.cYellow + args[1]));
				final ChatServer newServer = new ChatServer(Plugin, args[1], false);
				Plugin.chatServers.add(newServer);
				UtilPlayer.message(caller, F.base("Table", "Successfully created table-server: " + C.cYellow + newServer.name));
		} else if(args.length == 2 && args[0].equalsIgnoreCase("create") && args[1].equalsIgnoreCase("-p")) {
			if(!caller.hasPermission("table.create")) {
				UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
				return;
			}
			UtilPlayer.message(caller, F.base("Table", "Creating new table-server: " + C.cYellow + "BLJ-" + (Plugin.chatServers.size() + 1)));
			final ChatServer newServer = new ChatServer(Plugin, args[1].equalsIgnoreCase("-p"));
			Plugin.chatServers.add(newServer);
			UtilPlayer.message(caller, F.base("Table", "Successfully created table-server: " + C.cYellow + newServer.name));
		} else if(args.length == 3 && args[0].equalsIgnoreCase("create")) {
			if(!caller.hasPermission("table.create")) {
				UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
				return;
			}
			UtilPlayer.message(caller, F.base("Table", "Creating new table-server: " + C.cYellow + args[1]));
			final ChatServer newServer = new ChatServer(Plugin, args[1], args[2].equalsIgnoreCase("-p"));
			Plugin.chatServers.add(newServer);
			UtilPlayer.message(caller, F.base("Table", "Successfully created table-server: " + C.cYellow + newServer.name));
		} else if(args.length == 1 && args[0].equalsIgnoreCase("join")) {
				// Join without an amount only prints the usage.
				UtilPlayer.message(caller, F.base("Table", "Usage: " + C.cYellow + "/table join <amount>" ));
				
		} else if((args.length == 2) && args[0].equalsIgnoreCase("join")) {
				// Join any open table with the bet in args[1]; this needs multiplayer.join.
				if(!caller.hasPermission("multiplayer.join")) {
					UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
					return;
				}
				// A caller already in a single or multiplayer game, or already bound to a table,
				// is refused. joinedServer is set below before addPlayer runs, so it also blocks a
				// repeat join during the 40-tick delay.
				if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying || Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti) {
					UtilPlayer.message(caller, F.base("Game", "You are already in a game."));
					return;
				}else if(Plugin.GetClients().Get(caller).Gambler().Condition().joinedServer) {
					UtilPlayer.message(caller, F.base("Table", "You already have joined a server."));
					return;
				}
				// With no tables at all, the refusal is sent from an async task 40 ticks later and
				// nothing else happens.
				if(Plugin.chatServers.isEmpty()) {
					Plugin.getPlugin().getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable() {
					    public void run() { 
							UtilPlayer.message(caller, F.base("Table", "No available servers found! Try again later."));
					    } 
					}, 40l);
					return; }
				// Scans tables by index. The bound lets s reach chatServers.size(), where get
				// throws IndexOutOfBoundsException, and the catch below turns that into the
				// no-table message. For example, with two tables that are both full, s goes 0, 1,
				// 2, and the third get throws.
				int s = 0;
				while (s <= Plugin.chatServers.size()) {
					try {
						final ChatServer server = Plugin.chatServers.get(s);
						double betAmount;
						// The bet is parsed and checked inside the loop, so a bad amount is
						// reported at the first table and ends the command there.
						try { betAmount = Double.parseDouble(args[1]);
						} catch (Exception e) {
							UtilPlayer.message(caller, F.base("Table", "Please enter a valid bet amount."));
							return; }
						// parseDouble accepts text such as NaN and Infinity, which the comparisons
						// below would not reject, so both are refused here.
						if(Double.isNaN(betAmount) || Double.isInfinite(betAmount)) {
							UtilPlayer.message(caller, F.base("Table", "Please enter a valid bet amount."));
							return; }
						// The bet must be no more than the bank balance and above zero. On refusal
						// the balance is shown to two places with half-even rounding, so a balance
						// of 10.5 prints as 10.50.
						if(betAmount > Plugin.GetClients().Get(caller).Gambler().Bank().Balance) {
							UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "You can't bet more than you already have."); 
							UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN)); 
							return; } if(betAmount <= 0) { UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "Your bet must me a postive balance."); 
							UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN)); 
							return; }
						// Tables with 3 or more players or in the INGAME state are skipped, and
						// the first other table in list order is joined.
						if(server.players.size() >= 3 || server.status == ChatStatus.INGAME) { 
							s++;
							continue; }
						// Push the index past the list so the scan stops
						s += 999;
						// The flag is set before the delayed addPlayer, so a second join issued
						// during the delay hits the joinedServer check.
						Plugin.GetClients().Get(caller).Gambler().Condition().joinedServer = true;
						UtilPlayer.message(caller, F.base("Table", "Joining table-server: " + C.cYellow + server.name));
						// The player and bet go to ChatServer.addPlayer in a sync task 40 ticks
						// later; nothing in this method takes the bet from the balance.
						Plugin.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable() {
						    public void run() { 
								server.addPlayer(caller, betAmount);
						    } 
						}, 40l);
						// With 999 added, s is past the size of any list shorter than 999 tables,
						// so the loop condition fails on re-test.
						continue;
					} catch (IndexOutOfBoundsException e) {
						Plugin.getPlugin().getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable() {
						    public void run() {
						    	UtilPlayer.message(caller, F.base("Table", "No available servers found! Try again later."));
						    } 
						}, 40l);
						break;
					}
				}
		} else if(args.length == 3 && args[0].equalsIgnoreCase("join")) {
			// Join a named table, with args[1] as the table name and args[2] as the bet. The same
			// permission, state and bet checks as the two-word join apply.
			if(!caller.hasPermission("multiplayer.join")) {
				UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
				return;
			}
			if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying || Plugin.GetClients().Get(caller).Gambler().Condition().isPlayingMulti) {
				UtilPlayer.message(caller, F.base("Game", "You are already in a game."));
				return;
			} else if(Plugin.GetClients().Get(caller).Gambler().Condition().joinedServer) {
				UtilPlayer.message(caller, F.base("Table", "You already have joined a table-server."));
				return;
			}
			if(Plugin.chatServers.isEmpty()) {
				Plugin.getPlugin().getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable() {
				    public void run() { 
						UtilPlayer.message(caller, F.base("Table", "No available servers found! Try again later."));
				    } 
				}, 40l);
				return; }
			int s = 0;
			while (s <= Plugin.chatServers.size()) {
				try {
					final ChatServer server = Plugin.chatServers.get(s);
					double betAmount;
					try { betAmount = Double.parseDouble(args[2]);
					} catch (Exception e) {
						UtilPlayer.message(caller, F.base("Table", "Please enter a valid bet amount."));
						return; }
					if(Double.isNaN(betAmount) || Double.isInfinite(betAmount)) {
						UtilPlayer.message(caller, F.base("Table", "Please enter a valid bet amount."));
						return; }
					if(betAmount > Plugin.GetClients().Get(caller).Gambler().Bank().Balance) {
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "You can't bet more than you already have."); 
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN)); 
						return; } if(betAmount <= 0) { UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "Your bet must me a postive balance."); 
						UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " \u2192 " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().Bank().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN)); 
						return; }
					// Names are compared case-insensitively, and the scan stops at the first
					// match. The bet is validated before the name, so a bad amount is reported
					// even for a table that does not exist.
					if(!server.name.equalsIgnoreCase(args[1])) { 
						s++;
						continue; }
					// A matched table with 3 or more players, or one in INGAME, refuses the caller
					// outright instead of trying another table.
					if(server.players.size() >= 3 || server.status == ChatStatus.INGAME) {
						UtilPlayer.message(caller, F.base("Table", "The server is already in-game."));
						return; }
					Plugin.GetClients().Get(caller).Gambler().Condition().joinedServer = true;
					UtilPlayer.message(caller, F.base("Table", "Joining table-server: " + C.cYellow + server.name));
					Plugin.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getPlugin(), new Runnable() {
					    public void run() { 
							server.addPlayer(caller, betAmount);
					    } 
					}, 40l);
					return;
				} catch (IndexOutOfBoundsException e) {
					Plugin.getPlugin().getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable() {
					    public void run() {
					    	UtilPlayer.message(caller, F.base("Table", "No table-server has been found with name: " + C.cYellow + args[1]));
					    } 
					}, 40l);
					break;
				}
			}
		} else if(!caller.hasPermission("multiplayer.join") && !caller.hasPermission("table.list") && !caller.hasPermission("table.create")) {
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
		} else {
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				
				UtilPlayer.message(caller, F.base("Table", "Listing commands:"));
					
				if(caller.hasPermission("multiplayer.join")) {
					UtilPlayer.message(caller, C.cYellow + "/table join <amount>" + C.cGray + " Join a table with other players and play.");
					UtilPlayer.message(caller, C.cYellow + "/table join <table> <amount>" + C.cGray + " Join a specific table with others.");
					UtilPlayer.message(caller, C.cYellow + "/table leave" + C.cGray + " Leave the table that you are currently in.");
				}
				
				if(caller.hasPermission("table.list")) {
					UtilPlayer.message(caller, C.cYellow + "/table list" + C.cGray + " List all online table-servers on this server.");
				}
				
				if(caller.hasPermission("table.create")) {
					UtilPlayer.message(caller, "");
					UtilPlayer.message(caller, C.cDAqua + "Table" + C.Bold + " \u2192 " + C.cGray + "Listing staff commands:");
					UtilPlayer.message(caller, C.cAqua + "/table create [-p]" + C.cGray + " Create a new table-server.");
					UtilPlayer.message(caller, C.cAqua + "/table create <name> [-p]" + C.cGray + " Create table with a custom name.");
				}
				if(caller.hasPermission("table.add")) {
					UtilPlayer.message(caller, C.cAqua + "/table add <name> <table>" + C.cGray + " Add player to a private table.");
				}
				if(caller.hasPermission("table.del")) {
					UtilPlayer.message(caller, C.cAqua + "/table del <name> <table>" + C.cGray + " Remove player from a private table.");
				}
				// Same toggle re-check as in the bare-command help, so bypass holders learn that
				// joins are closed.
				if(Plugin.getLobby().PlayToggled())
					UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				else {
					UtilPlayer.message(caller, "");
					UtilPlayer.message(caller, C.cRed + C.Bold + "WARNING: " + C.cGray + "Plays are disabled, nobody can join tables.");
					UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "=============================================");
				}
		}
	}
	
}
