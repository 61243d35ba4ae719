/*
 * Unit checks of Bank with no server: the three balance operations, the round trip between
 * currency and symbol, and the form of a new bank number.
 */
package blackjack.data.bank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BankTest {

    @Test
    void balanceTypesAddDeductAndSet() {
        Bank bank = new Bank();
        bank.setBalance(10, Bank.Type.ADD);
        bank.setBalance(5, Bank.Type.ADD);
        assertEquals(15, bank.Balance);
        bank.setBalance(20, Bank.Type.DEDUCT);
        // DEDUCT can take the balance below zero: 15 − 20 = −5.
        assertEquals(-5, bank.Balance);
        bank.setBalance(7, Bank.Type.SET);
        assertEquals(7, bank.Balance);
    }

    @Test
    void currencySymbolsMapBothWays() {
        for (Bank.Currency currency : Bank.Currency.values()) {
            Bank shown = new Bank();
            shown.currency = currency;
            Bank read = new Bank();
            // The currency is cleared first, so the assertion shows that setCurrency found it from
            // the symbol alone.
            read.currency = null;
            read.setCurrency(shown.getCurrency());
            assertEquals(currency, read.currency);
        }
        Bank bank = new Bank();
        // A symbol with no matching currency leaves the currency at USD.
        bank.setCurrency("¥");
        assertEquals(Bank.Currency.USD, bank.currency);
    }

    @Test
    void bankNumberHasItsForm() {
        Bank bank = new Bank();
        bank.create();
        // A 0, two digits, -850-, then five digits; the number itself is shown if the check fails.
        assertTrue(bank.bankNumber.matches("0\\d\\d-850-\\d{5}"), bank.bankNumber);
    }
}
