/*
 * Tracks an experience multiplier m, which rises from 0 to 3 in steps of 0.5, and a row of boxes
 * that must be filled to raise it. Each addBar call fills one box, or raises m and empties the row
 * once it is full. The box count grows with m (5, 6, 7 or 8). getBar and getBoxesLeft render the
 * row and clamp barProgress to the box count first.
 */
package blackjack.data.tier;

import org.bukkit.ChatColor;

import plugin.core.utilities.C;

public class Multiplier 
{

	public Tier tier;
	/**
	 * Only setNextMultiplier changes m, in steps of 0.5, which a float holds exactly, so the ==
	 * tests in Color and getBars match.
	 */
	public float m = 0;
	
	//Represents how many bars have been filled up
	public float barProgress = 0;
	
	public void setNextMultiplier()
	{
		this.m = m + 0.5f;
		if(m > 3)
		{
			this.m = 3f;
		}
	}
	
	public ChatColor Color()
	{
		if(m == 0) return ChatColor.DARK_GRAY;
		if(m == 0.5) return ChatColor.GRAY;
		if(m == 1) return ChatColor.GRAY;
		if(m == 1.5) return ChatColor.YELLOW;
		if(m == 2) return ChatColor.YELLOW;
		if(m == 2.5) return ChatColor.GOLD;
		if(m == 3) return ChatColor.RED;
		return ChatColor.DARK_GRAY;
	}
	
	public void addBar()
	{
		// Example at m = 0 with 5 boxes: five calls take barProgress from 0 to 5. The sixth call
		// sees 5 - 5 = 0, moves m to 0.5 and resets progress to 0. At m = 3 the cap keeps m at 3
		// and the row starts over.
		if((getBars() - barProgress) <= 0)
		{
			setNextMultiplier();
			barProgress = 0;
		}
		else
		{
			barProgress++;
		}
	}
	
	public String getBar()
	{
		StringBuilder bar = new StringBuilder();
		StringBuilder left = new StringBuilder();
		// The clamp keeps leftOver at zero or above, so neither loop over-runs the row.
		if((getBars() - barProgress) <= 0)
		{
			barProgress = getBars();
		}
		float leftOver = getBars() - barProgress;
		String single = "|||||||";
		for(int i = 0; i < barProgress; i++)
		{
			bar.append(C.cGreen + single + C.cWhite + "-");
		}
		
		for(int i = 0; i < leftOver; i++)
		{
			left.append(C.cGray + single + C.cWhite + "-");
		}
		
		// "&" marks the end so the trailing separator can be stripped
		left.append("&");
		String finalBar = bar.toString() + left.toString().replaceAll("-&", "");
		// Example: 3 of 6 boxes filled shows 50%.
		finalBar = finalBar + C.cYellow + " " + (int) ((barProgress / getBars()) * (100)) + "%";
		return finalBar.replaceAll("-&", "");
	}
	
	public String getBoxesLeft()
	{
		if((getBars() - barProgress) <= 0)
		{
			barProgress = getBars();
		}
		float leftOver = getBars() - barProgress;
		return (C.cWhite + (int) barProgress + "/" + getBars() + C.cGray + " (" + (int) leftOver + " boxes left)");
	}
	
	public int getBars()
	{
		if(m == 0) return 5;
		if(m == 0.5) return 6;
		if(m == 1) return 6;
		if(m == 1.5) return 7;
		if(m == 2) return 7;
		if(m == 2.5) return 8;
		if(m == 3) return 8;
		return 5;
	}
	
}
