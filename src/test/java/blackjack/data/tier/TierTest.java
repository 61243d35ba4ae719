/*
 * Unit checks of the multiplier bars and of tier experience. The Player writes its messages to a
 * buffer that is never read.
 */
package blackjack.data.tier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class TierTest {

    private final Player player = new Player("Alex", new PrintStream(new ByteArrayOutputStream()), new HashMap<Object, Object>());

    @Test
    void multiplierBarsFillThenRaiseItUpToTheCap() {
        Multiplier multiplier = new Multiplier();
        for (int i = 0; i < 5; i++) {
            multiplier.addBar();
        }
        // Five bars fill the boxes to 100%, but the multiplier rises only on the sixth bar, which
        // also empties the progress.
        assertEquals(0f, multiplier.m);
        assertTrue(ChatColor.stripColor(multiplier.getBar()).endsWith(" 100%"));
        assertEquals("5/5 (0 boxes left)", ChatColor.stripColor(multiplier.getBoxesLeft()));
        multiplier.addBar();
        assertEquals(0.5f, multiplier.m);
        assertEquals(0, multiplier.barProgress);
        assertEquals(6, multiplier.getBars());
        // However many more bars are added, m never goes above 3, and the bar count stops at 8.
        for (int i = 0; i < 100; i++) {
            multiplier.addBar();
            assertTrue(multiplier.m <= 3);
        }
        assertEquals(3f, multiplier.m);
        assertEquals(8, multiplier.getBars());
    }

    @Test
    void experienceCountsTheMultiplierAndRaisesTheTierUpToX() {
        PlayerTier tier = new PlayerTier(null);
        tier.multiplier.m = 1.5f;
        tier.executeThings(player, 100, 0);
        // With m = 1.5, 100 experience counts as 100 × (1 + 1.5) = 250, in both the held and the
        // total amount.
        assertEquals(250f, tier.expHave);
        assertEquals(250, tier.expTotal);

        tier.multiplier.m = 0;
        tier.expHave = 9999;
        // 9999 + 1 reaches 10000, which raises the tier to II and starts the held experience again
        // from 0.
        tier.executeThings(player, 1, 0);
        assertEquals(Tier.II, tier.tier);
        assertEquals(0f, tier.expHave);

        tier.tier = Tier.X;
        tier.expHave = 49999;
        // At X the tier rises no further; the bar shows full instead.
        tier.executeThings(player, 1, 0);
        assertEquals(Tier.X, tier.tier);
        assertTrue(ChatColor.stripColor(tier.getBar()).endsWith(" 100%"));
    }
}
