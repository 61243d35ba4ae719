/*
 * Plays whole table rounds through typed commands and server ticks, and checks turn order, stakes,
 * payouts and what leaving does. The helpers seat players at one table, wait for whoever has the
 * turn, and stand for everyone. Since the deal is unknown, each check compares the balance with
 * the outcome that player was told. Every player starts with 100, so the balance minus what
 * remained after the stake is the payout.
 */
package blackjack.game.multiplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blackjack.game.multiplayer.server.ChatServer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

/**
 * Cards and turn order are random, so each test checks what holds whatever is dealt.
 */
class MultiGameTest extends HostTest {

    /** A staff member makes table BLJ-1 and the players, each with 100, sit at it with the bet. */
    private ChatServer seat(String bet, String... names) {
        type("join Staff", "op Staff", "Staff /table create");
        for (String name : names) {
            join(name, 100);
            type(name + " /table join " + bet);
        }
        // Join results appear only once ticks have run, so 40 are run before the table is
        // returned.
        ticks(40);
        return games().chatServers.get(0);
    }

    /** Whoever has the turn stands, until the round is settled; turns records who played. */
    private String standAll(List<String> turns, String... names) {
        return until(() -> {
            for (String name : names) {
                // Only a player offered a choice is sent /stand, so turns records who was given a
                // turn, in order.
                if (gambler(name).Condition().hasChoice) {
                    turns.add(name);
                    server.dispatch(name + " /stand");
                }
            }
            // Ends once none of the listed players is still in a table game.
            return Arrays.stream(names).noneMatch(name -> gambler(name).Condition().isPlayingMulti);
        });
    }

    /** The payout matches the outcome the player was told, for a stake taken from 100. */
    private void assertPaid(String text, String name, double stake) {
        // With a stake of 5, a win leaves 95 + 10 = 105, so paid = 10 = 2 × stake; a push returns
        // 5; a loss 0.
        double paid = gambler(name).Bank().Balance - (100 - stake);
        assertEquals(text.contains("[" + name + "] Game → YOU WON!") ? 2 * stake : text.contains("[" + name + "] Game → PUSH!") ? stake : 0, paid, name);
    }

    private String turn(String... names) {
        // Waits until one of the players is offered a choice, then returns the first such name in
        // argument order.
        until(() -> Arrays.stream(names).anyMatch(name -> gambler(name).Condition().hasChoice));
        return Arrays.stream(names).filter(name -> gambler(name).Condition().hasChoice).findFirst().get();
    }

    @Test
    void tableRoundIsPlayedInTurnAndSettledForEveryone() {
        type("join Staff", "op Staff");
        assertTrue(type("Staff /table create").contains("[Staff] Table → Successfully created table-server: BLJ-1"));
        type("Staff /table list");
        // A new table waits with 0 of its 3 seats taken.
        assertTrue(ticks(40).contains("[Staff] - BLJ-1, Status: Waiting, Players: 0/3"));
        join("Alex", 100);
        join("Bob", 100);
        // A second join by the same player is refused.
        assertTrue(type("Alex /table join 5", "Alex /table join 5").contains("[Alex] Table → You already have joined a server."));
        assertTrue(ticks(40).contains("[Alex] Game → Alex has joined the table (1/3)"));
        assertTrue(type("Alex /table leave").contains("[Alex] Game → You have left table-server: BLJ-1"));
        // Both join forms: stake only, or table name then stake.
        type("Alex /table join 5", "Bob /table join BLJ-1 5");
        assertTrue(ticks(40).contains("[Alex] Game → Game starting in 10 seconds..."));

        List<String> turns = new ArrayList<String>();
        String text = standAll(turns, "Alex", "Bob");
        // Compared as sets, so the check holds whatever order the turns came in.
        assertEquals(new HashSet<String>(Arrays.asList("Alex", "Bob")), new HashSet<String>(turns));
        assertTrue(text.contains("[Alex] Game → Next player turn: Dealer"));
        assertPaid(text, "Alex", 5);
        assertPaid(text, "Bob", 5);
        assertEquals(1, gambler("Bob").Stat().timesPlayed);
        ChatServer table = games().chatServers.get(0);
        // Settling returns the table to WAITING with no one seated.
        assertEquals(ChatServer.ChatStatus.WAITING, table.status);
        assertTrue(table.players.isEmpty());
    }

    @Test
    void threePlayersEachPlayATurnBeforeTheDealer() {
        seat("5", "Alex", "Bob", "Carl");
        List<String> turns = new ArrayList<String>();
        String text = standAll(turns, "Alex", "Bob", "Carl");
        // Three entries with three different names: each player stood exactly once.
        assertEquals(3, turns.size());
        assertEquals(3, new HashSet<String>(turns).size());
        for (String name : turns) {
            assertPaid(text, name, 5);
        }
    }

    @Test
    void doubleTakesOneMoreStakeAndSurrenderGivesBackHalf() {
        seat("10", "Alex", "Bob");
        String doubler = turn("Alex", "Bob");
        String other = doubler.equals("Alex") ? "Bob" : "Alex";
        String text = type(doubler + " /double");
        // Double takes a second stake of 10: 100 − 10 − 10 = 80.
        assertEquals(80, gambler(doubler).Bank().Balance);
        text += until(() -> gambler(other).Condition().hasChoice);
        text += type(other + " /surrender");
        // Surrender returns half of 10: 90 + 5 = 95, and the dealer's result does not change it
        // later.
        assertEquals(95, gambler(other).Bank().Balance);
        text += until(() -> !gambler(doubler).Condition().isPlayingMulti);
        // The doubled stake is 20, so a win pays 40.
        assertPaid(text, doubler, 20);
        assertEquals(95, gambler(other).Bank().Balance);
    }

    @Test
    void eachSplitHandIsPaidForItselfAgainstTheDealer() {
        // Seats nobody here; both players join inside the loop, so every round starts at the same
        // table.
        seat("10");
        join("Alex", 100);
        join("Bob", 100);
        // Whoever is dealt a pair splits and hits each hand to 21 or over; the others stand. A split
        // hand must have won against a dealer who stood and one who went over 21.
        boolean wonAgainstStand = false;
        boolean wonAgainstBust = false;
        for (int round = 0; round < 4000 && !(wonAgainstStand && wonAgainstBust); round++) {
            // Rejoining works each round because settling empties the table.
            type("Alex /table join 10", "Bob /table join 10");
            List<String> splitters = new ArrayList<String>();
            // Waiting until Bob is in the game keeps the next wait from ending before the round
            // has begun.
            String text = until(() -> gambler("Bob").Condition().isPlayingMulti);
            text += until(() -> {
                for (String name : new String[] {"Alex", "Bob"}) {
                    if (gambler(name).Condition().hasChoice) {
                        if (gambler(name).Condition().canSplit) {
                            splitters.add(name);
                        }
                        // A player offered canSplit splits; one who has split hits at every later
                        // prompt; everyone else stands.
                        server.dispatch(name + (gambler(name).Condition().canSplit ? " /split" : splitters.contains(name) ? " /hit" : " /stand"));
                    }
                }
                return !gambler("Alex").Condition().isPlayingMulti && !gambler("Bob").Condition().isPlayingMulti;
            });
            for (String name : splitters) {
                // Splitting with limit -1 keeps trailing empty pieces, so pieces − 1 counts every
                // occurrence of the line.
                int won = text.split("\\[" + name + "\\] Game → YOU WON!", -1).length - 1;
                int pushed = text.split("\\[" + name + "\\] Game → PUSH!", -1).length - 1;
                // Two stakes of 10 leave 80; each winning hand pays 20 and each push 10.
                assertEquals(20 * won + 10 * pushed, gambler(name).Bank().Balance - 80, text);
                // A dealer total of 22 to 29 on the winning line means the dealer went over 21.
                boolean dealerBust = text.matches("(?s).*\\[" + name + "\\] Game → YOU WON! Dealer had a 2[2-9].*");
                wonAgainstStand |= won > 0 && !dealerBust;
                wonAgainstBust |= won > 0 && dealerBust;
            }
            // Balances go back to 100, so the sum above holds in the next round too.
            gambler("Alex").Bank().Balance = 100;
            gambler("Bob").Bank().Balance = 100;
        }
        assertTrue(wonAgainstStand && wonAgainstBust);
    }

    @Test
    void aPlayerWhoLeavesTheServerIsTakenOffTheTable() {
        ChatServer table = seat("5", "Alex", "Bob");
        String leaver = turn("Alex", "Bob");
        String other = leaver.equals("Alex") ? "Bob" : "Alex";
        Player leaving = Bukkit.getPlayerExact(leaver);
        MultiGame game = table.multiGame;
        // Quitting the server takes the leaver off both the table and the running game, and the
        // player who stays is told the new count.
        assertTrue(type("quit " + leaver).contains("[" + other + "] Game → " + leaver + " has left the table (1/3)"));
        assertFalse(table.players.containsKey(leaving));
        assertFalse(game.players.contains(leaving));
        until(() -> gambler(other).Condition().hasChoice);
        // The turn passes to the player who stays.
        assertTrue(gambler(other).Condition().hasChoice);
    }

    @Test
    void aLonePlayerWhoLeavesAWaitingTableIsTakenOffWithoutError() {
        ChatServer table = seat("5", "Alex");
        PrintStream err = System.err;
        // System.err is pointed at the test stream so that a logged exception would show in the
        // typed text; finally restores it for the tests that follow.
        System.setErr(stream);
        try {
            assertFalse(type("quit Alex").contains("Exception"));
        } finally {
            System.setErr(err);
        }
        assertTrue(table.players.isEmpty());
        type("Staff /table list");
        assertTrue(ticks(40).contains("[Staff] - BLJ-1, Status: Waiting, Players: 0/3"));
    }

    @Test
    void theDealerPlaysWhenTheLastPlayerToPlayLeavesOnTheirTurn() {
        seat("5", "Alex", "Bob");
        String first = turn("Alex", "Bob");
        String last = first.equals("Alex") ? "Bob" : "Alex";
        type(first + " /stand");
        until(() -> gambler(last).Condition().hasChoice);
        // The last player quits on their own turn; the dealer must still play, and the first
        // player must still be paid.
        String text = type("quit " + last);
        text += until(() -> !gambler(first).Condition().isPlayingMulti);
        assertTrue(text.contains("[" + first + "] Game → Next player turn: Dealer"));
        assertPaid(text, first, 5);
        // The round counts as played for the player who stayed.
        assertEquals(1, gambler(first).Stat().timesPlayed);
    }
}
