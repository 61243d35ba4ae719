/*
 * Caches one DataType value per player name, building it through the subclass's add method the
 * first time that name is requested. Lookups by Player go through the player's name, so both
 * overloads share the same entries.
 */
package plugin.core;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.core.hash.GameHash;

public abstract class CoreClient<DataType> extends Core {

    /**
     * Static, so this one lock serializes Get across every CoreClient subclass and instance, not
     * just within one cache.
     */
    private final static Object lock = new Object();
    
    private GameHash<String, DataType> data = new GameHash<>();
    
    public CoreClient(String name, JavaPlugin plugin){
        super(name, plugin);
    }
    
    public DataType Get(String name){
        synchronized(lock){
            if(!data.containsKey(name))
                data.put(name, add(name));
        return  data.get(name);
        }
    }
    
    public DataType Get(Player player){
        return Get(player.getName());
    }
    
    protected abstract DataType add(String name);
}
