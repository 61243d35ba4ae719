/*
 * Lets a player pick the currency their bank displays. With no arguments it lists the choices.
 * Otherwise it matches the first argument against EUR, USD or GBP, writes that Bank.Currency
 * straight onto the player's Bank and confirms with its symbol. Anything else is reported as
 * invalid, followed by the usage line.
 */
package blackjack.data.bank.command;

import blackjack.core.Blackjack;
import blackjack.data.bank.Bank;

import org.bukkit.entity.Player;

import plugin.core.command.CommandBase;
import plugin.core.utilities.C;
import plugin.core.utilities.F;
import plugin.core.utilities.Rank;
import plugin.core.utilities.UtilPlayer;

public class CurrencyCommand extends CommandBase<Blackjack> 
{
	public CurrencyCommand(Blackjack plugin) 
	{
		super(plugin, Rank.ALL, "currency");
	}
	
	//Command handler.
	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (!caller.hasPermission("blackjack.player")) 
		{
			UtilPlayer.message(caller, F.base("Permission", "You do not have permission to execute this."));
			return;
		}
		
		// Only the single-game flag is checked here, so a player in a multi game can still switch
		// currency.
		if(Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying) 
		{
			return;
		}
		
		if(args == null) 
		{
			UtilPlayer.message(caller, C.cGold + F.base("Currency", "Please choose between: EUR, USD, GBP"));
			UtilPlayer.message(caller, C.cYellow + "/currency [USD, EUR, GBP]" + C.cGray + " Sets given valuta as your currency");
			return;
		}
		
		// The match ignores case, so "eur" or "Eur" also select euros.
		if(args[0].equalsIgnoreCase("EUR")) 
		{
			// Setting the field directly has the same effect as Bank.setCurrency("€"), and the
			// symbol printed matches what getCurrency then returns.
			Plugin.GetClients().Get(caller).Gambler().Bank().currency = Bank.Currency.EUR;
			UtilPlayer.message(caller, F.base("Currency", "Currency has been set to: " + C.cYellow + "€"));
			return;
		}
		
		if(args[0].equalsIgnoreCase("USD")) 
		{
			Plugin.GetClients().Get(caller).Gambler().Bank().currency = Bank.Currency.USD;
			UtilPlayer.message(caller, F.base("Currency", "Currency has been set to: " + C.cYellow + "$"));
			return;
		}
		
		if(args[0].equalsIgnoreCase("GBP")) 
		{
			Plugin.GetClients().Get(caller).Gambler().Bank().currency = Bank.Currency.GBP;
			UtilPlayer.message(caller, F.base("Currency", "Currency has been set to: " + C.cYellow + "£"));
			return;
		}
		
		// Reached only when none of the three codes matched, since each match returns early.
		UtilPlayer.message(caller, F.base("Currency", "Invalid currency: " + args[0]));
		UtilPlayer.message(caller, C.cYellow + "/currency [USD, EUR, GBP]" + C.cGray + " Sets given valuta as your currency");
		
	}
}
