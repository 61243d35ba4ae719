package blackjack.data.account;

import blackjack.data.bank.Bank;
import blackjack.data.bank.lend.Lend;
import blackjack.data.stat.Stat;
import blackjack.data.tier.PlayerTier;
import blackjack.game.condition.Condition;
import blackjack.game.multiplayer.MultiGame;
import blackjack.game.multiplayer.MultiPlayer;
import blackjack.game.singleplayer.Game;

import org.bukkit.configuration.file.FileConfiguration;

import plugin.core.account.LoginManager;

/**
 * Per-player blackjack state. Bank, stats, lend and condition start as fresh objects for every
 * Gambler.
 */
public class Gambler
{
	private Bank bank = new Bank();
	private Stat stats = new Stat();
	private Lend lend = new Lend();
	private Condition condition = new Condition();
	private PlayerTier tier;
	private FileConfiguration fileConfiguration;
	
	/**
	 * These game references stay null until assigned from outside; Gambler itself never sets them.
	 */
	public Game Game;
	public MultiGame multiGame;
	public MultiPlayer multiPlayer;

	/*
	 * Constructor method.
	 * @param loginManager
	 */
	public Gambler(LoginManager loginManager)
	{
		// The tier is the only part that needs the login manager.
		this.tier = new PlayerTier(loginManager);
	}
	
	/*
	 * Retrieves player's stats.
	 * @param: none
	 * @return: Stat
	 */
	public Stat Stat() { return stats; }
	
	/*
	 * Retrieves player's bank.
	 * @param: none
	 * @return: Bank
	 */
	public Bank Bank() { return bank; }
	
	/*
	 * Retrieves player's lends.
	 * @param: none
	 * @return: Lend
	 */
	public Lend Lend() { return lend; }
	
	/*
	 * Retrieves player's condition;
	 * @param: none
	 * @return: Condition
	 */
	public Condition Condition() { return condition; }
	
	/*
	 * Retrieves player's tier.
	 * @param: none
	 * @return: PlayerTier
	 */
	public PlayerTier PlayerTier() { return tier; }

	/*
	 * Sets the player's data file.
	 */
	public void setFile(FileConfiguration fileConfiguration)
	{
		this.fileConfiguration = fileConfiguration;
	}
 
	/**
	 * Returns null until setFile has been called.
	 */
	public FileConfiguration file() { return this.fileConfiguration; }
}
