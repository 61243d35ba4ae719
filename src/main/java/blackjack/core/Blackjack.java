/*
 * Registers the Blackjack module with the shared plugin core under the name "Blackjack" and sets
 * up its chat commands. Each command gets this instance and reaches per-player data through
 * GetClients, which returns the LoginManager supplied at construction.
 */
package blackjack.core;

import blackjack.core.command.BlackjackCommand;
import blackjack.core.command.RulesCommand;
import blackjack.data.account.command.AccountCommand;
import blackjack.data.bank.command.BankCommand;
import blackjack.data.bank.command.CurrencyCommand;
import blackjack.data.stat.command.StatCommand;
import blackjack.data.tier.command.TierCommand;

import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.Core;
import plugin.core.account.LoginManager;

public class Blackjack extends Core
{
	private LoginManager loginManager;
	
	/*
	 * Constructor method.
	 * @param plugin, loginManager
	 */
	public Blackjack(JavaPlugin plugin, LoginManager loginManager)
	{
		super("Blackjack", plugin);
		this.loginManager = loginManager;
	}

	@Override
	public void addCommands() 
	{
		// Each command receives this module as its owner, which is how RulesCommand and
		// AccountCommand later call GetClients.
		addCommand(new BlackjackCommand(this));
		addCommand(new TierCommand(this));
		addCommand(new StatCommand(this));
		addCommand(new BankCommand(this));
		addCommand(new CurrencyCommand(this));
		addCommand(new AccountCommand(this));
		addCommand(new RulesCommand(this));
	}

	/*
	 * Retrieves the login manager holding the clients.
	 * @param: none
	 * @return: LoginManager
	 */
	public LoginManager GetClients()
	{
		return loginManager;
	}
}
