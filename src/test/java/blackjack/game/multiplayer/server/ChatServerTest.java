/*
 * Checks the table-server lifecycle through typed commands: the countdown that starts once two
 * players sit and stops when one leaves, a join that arrives after the game has begun, and a
 * private table that seats only listed names.
 */
package blackjack.game.multiplayer.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blackjack.data.account.Gambler;

import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

class ChatServerTest extends HostTest {

    @Test
    void countdownStartsAtTwoAndIsCanceledUnderTwo() {
        type("join Staff", "op Staff", "Staff /table create");
        Gambler alex = join("Alex", 100);
        join("Bob", 100);
        type("Alex /table join 5", "Bob /table join 5");
        ChatServer table = games().chatServers.get(0);
        // Two seated players start a 10-second countdown, and the table becomes STARTING.
        assertTrue(ticks(40).contains("[Bob] Game → Game starting in 10 seconds..."));
        assertEquals(ChatServer.ChatStatus.STARTING, table.status);

        // One player is too few, so the countdown stops and the table goes back to WAITING.
        assertTrue(type("quit Bob").contains("[Alex] Game → Countdown canceled. Not enough players to start a game."));
        assertEquals(ChatServer.ChatStatus.WAITING, table.status);
        // 300 ticks is longer than the 10 seconds (10 × 20 = 200 ticks), yet no bet is taken.
        assertFalse(ticks(300).contains("Confirmed bet"));
        assertEquals(100, alex.Bank().Balance);
    }

    @Test
    void aJoinThatLandsAfterTheGameStartedIsTurnedAway() {
        type("join Staff", "op Staff", "Staff /table create");
        Gambler alex = join("Alex", 100);
        join("Bob", 100);
        Gambler carl = join("Carl", 100);
        type("Alex /table join 5", "Bob /table join 5");
        // Runs enough ticks for the game to begin before Carl's join is typed.
        ticks(40 + 180);
        type("Carl /table join 5");
        assertTrue(ticks(40).contains("[Carl] Table → The server is already in-game."));
        assertFalse(carl.Condition().joinedServer);
        // The running game took Alex's stake of 5; after 200 more ticks, Carl, who was turned
        // away, still has all 100.
        assertEquals(95, alex.Bank().Balance);
        ticks(200);
        assertEquals(95, alex.Bank().Balance);
        assertEquals(100, carl.Bank().Balance);
    }

    @Test
    void privateTableSeatsOnlyListedPlayers() {
        // -p makes the table named VIP private.
        type("join Staff", "op Staff", "Staff /table create VIP -p");
        Gambler bob = join("Bob", 100);
        type("Bob /table join VIP 5");
        assertTrue(ticks(40).contains("[Bob] Game → Your name is not on the list of this table."));
        assertFalse(bob.Condition().joinedServer);

        assertTrue(type("Staff /table add Bob VIP").contains("[Staff] Table → Player has been added successfully."));
        type("Bob /table join VIP 5");
        assertTrue(ticks(40).contains("[Bob] Game → Bob has joined the table (1/3)"));
        assertTrue(type("Staff /table del Bob VIP").contains("[Staff] Table → Player has been removed successfully."));
        // Removing the same name twice fails the second time, because the name is no longer
        // listed.
        assertTrue(type("Staff /table del Bob VIP").contains("[Staff] Table → Player is not listed in this table."));
    }
}
