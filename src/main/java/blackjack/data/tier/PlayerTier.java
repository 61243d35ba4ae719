/*
 * Keeps a player's progress through the ordered Tier values, plus a Multiplier for bonus
 * experience. executeThings is the per-round entry point. It adds the base experience and the
 * multiplied bonus, fills one multiplier box, sends the rewards message, and then moves to the
 * next tier once the current tier's requirement is met, except at Tier.X. Because the message is
 * sent before the tier change, the round that reaches a threshold still shows the old tier with an
 * upgrade notice.
 */
package blackjack.data.tier;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.entity.Player;

import plugin.core.account.LoginManager;
import plugin.core.utilities.C;
import plugin.core.utilities.UtilPlayer;

public class PlayerTier {

	public Tier tier;
	/**
	 * Lifetime experience, never reset on tier change. Each addition is cut to an int, so
	 * fractional bonus experience is dropped here but kept in expHave.
	 */
	public int expTotal;
	/**
	 * Experience within the current tier. It is set back to 0 on advancing, so any surplus beyond
	 * the threshold is not carried over.
	 */
	public float expHave;
	
	public Multiplier multiplier;
	
	private LoginManager loginManager;
	
	public PlayerTier(LoginManager login)
	{
		loginManager = login;
		tier = Tier.I;
		multiplier = new Multiplier();
	}
	
	public float expUntil()
	{
		return tier.getExperience() - expHave;
	}
	
	private boolean isTierUp()
	{
		return (tier.getExperience() - expHave) <= 0;
	}
	
	private void setTierNext()
	{
		
		// Finds the current tier by scanning declaration order and takes the next one. Callers
		// must exclude Tier.X, as executeThings does, because no tier follows it.
		ArrayList<Tier> tiers = new ArrayList<Tier>(Arrays.asList(Tier.values()));
		int i = 0;
		while(i < tiers.size() && tiers.get(i) != tier)
		{
			i++;
		}

		tier = tiers.get(i + 1);
		expHave = 0;
	}
	
	public String getBar()
	{
		// Scales progress to 50 cells; for example, 5000 of 10000 exp gives 25 green and 25 gray.
		// The cap matters at Tier.X, where expHave keeps growing past the requirement.
		double nBars = (expHave / tier.getExperience()) * 50;
		if(nBars > 50) nBars = 50;
		StringBuilder bar = new StringBuilder();
		for(int i = 0; i < (int)nBars; i++)
		{
			String b = C.cDGreen + "|";
			bar.append(b);
		}
		int nLeft = 50-((int) nBars);
		for(int i = 0; i < nLeft; i++)
		{
			String b = C.cGray + "|";
			bar.append(b);
		}
		String percentBar = " " + C.cYellow + (int)((expHave/tier.getExperience())*100) + "%";
		bar.append(percentBar);
		return bar.toString();
	}
	
	private void applyExp(float exp)
	{
		this.expHave += exp;
		expTotal = (int) (expTotal + exp);
	}
	
	public void executeThings(Player player, int exp, double won)
	{
		applyExp(exp);
		// Adds the bonus on top of the base; for example, 200 exp at x1.5 adds 200 + 300 = 500 in
		// total.
		applyExp(exp * multiplier.m);
		// The box is filled after experience has used the current m, so a multiplier upgrade from
		// this call applies from the next round.
		multiplier.addBar();
		getRewardMessage(player, exp, won);
		if(expUntil() <= 0)
		{
			// At Tier.X experience keeps building up and the tier stays the same.
			if(tier != Tier.X)
			{
				setTierNext();
			}
		}
	}
	
	private void getRewardMessage(Player player, int exp, double won)
	{
		UtilPlayer.message(player, C.cDGray + C.BoldStrike + "=============================================");
		UtilPlayer.message(player, C.cWhite + C.Bold + "Rewards");
		UtilPlayer.message(player, C.cGray + "  + " + C.cGreen + (int) won + C.cGray + " Balance");
		UtilPlayer.message(player, C.cGray + "  + " + C.cYellow + exp + C.cGray + " Experience");
		if(multiplier.m > 0)
		{
			UtilPlayer.message(player, C.cGray + "  + " + C.cAqua + (int)(exp * multiplier.m) + C.cGray + " Experience (" + multiplier.Color() + "x" + multiplier.m + C.cGray + ")");
		}
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cGold + C.Bold + "Tier" + ((expUntil() <= 0 && tier != Tier.X) ? C.cYellow + " (Tier Upgrade)" : ""));
		UtilPlayer.message(player, "-");
		UtilPlayer.message(player, C.cYellow + "  Current Tier " + C.cGray + "(" + tier.getTierColor() + tier.getTierName() + C.cGray + "): " + getBar());
		if(expUntil() <= 0)
		{
			// At or past the threshold, both sides show the tier's requirement, so any surplus is
			// not displayed.
			UtilPlayer.message(player, C.cYellow + "  Experience left: " + C.cWhite + this.tier.getExperience() + "/" + tier.getExperience() + C.cGray + " (0 exp left)");
		}
		else
		{
			UtilPlayer.message(player, C.cYellow + "  Experience left: " + C.cWhite + (int) expHave + "/" + tier.getExperience() + C.cGray + " (" + (int) expUntil() + " exp left)");
		}
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cPurple + C.Bold + "Multiplier" + ((multiplier.getBars() - multiplier.barProgress <= 0 && multiplier.m < 3) ? C.cYellow + " (Multiplier Upgrade)" : ""));
		UtilPlayer.message(player, "-");
		UtilPlayer.message(player, C.cYellow + "  Multiplier " + C.cGray + "(" + multiplier.Color() + "x" + multiplier.m + C.cGray + "): " + multiplier.getBar());
		UtilPlayer.message(player, C.cYellow + "  Boxes left: " + multiplier.getBoxesLeft());
		UtilPlayer.message(player, "");
		UtilPlayer.message(player, C.cDGray + C.BoldStrike + "=============================================");
	}

}
