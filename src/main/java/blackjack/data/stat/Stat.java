/*
 * Holds a player's game counters and derives two figures from them: the won-to-lost ratio and the
 * percentage of games played that were won.
 */
package blackjack.data.stat;

public class Stat 
{

	public int gamesWon = 0;
	public int gamesLost = 0;
	
	public int timesPlayed = 0;
	public double moneyEarned = 0;
	public int blackjackHits = 0;
	
	public double Ratio()
	{
		try {
			return ((double) gamesWon) / gamesLost;
		} catch (ArithmeticException th) {
			return 0;
		}
	}

	public double WinPercent() 
	{
		try {
			// Example: 3 won of 12 played gives 25.0.
			return (((double) gamesWon) / timesPlayed) * 100;
		} catch (ArithmeticException th) {
			return 0;
		}
	}
}
