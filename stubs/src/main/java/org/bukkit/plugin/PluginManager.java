// Stand-in for the Bukkit API's plug-in manager: enables and disables plug-ins and calls their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    private static class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        plugin.setEnabled(true);
        plugin.onEnable();
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            disablePlugin(plugin);
        }
    }

    /** The plug-in's onDisable runs, then its tasks and handlers go. */
    public void disablePlugin(Plugin plugin) {
        JavaPlugin javaPlugin = (JavaPlugin) plugin;
        if (javaPlugin.isEnabled()) {
            javaPlugin.setEnabled(false);
            javaPlugin.onDisable();
        }
        Bukkit.getServer().getScheduler().cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /**
     * Unlike Bukkit, which throws when the plug-in is not enabled, this stub registers listeners
     * for any plug-in.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(plugin, listener, method, annotation));
            }
        }
    }

    /** Handlers run in priority order; one that throws is logged and the others still run. */
    public void callEvent(Event event) {
        List<Handler> called = new ArrayList<Handler>(handlers);
        // Only the annotation's priority is read here. Its ignoreCancelled is never checked,
        // whereas Bukkit skips such handlers for cancelled events.
        called.sort(Comparator.comparing(handler -> handler.annotation.priority()));
        for (Handler handler : called) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName());
                (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
            }
        }
    }
}
