package plugin.core.command;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.account.LoginManager;

/**
 * The one registry of commands. A typed line whose first word is an alias runs that command,
 * and the server does not answer the line itself.
 */
public class CommandCenter implements Listener {

    public static CommandCenter Instance;

    protected JavaPlugin Plugin;
    protected LoginManager ClientManager;
    protected HashMap<String, ICommand> Commands = new HashMap<String, ICommand>();

    /**
     * Every enable gets a new registry, listening for typed commands.
     */
    public static void Initialize(JavaPlugin plugin) {
        Instance = new CommandCenter(plugin);
    }

    private CommandCenter(JavaPlugin plugin) {
        Plugin = plugin;
        Plugin.getServer().getPluginManager().registerEvents(this, Plugin);
    }

    public void setClientManager(LoginManager clientManager) {
        ClientManager = clientManager;
    }

    /**
     * Aliases are matched ignoring case. The words after the command become args, and args is
     * null when none follow.
     */
    @EventHandler
    public void OnPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        String[] words = event.getMessage().substring(1).trim().split("\\s+");
        ICommand command = Commands.get(words[0].toLowerCase());

        if (command == null)
            return;

        event.setCancelled(true);
        command.SetAliasUsed(words[0].toLowerCase());
        command.Execute(event.getPlayer(), words.length > 1 ? Arrays.copyOfRange(words, 1, words.length) : null);
    }

    public void AddCommand(ICommand command) {
        for (String alias : command.Aliases())
            Commands.put(alias.toLowerCase(), command);

        command.SetCommandCenter(this);
    }
}
