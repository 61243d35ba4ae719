/*
 * Carries which UpdateType interval has just passed; Updater raises one per due type. Bukkit
 * expects getHandlers and the static getHandlerList to return the same list.
 */
package plugin.core.update.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import plugin.core.update.UpdateType;

public class UpdateEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private UpdateType _type;

    public UpdateEvent(UpdateType type) {
        _type = type;
    }

    public UpdateType getType() {
        return _type;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
