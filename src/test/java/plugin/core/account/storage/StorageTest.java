/*
 * Checks that player data round-trips through the YAML files. A first join writes a file named by
 * the offline UUID with default values and adds a name log entry, a later join loads that file
 * instead, and every field set on the in-memory Gambler comes back after a quit, a restart and a
 * new join.
 */
package plugin.core.account.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blackjack.data.account.Gambler;
import blackjack.data.bank.Bank;
import blackjack.data.tier.Tier;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import plugin.core.command.HostTest;

class StorageTest extends HostTest {

    @Test
    void firstJoinWritesDefaultsAndALaterJoinLoadsThem() {
        // The file name minus .yml is the offline UUID that Storage uses as its key.
        String uuid = playerFile("Alex").getName().replace(".yml", "");
        assertFalse(Storage.playerExists(uuid));
        assertTrue(type("join Alex").contains("created player: Alex"));
        assertTrue(Storage.playerExists(uuid));
        FileConfiguration data = Storage.getPlayerData(uuid);
        assertEquals("Alex", data.getString("account.name"));
        assertEquals("USD", data.getString("account.currency"));
        // This reads as "0", not "0.0", so the default balance is not written as a double.
        assertEquals("0", data.getString("bank.accountBalance"));
        assertEquals("I", data.getString("tier.name"));
        String number = data.getString("bank.accountNumber");
        // Shape 0NN-850-NNNNN, for example 012-850-34567.
        assertTrue(number.matches("0\\d\\d-850-\\d{5}"));
        // The name to UUID log is written to disk on join.
        assertEquals(uuid, YamlConfiguration.loadConfiguration(new File(folder, "Blackjack/players/log.yml")).getString("ALEX"));

        type("quit Alex");
        assertTrue(type("join Alex").contains("loaded player: Alex"));
        // The same number after a rejoin shows that it was read back from the file rather than
        // drawn again.
        assertEquals(number, gambler("Alex").Bank().bankNumber);
    }

    @Test
    void everyFieldSavedOnQuitReadsBackAfterARestart() throws Exception {
        // Balance, currency and tier all differ from the first-join defaults, so none of them can
        // pass by reading a fresh file.
        Gambler before = join("Alex", 123.5);
        before.Bank().currency = Bank.Currency.GBP;
        before.Stat().gamesWon = 3;
        before.Stat().gamesLost = 2;
        before.Stat().timesPlayed = 5;
        before.Stat().moneyEarned = 40.5;
        before.Stat().blackjackHits = 1;
        before.Lend().setActive(true);
        before.Lend().setLendAmount(50);
        before.Lend().setCreated(1000L);
        before.Lend().setExpire(2000L);
        before.PlayerTier().tier = Tier.III;
        before.PlayerTier().expTotal = 30000;
        before.PlayerTier().expHave = 1234.5f;
        before.PlayerTier().multiplier.m = 1.5f;
        before.PlayerTier().multiplier.barProgress = 2;
        // Alex quits first, so the new server finds him offline and rebuilds his Gambler from the
        // file when he joins.
        type("quit Alex");
        restart();
        type("join Alex");

        Gambler after = gambler("Alex");
        assertEquals(before.Bank().bankNumber, after.Bank().bankNumber);
        assertEquals(123.5, after.Bank().Balance);
        assertEquals(Bank.Currency.GBP, after.Bank().currency);
        assertEquals(3, after.Stat().gamesWon);
        assertEquals(2, after.Stat().gamesLost);
        assertEquals(5, after.Stat().timesPlayed);
        assertEquals(40.5, after.Stat().moneyEarned);
        assertEquals(1, after.Stat().blackjackHits);
        assertTrue(after.Lend().lendActive);
        assertEquals(50, after.Lend().lendAmount);
        assertEquals(1000L, after.Lend().lendDate);
        assertEquals(2000L, after.Lend().lendExpire);
        assertEquals(Tier.III, after.PlayerTier().tier);
        // The multiplier's tier was never set, yet it follows the loaded tier.
        assertEquals(Tier.III, after.PlayerTier().multiplier.tier);
        assertEquals(30000, after.PlayerTier().expTotal);
        // 1234.5 and 123.5 are exact in float and double, so exact equality holds here.
        assertEquals(1234.5f, after.PlayerTier().expHave);
        assertEquals(1.5f, after.PlayerTier().multiplier.m);
        assertEquals(2, after.PlayerTier().multiplier.barProgress);
    }
}
