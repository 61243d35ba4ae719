package blackjack.game.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class MultiPlayer
{

	/* ------------------------------------------------------------------------------------ */
	/** Class Description * */
	/*
	 * This represents how much a player has put up for their bet, which cards they currently have and how much their hand equals to.
	 */
	/* ------------------------------------------------------------------------------------ */

	public String betSuffix;
	public List<String> handOfPlayer;
	public List<Integer> totalOfPlayer;
	public double betAmount;

	/**
	 * The card list and the totals list start empty and the bet starts at 0.0, so a new seat holds
	 * no hand.
	 */
	public MultiPlayer()
	{
		betSuffix = "";
		handOfPlayer = new ArrayList<String>();
		totalOfPlayer = new ArrayList<Integer>();
	}
}
