/*
 * Types the data commands as players would and checks both the replies and the stored values:
 * stats, tier, bank, currency, the staff-only account command and lend. join gives a player a
 * starting balance, and "op" gives staff rank, which the account and lend tests need before their
 * second attempt.
 */
package blackjack.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blackjack.data.account.Gambler;
import blackjack.data.bank.Bank;

import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

class DataCommandsTest extends HostTest {

    @Test
    void statsShowsAPercentageOnlyWhenItCanBeFormed() {
        Gambler alex = join("Alex", 0);
        // With no games played there is nothing to divide by, so a dash stands in for the
        // percentage.
        assertTrue(type("Alex /stats").contains("[Alex] Win Percentage: -%"));
        alex.Stat().gamesWon = 1;
        alex.Stat().gamesLost = 3;
        alex.Stat().timesPlayed = 4;
        String text = type("Alex /stats");
        assertTrue(text.contains("[Alex] Games Won: 1 of 4"));
        // 1 win in 4 games gives 1 / 4 = 25.0%.
        assertTrue(text.contains("[Alex] Win Percentage: 25.0%"));
    }

    @Test
    void tierShowsTierAndMultiplier() {
        Gambler alex = join("Alex", 0);
        alex.PlayerTier().expHave = 2500;
        String text = type("Alex /tier");
        // 2500 of the 10000 needed leaves 10000 − 2500 = 7500 to go.
        assertTrue(text.contains("[Alex]   Experience left: 2500/10000 (7500exp left)"));
        // A new player has a multiplier of x0.0 and none of the 5 boxes filled.
        assertTrue(text.contains("[Alex]   Multiplier (x0.0): "));
        assertTrue(text.contains("[Alex]   Boxes left: 0/5 (5 boxes left)"));
    }

    @Test
    void bankShowsAccountAndLendAndOtherwiseComingSoon() {
        Gambler alex = join("Alex", 12.5);
        String text = type("Alex /bank");
        assertTrue(text.contains("[Alex] Personal Bank Number: " + alex.Bank().bankNumber));
        assertTrue(text.contains("[Alex] Balance: $12.50"));
        assertTrue(text.contains("[Alex] Lend Active: False"));
        // Lending is not available yet, so the balance must stay at 12.5.
        assertTrue(type("Alex /bank lend 5").contains("[Alex] Bank → This feature is coming soon (Blackjack v1.0.6)"));
        assertEquals(12.5, alex.Bank().Balance);
    }

    @Test
    void currencySetsTheSymbolAndRefusesOtherText() {
        Gambler alex = join("Alex", 1);
        // A lower-case code is accepted, and the balance is then shown with the new symbol.
        assertTrue(type("Alex /currency eur").contains("[Alex] Currency → Currency has been set to: €"));
        assertTrue(type("Alex /bank").contains("[Alex] Balance: €1.00"));
        // An unknown code is refused and the currency stays EUR.
        assertTrue(type("Alex /currency XYZ").contains("[Alex] Currency → Invalid currency: XYZ"));
        assertEquals(Bank.Currency.EUR, alex.Bank().currency);
    }

    @Test
    void accountChangesAnOnlinePlayersBalanceForStaffOnly() {
        join("Alex", 0);
        Gambler bob = join("Bob", 0);
        // Without staff rank, even a change to one's own balance is refused.
        assertTrue(type("Bob /acc Bob add 100").contains("[Bob] Permission → You do not have permission to execute this."));
        type("op Alex");
        String text = type("Alex /acc Bob add 100");
        assertTrue(text.contains("[Alex] Properties → Bob received $100.00 from Alex"));
        assertTrue(text.contains("[Bob] Properties → You received $100.00 from Alex"));
        text = type("Alex /acc Bob deduct 30");
        assertTrue(text.contains("[Alex] Properties → Bob had $30.00 deducted by Alex"));
        assertTrue(text.contains("[Bob] Properties → You had $30.00 deducted by Alex"));
        // 100 added, then 30 taken: 100 − 30 = 70.
        assertEquals(70, bob.Bank().Balance);
        // The lower-case name still finds Bob.
        type("Alex /acc bob set 5");
        assertEquals(5, bob.Bank().Balance);
        // A non-numeric amount and a player who is not online both get the usage line and leave
        // the balance at 5.
        assertTrue(type("Alex /acc Bob add ten").contains("[Alex] Properties → Usage: /acc <player> add/deduct/set <amount>"));
        assertTrue(type("Alex /acc Carl add 1").contains("Usage: /acc <player> add/deduct/set <amount>"));
        assertEquals(5, bob.Bank().Balance);
    }

    @Test
    void lendMonitorsAndRemovesForStaff() {
        join("Alex", 0);
        Gambler bob = join("Bob", 0);
        bob.Lend().setActive(true);
        bob.Lend().setLendAmount(50);
        assertTrue(type("Alex /lend monitor Bob").contains("[Alex] Permission → You do not have permission to execute this."));
        type("op Alex");
        String text = type("Alex /lend monitor Bob");
        assertTrue(text.contains("[Alex] Lend Active: True"));
        assertTrue(text.contains("[Alex] Lend Amount: $50.00"));
        // Removing clears both the flag and the amount; a second removal is refused because
        // nothing is active.
        assertTrue(type("Alex /lend remove Bob").contains("Successully removed lend from player: Bob"));
        assertFalse(bob.Lend().lendActive);
        assertEquals(0, bob.Lend().lendAmount);
        assertTrue(type("Alex /lend remove Bob").contains("This player does not have an active lend."));
    }
}
