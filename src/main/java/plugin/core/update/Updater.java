package plugin.core.update;

import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.update.event.UpdateEvent;

/**
 * Scheduled once a tick; calls an UpdateEvent for every type whose interval has passed.
 */
public class Updater implements Runnable {

    private JavaPlugin _plugin;
    private long _tick;

    public Updater(JavaPlugin plugin) {
        _plugin = plugin;
    }

    @Override
    public void run() {
        _tick++;

        for (UpdateType type : UpdateType.values())
            if (_tick % type.Ticks == 0)
                _plugin.getServer().getPluginManager().callEvent(new UpdateEvent(type));
    }
}
