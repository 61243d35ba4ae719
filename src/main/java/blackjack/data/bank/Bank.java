package blackjack.data.bank;

import java.util.Random;

/**
 * Per-player money state: display currency, a generated bank number and a double balance with no
 * lower bound.
 */
public class Bank
{

	// The currencies a player can choose from.
	public enum Currency 
	{
		// The default currency.
		USD , 
		EUR ,
		GBP ;
	}
	
	// The user is able to set their own currency, used for finansial reason / information.
	public Currency currency = Currency.USD; 
	// The user starts with the default USD currency.
	
	// The personal bank number.
	public String bankNumber;
	// Used to store our accounts balance, shown with the owner / players currency symbol.
	public double Balance; 

	// Return the Valuta coupled to the current currency.
	public String getCurrency() 
	{	
		// Make our return string empty. Will be autofilled below.
		String cur = "";
		
		// Check currency and return fitting string.
		switch(currency) 
		{
			// These symbols must stay identical to the cases in setCurrency, or a symbol read here
			// would not map back to the same currency.
			case EUR : { cur = "€"; break; }
			case USD : { cur = "$"; break; }
			case GBP : { cur = "£"; break; }
		}
		
		// Returns the fitting value for current currency.
		return cur; 
	}
	
	// Change our currency type with valuta.
	public void setCurrency(String symbol) 
	{
		// Checks our currency symbols upwards. If matching: give us our currency.
		switch(symbol) 
		{
			// A symbol that matches no case leaves the currency unchanged. A null string throws
			// NullPointerException from the switch.
			case "$" : { currency = Currency.USD ; break; }
			case "€" : { currency = Currency.EUR ; break; }
			case "£" : { currency = Currency.GBP ; break; }
		}
		
	}
	
	// Below are enums for balance changes etc.
	public enum Type
	{
		/**
		 * None of these checks the sign or size of the amount, so DEDUCT can leave a negative
		 * balance.
		 */
		ADD, // Add + on top of available balance.
		SET, // Sets balance without any regard to original balance.
		DEDUCT; // Deducts - money from original balance.
	}

	// Main method used for balance editing.
	public void setBalance(double d, Type t) 
	{
		// Switch between our current input + Type.
		switch(t) 
		{
			// Add is used to add changes on top of current balance.
			case ADD 		: 	{ Balance += d; break; }
			//Set is used to remove all balance and change with input...
			case SET 		: 	{ Balance = d; break; }
			//Deduct is used to deduct balance from current balance.
			case DEDUCT 	:	{ Balance = Balance - d; break; }
		}
	}

	//Creating a new bank account and generating a bank number.
	public void create() 
	{
		// Example result: "047-850-31962", always 13 characters: a leading 0, two random digits,
		// the fixed "-850-", then five random digits.
		StringBuilder number = new StringBuilder();
		
		//The bank number has the form 0XY-850-XXXXX (X = Any number between 0-9).
		number.append("0");
		//We add two numbers after to our first zero.
		for(int i = 0; i<2; i++) 
		{
			// nextInt(10) yields 0 to 9, so each position is exactly one digit.
			number.append(new Random().nextInt(10));
		}
		number.append("-850-");
		//The personal account number.
		for(int i = 0; i<5; i++) 
		{
			number.append(new Random().nextInt(10));
		}
		//Finally adding the code to our bank.
		bankNumber = number.toString();
	}

	//Sets the bank number.
	public void setBankNumber(String number) 
	{
		// Stored as given, with no check against the pattern create() produces.
		bankNumber = number;
	}

}
