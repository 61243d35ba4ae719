/*
 * Plays single-player rounds through /bet and the action commands, and checks stakes, payouts,
 * stats and flags. play bets 10, waits for the first prompt, sends one action and runs until the
 * round ends. The loops set the balance back to 100 and replay rounds until an uncommon deal, such
 * as a pair or a double bust, has been seen, and fail if it never comes.
 */
package blackjack.game.singleplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blackjack.data.account.Gambler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

/**
 * Cards are random, so each test checks what holds whatever is dealt: the stake, the payout the
 * outcome names and the flags at the end.
 */
class GameTest extends HostTest {

    /** Plays on from the first prompt with the given command, then lets the dealer settle. */
    private String play(Gambler alex, String command) {
        assertTrue(type("Alex /bet 10").contains("[Alex] Game → Confirmed bet: $10.00"));
        assertEquals(90, alex.Bank().Balance);
        // The prompt appears only after ticks run, so 40 are run before the action is sent.
        assertTrue(ticks(40).contains("[Alex] Game → Actions: /hit, /stand, /double"));
        String text = type("Alex " + command);
        // Runs until the round is over, adding that output to the action's reply.
        return text + until(() -> !alex.Condition().isPlaying);
    }

    @Test
    void betThenStandSettlesTheRound() {
        Gambler alex = join("Alex", 100);
        // NaN is refused with the message for non-positive amounts, and no money is taken.
        assertTrue(type("Alex /bet NaN").contains("[Alex] Account → You can't bet less than or equal to $0.00"));
        assertEquals(100, alex.Bank().Balance);
        String text = play(alex, "/stand");
        assertFalse(alex.Condition().isPlaying);
        assertEquals(1, alex.Stat().timesPlayed);
        // A win gives 90 + 2 × 10 = 110, a push returns the 10, and a loss leaves 90.
        if (text.contains("YOU WON!")) {
            assertEquals(110, alex.Bank().Balance);
            assertEquals(1, alex.Stat().gamesWon);
        } else if (text.contains("PUSH!")) {
            assertEquals(100, alex.Bank().Balance);
            // A push counts as played, but as neither won nor lost.
            assertEquals(0, alex.Stat().gamesWon + alex.Stat().gamesLost);
        } else {
            assertTrue(text.contains("[Alex] Game → You have lost this hand."));
            assertEquals(90, alex.Bank().Balance);
            assertEquals(1, alex.Stat().gamesLost);
        }
        // Once the round is settled, a new bet is accepted.
        assertTrue(type("Alex /bet 10").contains("Confirmed bet"));
    }

    @Test
    void surrenderGivesBackHalfAndDoubleTakesASecondStake() {
        Gambler alex = join("Alex", 100);
        // Surrender returns half of the 10 stake: 90 + 5 = 95, and counts as a loss.
        assertTrue(play(alex, "/surrender").contains("[Alex] Bank → Balance = $90.00 + $5.00 = $95.00"));
        assertEquals(95, alex.Bank().Balance);
        assertEquals(1, alex.Stat().gamesLost);

        // Doubles until the third card busts the hand; every doubled round counts as played.
        boolean doubledBust = false;
        Pattern bust = Pattern.compile("BUST! Dealer had a \\d+, and you had a (\\d+)");
        for (int round = 1; round <= 200 && !doubledBust; round++) {
            alex.Bank().Balance = 100;
            int played = alex.Stat().timesPlayed;
            String text = play(alex, "/double");
            double paid = alex.Bank().Balance - 80;
            // The doubled stake is 20 (100 − 80): a win pays 40, a push 20, a loss 0.
            assertEquals(text.contains("YOU WON!") ? 40 : text.contains("PUSH!") ? 20 : 0, paid);
            assertEquals(played + 1, alex.Stat().timesPlayed);
            Matcher matcher = bust.matcher(text);
            // Only a player total over 21 counts as a doubled bust.
            if (matcher.find() && Integer.parseInt(matcher.group(1)) > 21) {
                assertTrue(text.contains("[Alex] Game → You have lost this hand."));
                doubledBust = true;
            }
        }
        assertTrue(doubledBust);
    }

    @Test
    void aBustHandIsSettledWhateverTheDealerDraws() {
        Gambler alex = join("Alex", 100);
        boolean dealerBust = false;
        Pattern bust = Pattern.compile("BUST! Dealer had a (\\d+), and you had a (\\d+)");
        // Repeats until a round where both the player and the dealer went over 21, since
        // dealerBust is set only on a player bust.
        for (int round = 1; round <= 200 && !dealerBust; round++) {
            alex.Bank().Balance = 100;
            int lost = alex.Stat().gamesLost;
            type("Alex /bet 10");
            String text = until(() -> {
                if (alex.Condition().hasChoice) {
                    // Hits at every prompt until the round ends.
                    server.dispatch("Alex /hit");
                }
                return !alex.Condition().isPlaying;
            });
            assertFalse(alex.Condition().isPlaying);
            Matcher matcher = bust.matcher(text);
            // Hitting can also stop at 21; only a hand over 21 is checked.
            if (matcher.find() && Integer.parseInt(matcher.group(2)) > 21) {
                assertEquals(lost + 1, alex.Stat().gamesLost);
                // A player over 21 loses the stake even when the dealer also goes over 21.
                assertEquals(90, alex.Bank().Balance);
                dealerBust = Integer.parseInt(matcher.group(1)) > 21;
            }
        }
        assertTrue(dealerBust);
    }

    @Test
    void splitTakesASecondStakeAndEachHandIsPaidOnce() {
        Gambler alex = join("Alex", 100);
        // Hitting at every prompt ends each hand at 21, where it stands by itself, or over 21.
        boolean pushed = false;
        for (int round = 0; round < 4000 && !pushed; round++) {
            alex.Bank().Balance = 100;
            type("Alex /bet 10");
            ticks(40);
            // Only a pair is split; any other deal is surrendered to end the round quickly.
            if (alex.Condition().card1 != alex.Condition().card2) {
                type("Alex /surrender");
                continue;
            }
            int played = alex.Stat().timesPlayed;
            String text = type("Alex /split");
            // The split takes a second stake of 10: 100 − 10 − 10 = 80.
            assertEquals(80, alex.Bank().Balance);
            text += until(() -> {
                if (alex.Condition().hasChoice) {
                    server.dispatch("Alex /hit");
                }
                return !alex.Condition().isPlaying;
            });
            // 100 more ticks, so the settlement lines for both hands are in the text.
            text += ticks(100);
            // Counts across both hands; limit -1 keeps trailing empty pieces, so pieces − 1 is the
            // number of occurrences.
            int won = text.split("YOU WON!", -1).length - 1;
            int push = text.split("PUSH!", -1).length - 1;
            // Two stakes leave 80; each winning hand adds 20 and each push 10.
            assertEquals(80 + 20 * won + 10 * push, alex.Bank().Balance, text);
            // A split round counts as one game played.
            assertEquals(played + 1, alex.Stat().timesPlayed, text);
            // The loop stops once a split hand has pushed.
            pushed = push > 0;
        }
        assertTrue(pushed);
    }
}
