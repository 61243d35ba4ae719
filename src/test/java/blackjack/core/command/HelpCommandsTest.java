/*
 * Checks the help commands as a player types them: /blackjack lists its topics, and each topic
 * name, in any case, shows that topic's commands. /rules pages through two pages.
 */
package blackjack.core.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

class HelpCommandsTest extends HostTest {

    @Test
    void blackjackListsTopicsAndShowsEach() {
        join("Alex", 0);
        assertTrue(type("Alex /blackjack").contains("[Alex] /blackjack game Information for in-game"));
        assertTrue(type("Alex /bj GAME").contains("[Alex] /hit, /stand, /double, /split, /surrender"));
        assertTrue(type("Alex /bj bank").contains("[Alex] /currency Change the currency"));
        assertTrue(type("Alex /bj player").contains("[Alex] /stats Take a look at your stats"));
        // An unknown topic produces no output at all.
        assertEquals("", type("Alex /bj other"));
    }

    @Test
    void rulesHasTwoPages() {
        join("Alex", 0);
        String first = type("Alex /rules");
        assertTrue(first.contains("[Alex] Hit: Player draws another card"));
        assertTrue(first.contains("[Alex] Page: 1 of 2 (/rules n)"));
        // The page number comes as the only argument.
        String second = type("Alex /rules 2");
        assertTrue(second.contains("[Alex] Split: If the player has a pair"));
        assertTrue(second.contains("[Alex] Page: 2 of 2 (/rules n)"));
    }
}
