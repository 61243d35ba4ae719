/*
 * Ten ordered tiers, each with a display name, an "n/10" label, a chat color and the experience
 * needed to complete it. Declaration order is the progression order that PlayerTier scans when a
 * player advances.
 */
package blackjack.data.tier;

import org.bukkit.ChatColor;

public enum Tier
{
	
	// name, short label, color, experience needed for the tier
	I ("I", "1/10", ChatColor.DARK_GRAY, 10000),
	II ("II", "2/10", ChatColor.GRAY, 12500),
	III ("III", "3/10", ChatColor.WHITE, 15000),
	IV ("IV", "4/10", ChatColor.YELLOW, 20000),
	V ("V", "5/10", ChatColor.GOLD, 25000),
	VI ("VI", "6/10", ChatColor.GREEN, 30000),
	VII ("VII", "7/10", ChatColor.AQUA, 35000),
	VIII ("VIII", "8/10", ChatColor.BLUE, 40000),
	IX("IX", "9/10", ChatColor.DARK_AQUA, 45000),
	/**
	 * X is the final constant; PlayerTier never advances past it, so its 50000 requirement only
	 * drives the bar and percentage display.
	 */
	X("X", "10/10", ChatColor.RED, 50000);

	private String name;
	private String label;
	private ChatColor color;
	private int exp;
	
	Tier(String name, String label, ChatColor color, int exp)
	{
		this.name = name;
		this.label = label;
		this.color = color;
		this.exp = exp;
	}
	
	public int getExperience()
	{
		return exp;
	}
	
	public String getTierName()
	{
		return name;
	}
	
	public String getTierLabel()
	{
		return label;
	}
	
	public ChatColor getTierColor()
	{
		return color;
	}
	
}
