package plugin.core.update;

/**
 * How often an UpdateEvent of each type is called, in server ticks.
 */
public enum UpdateType {
    TICK(1),
    SEC(20);

    public int Ticks;

    UpdateType(int ticks) {
        Ticks = ticks;
    }
}
