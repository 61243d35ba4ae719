/*
 * Checks command parsing: a bare /bet and an upper-case /BET with trailing spaces get the same
 * account prompt, a non-numeric amount gets a different game prompt, and an unregistered command
 * gets the server's Unknown command reply.
 */
package plugin.core.command;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandCenterTest extends HostTest {

    @Test
    void argsAreNullWhenNoWordsFollowTheCommand() {
        join("Alex", 100);
        assertTrue(type("Alex /bet").contains("[Alex] Account → Please confirm your bet with /bet <amount>"));
        assertTrue(type("Alex /BET   ").contains("[Alex] Account → Please confirm your bet with /bet <amount>"));
        assertTrue(type("Alex /bet abc").contains("[Alex] Game → Please confirm your bet with /bet [Bet]"));
        assertTrue(type("Alex /nosuch").contains("[Alex] Unknown command."));
    }
}
