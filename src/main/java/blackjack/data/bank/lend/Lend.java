package blackjack.data.bank.lend;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one player's loan. The two times are milliseconds since the epoch.
 */
public class Lend
{
	//The lend class holds the data of a lend.
	//Fields added to help us structure the specific lend.
	public boolean lendActive; //Is the lend active?
	public long lendDate; //When was the lend created?
	public long lendExpire; //When will the lend expire?
	public double lendAmount; //How much money is lend?
	
	//Get the lend-date.
	public String lendDate()
	{
		// Returns "-" whenever the lend is inactive, whatever time is stored.
		String lend = "-";
		
		//Check weither lend is active or not.
		if(lendActive)
		{
			// Two-digit year, formatted in the JVM default time zone. The long is boxed and
			// accepted by format as a millisecond count.
			String DATE_FORMAT = "dd-MM-yy";
		    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		    
		    lend = sdf.format(lendDate);
		}
		else
		{
			return lend;
		}
		
		return lend;
	}
	
	//Get the lend-expire.
	public String lendExpire()
	{
		String lend = "-";
		
		if(lendActive)
		{
			Date d = new Date(lendExpire);
			
			String DATE_FORMAT = "dd-MM-yy";
		    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		    
		    lend = sdf.format(d);
		   
		}
		else
		{
			return lend = "-";
		}
		
		return lend;
		
	}
	
	public String lendActive()
	{
		String lend = "";
		
		if(lendActive)
		{
			// Capitalised text for display, not Boolean.toString.
			lend = "True";
		}
		else
		{
			lend = "False";
		}
		
		return lend;
	}

	//Switch lend active.
	public void setActive(boolean val)
	{
		lendActive = val;
	}

	//Set the lend-amount.
	public void setLendAmount(double amount)
	{
		lendAmount = amount;
	}
	
	//Set the lend-expire.
	public void setExpire(long time)
	{
		lendExpire = time;
	}
	
	//Set the lend-created.
	public void setCreated(long timeCreated) 
	{
		lendDate = timeCreated;
	}

}
