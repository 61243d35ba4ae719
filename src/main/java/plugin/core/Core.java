package plugin.core;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.command.CommandCenter;
import plugin.core.command.ICommand;

/**
 * class: Core.java
 * 
 * @purpose <h3>De hoofdklasse voor elke andere plugin.core functie.</h3>
 * 
 */
public abstract class Core implements Listener {

    private String name;
    private JavaPlugin plugin;
    
    /**
     * De constructor van {@linkplain Core}.
     * 
     * @param name
     * @param plugin
     * 
     */
    public Core(String name, JavaPlugin plugin) {
        this.name = name;
        this.plugin = plugin;
        // addCommands() runs here, inside the super constructor, so a subclass override runs
        // before that subclass's own field initialisers and constructor body.
        onEnable();
        // Registers this instance with the server, so @EventHandler methods in a subclass are
        // active once construction ends.
        registerEvents(this);
    }

    /**
     * @purpose - The method that allows core commands to be registered on enable
     * 
     */
    public void addCommands() {
    }

    /**
     * @return - The Plugin enabling this addon.
     * 
     */
    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * @purpose - Register the given listener.
     * 
     */
    public void registerEvents(Listener listener) {
        plugin.getServer().getPluginManager().registerEvents(listener, plugin);
    }

    /**
     * @return - The name of this {@linkplain Core} plugin.
     * 
     */
    public final String getName() {
        return name;
    }

    private void enable() {
    }

    private void onEnable() {
        enable();
        addCommands();
    }

    private void log(String message) {
        System.out.println(name + "-> " + message);
    }

    protected void addCommand(ICommand command) {
        // Every Core adds to the one shared CommandCenter.Instance registry.
        CommandCenter.Instance.AddCommand(command);
    }

}
