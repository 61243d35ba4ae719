/*
 * Checks the per-player sidebar and the /toggleplay switch. The board helper builds the exact text
 * that the server's board line prints, and the tests trace the sidebar from placeholders to live
 * values, check that its rows are left out when useScoreboard is off, and check which commands
 * refuse while plays are disabled.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blackjack.data.account.Gambler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

class LobbyManagerTest extends HostTest {

    private static String board(String balance, String tier, String exp, String ratio, String losses, String wins) {
        // Every row, the last one too, is followed by a line separator because each row is printed
        // on its own line, and values such as "$12.50 " keep their trailing space.
        return String.join(System.lineSeparator(), "♠ ♦ ♥ ♣ ♠ ♦ ♥ ♣ ♠ ♦ ♥ ", "Gambler", "Alex", " ", "Balance", balance, "    ", "Tier", tier, "     ",
                "Stats", "Exp → " + exp, "Ratio → " + ratio, "Losses → " + losses, "Wins → " + wins, "----------------") + System.lineSeparator();
    }

    @Test
    void sidebarLoadsThenRefreshesEverySecond() {
        Gambler alex = join("Alex", 12.5);
        ticks(3);
        assertEquals(board("loading...", "loading...", "loading...", "loading...", "loading...", "loading..."), type("board Alex"));
        alex.Stat().gamesWon = 3;
        alex.Stat().gamesLost = 1;
        // With the 3 earlier ticks this makes 20, one second at 20 ticks a second, so the refresh
        // has run: 12.5 shows as $12.50 and 3 wins over 1 loss gives a ratio of 3.00.
        ticks(17);
        assertEquals(board("$12.50 ", "I - 1/10", "0/10000", "3.00 ", "1 ", "3 "), type("board Alex"));

        // Kept before the quit, which removes Alex from the online players, so his board can still
        // be read afterwards.
        Player player = Bukkit.getPlayerExact("Alex");
        type("quit Alex");
        assertFalse(player.getScoreboard().sidebar().contains("Alex"));
    }

    @Test
    void sidebarRowsAreNotDrawnWithoutUseScoreboard() {
        plugin.getConfig().set("useScoreboard", false);
        join("Alex", 0);
        ticks(30);
        assertEquals("Player Data" + System.lineSeparator(), type("board Alex"));
    }

    @Test
    void togglePlayTellsEveryoneAndStopsNewGames() {
        join("Alex", 100);
        join("Bob", 100);
        String text = type("Bob /toggleplay");
        assertTrue(text.contains("[Alex] Options → Allow plays: Disabled"));
        assertTrue(text.contains("[Bob] Options → Do /toggleplay to enable plays on the server."));
        assertTrue(type("Bob /bet 10").contains("[Bob] Game → A staff member has disabled all games."));
        assertTrue(type("Bob /table").contains("[Bob] Game → A staff member has disabled all games."));
        assertTrue(type("op Alex", "Alex /table").contains("[Alex] WARNING: Plays are disabled, nobody can join tables."));
        assertTrue(type("Bob /toggleplay").contains("[Alex] Options → Allow plays: Enabled"));
        assertTrue(type("Bob /bet 10").contains("[Bob] Game → Confirmed bet: $10.00"));
    }
}
