/*
 * Builds coloured chat strings for bank transfers and blackjack results, and every message passes
 * through base() for a shared "module → text" prefix. The end* methods get only the new balance
 * and the bet, so each one works the old balance backwards and prints an "old + gain = new" sum.
 * All amounts are shown through BigDecimal at two decimals with HALF_EVEN rounding.
 */
package plugin.core.utilities;

import blackjack.data.bank.Bank;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.entity.Player;

/**
 * The F class allows to store repetitive messages at one place
 */
public class F {

    /**
     * For ADD and DEDUCT, action picks the wording: "SEND" gives the caller's view naming the
     * target, "RECEIVE" gives the target's view. Any other action, or any other type, falls
     * through to the empty string at the end. SET ignores both action and caller.
     */
    public static String accountProperties(String action, Player caller, Player player, double amount, Bank.Type type) {
        // new BigDecimal(double) holds the exact binary value of the double, so setScale rounds
        // that value to cents with banker's rounding for display.
        BigDecimal Amount = new BigDecimal(amount).setScale(2, RoundingMode.HALF_EVEN);
        switch(type) {
            case ADD: {
                if(action.equalsIgnoreCase("SEND")) {
                    return F.base("Properties", C.cYellow + player.getName() + C.cGray + " received " + C.cYellow + "$" + Amount + C.cGray + " from " + C.cYellow + caller.getName());
                } else if(action.equalsIgnoreCase("RECEIVE")) {
                    return F.base("Properties", "You received " + C.cYellow + "$" + Amount + C.cGray + " from " + C.cYellow + caller.getName());
                }
                break;
            } case DEDUCT: {
                if(action.equalsIgnoreCase("SEND")) {
                    return F.base("Properties", C.cYellow + player.getName() + C.cGray + " had " + C.cYellow + "$" + Amount + C.cGray + " deducted by " + C.cYellow + caller.getName());
                } else if(action.equalsIgnoreCase("RECEIVE")) {
                    return F.base("Properties", "You had " + C.cYellow + "$" + Amount + C.cGray + " deducted by " + C.cYellow + caller.getName());
                }
                break;
            } case SET: {
                return F.base("Properties", C.cYellow + player.getName() + C.cGray + " his/her balance has been set to " + C.cYellow + "$" + Amount);
            }
            default:
                break;
        }
        // Callers get "" for any combination the switch did not match.
        return "";
    }

    /**
     * Treats the blackjack payout as the returned stake plus winnings (2 × bet) and a bonus of 1.5
     * × bet. With bet 10 and new balance 135, the bonus is 15, the old balance is 135 − 20 − 15 =
     * 100, and the line reads 100.00 + 20.00 + 15.00 = 135.00.
     */
    public static String endBlackjack(String currency, double betAmount, double balanceNew) {
        double betExtra = betAmount * 1.5;
        double balanceOld = balanceNew - (betAmount * 2) - betExtra;

        return F.base("Bank", "Balance = " + C.cGreen + currency + new BigDecimal(balanceOld).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " + " + C.cGreen + currency + new BigDecimal(betAmount * 2).setScale(2, RoundingMode.HALF_EVEN) + C.cYellow + " + " + C.cGold + currency + new BigDecimal(betExtra).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " = " + currency + new BigDecimal(balanceNew).setScale(2, RoundingMode.HALF_EVEN));
    }

    /**
     * A normal win adds 2 × bet: bet 10 and new balance 120 give an old balance of 100.
     */
    public static String endWon(String currency, double betAmount, double balanceNew) {
        double balanceOld = balanceNew - (betAmount * 2);
        return F.base("Bank", "Balance = " + C.cGreen + currency + new BigDecimal(balanceOld).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " + " + C.cGreen + currency + new BigDecimal(betAmount * 2).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " = " + C.cYellow + currency + new BigDecimal(balanceNew).setScale(2, RoundingMode.HALF_EVEN));
    }

    /**
     * A push returns only the stake, so old = new − bet, for example 110 − 10 = 100.
     */
    public static String endPush(String currency, double betAmount, double balanceNew) {
        double balanceOld = balanceNew - (betAmount);
        return F.base("Bank", "Balance = " + C.cGreen + currency + new BigDecimal(balanceOld).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " + " + C.cGreen + currency + new BigDecimal(betAmount).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " = " + C.cYellow + currency + new BigDecimal(balanceNew).setScale(2, RoundingMode.HALF_EVEN));
    }

    /**
     * A loss has nothing to add back, so only the new balance is shown.
     */
    public static String endLost(String currency, double balanceNew) {
        return F.base("Bank", "Your Balance: " + C.cYellow + currency + new BigDecimal(balanceNew).setScale(2, RoundingMode.HALF_EVEN));
    }

    /**
     * Surrender returns half the stake: bet 10 and new balance 105 give 105 − 5 = 100.
     */
    public static String endSurrender(String currency, double betAmount, double balanceNew) {
        double balanceOld = balanceNew - (betAmount / 2);
        return F.base("Bank", "Balance = " + C.cGreen + currency + new BigDecimal(balanceOld).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " + " + C.cGreen + currency + new BigDecimal(betAmount / 2).setScale(2, RoundingMode.HALF_EVEN) + C.cWhite + " = " + C.cYellow + currency + new BigDecimal(balanceNew).setScale(2, RoundingMode.HALF_EVEN));
    }

    /**
     * Every F message shares this layout: gold module name, a bold arrow, then gray text.
     */
    public static String base(String module, String text) {
        return C.cGold + module + C.Bold + " \u2192 " + C.cGray + text;
    }

}
