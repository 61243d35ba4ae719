package plugin.core.command;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.core.utilities.Rank;

/**
 * An interface to ensure every class implementing it has the necessary functions to operate via the command system
 */
public interface ICommand {
    /**
     * Set the CommandCenter that houses the Command
     * @param center CommandCenter
     */
    void SetCommandCenter(CommandCenter center);
    /**
     * Executes the command.
     * @param caller The player that used the command
     * @param args Arguments after the command (/command [args])
     */
    void Execute(Player caller, String[] args);
    /**
     * List of possible aliases
     * @return Collection of Strings as aliases
     */
    Collection<String> Aliases();
    /**
     * Set the alias the player has used
     * @param alias Alias
     */
    void SetAliasUsed(String alias);
    /**
     * The general rank requirement
     * @return Rank
     */
    Rank GetRequiredRank();
    /**
     * A list of ranks that can use this command
     * Overrides {@link ICommand#GetRequiredRank()}
     * @return An array of ranks that can use this command
     */
    Rank[] GetSpecificRanks();
    /**
     * A list of possible tab completions
     * @param sender The sender who initiated the tabcompletion
     * @param alias The alias used of the command
     * @param args The args typed so far
     * @return A list of possible tab completions
     */
    List<String> onTabComplete(CommandSender sender, String alias, String[] args);
}
