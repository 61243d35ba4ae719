/*
 * Module that registers the "lend" command and keeps the login manager passed in at construction;
 * the command reads it through GetClients to reach each player's Gambler.
 */
package blackjack.data.bank.lend;

import blackjack.data.bank.lend.command.LendManagerCommand;

import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.Core;
import plugin.core.account.LoginManager;

public class LendManager extends Core
{
	// The login manager used to look up clients.
	private LoginManager loginManager;
	
	public LendManager(JavaPlugin plugin, LoginManager loginManager) 
	{
		super("Lend Manager", plugin);
		
		this.loginManager = loginManager;
		
	}

	@Override
	public void addCommands() 
	{
		addCommand(new LendManagerCommand(this));
	}

	public LoginManager GetClients()
	{
		return loginManager;
	}

}
