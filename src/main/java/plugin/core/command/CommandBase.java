/*
 * Holds what every command shares: the module object it acts on, the rank it requires and its
 * aliases. CommandCenter.AddCommand reads Aliases to register the command, then hands itself in
 * through SetCommandCenter, and sets the alias typed before each Execute, which concrete
 * subclasses supply.
 */
package plugin.core.command;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;

import plugin.core.utilities.Rank;

/**
 * The base of every command: the module it serves, the rank it asks for and its aliases.
 */
public abstract class CommandBase<T> implements ICommand {

    /**
     * The module object the command acts on, of the type the subclass picks.
     */
    protected T Plugin;

    private CommandCenter _commandCenter;
    private String _aliasUsed;
    private Rank _requiredRank;
    private Rank[] _specificRanks;
    private List<String> _aliases;

    public CommandBase(T plugin, Rank requiredRank, String... aliases) {
        Plugin = plugin;
        _requiredRank = requiredRank;
        // Starts as an empty array rather than null, so callers can loop over it without a check.
        _specificRanks = new Rank[0];
        // A fixed-size list backed by the varargs array; CommandCenter lowercases each alias as it
        // registers it, so the case given here does not matter.
        _aliases = Arrays.asList(aliases);
    }

    @Override
    public void SetCommandCenter(CommandCenter center) {
        _commandCenter = center;
    }

    @Override
    public Collection<String> Aliases() {
        return _aliases;
    }

    @Override
    public void SetAliasUsed(String alias) {
        _aliasUsed = alias;
    }

    @Override
    public Rank GetRequiredRank() {
        return _requiredRank;
    }

    @Override
    public Rank[] GetSpecificRanks() {
        return _specificRanks;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String alias, String[] args) {
        return null;
    }
}
