package blackjack.game.condition;

/**
 * Where a player stands in a game: the flags the games and the commands read and set, and the
 * two opening cards.
 */
public class Condition
{
	public enum HandEquiped
	{
		First, Second;
	}

	public boolean isPlaying;
	public boolean isPlayingMulti;
	public boolean joinedServer;
	public boolean betConfirmed;
	public boolean firstRound;
	public boolean hasChoice;
	public boolean canDouble;
	public boolean canSplit;
	public boolean canSurrender;
	public boolean hasSplit;
	public boolean doneHand;

	public int card1;
	public int card2;

	public HandEquiped handEquiped = HandEquiped.First;

	/**
	 * Back to a player in no game and at no table.
	 */
	public void reset()
	{
		isPlaying = false;
		isPlayingMulti = false;
		joinedServer = false;
		betConfirmed = false;
		firstRound = false;
		hasChoice = false;
		canDouble = false;
		canSplit = false;
		canSurrender = false;
		hasSplit = false;
		doneHand = false;
		card1 = 0;
		card2 = 0;
		handEquiped = HandEquiped.First;
	}
}
