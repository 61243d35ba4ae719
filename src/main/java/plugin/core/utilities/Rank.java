package plugin.core.utilities;

/**
 * Ranks used for command requirements
 */
public enum Rank {
    /**
     * The only constant, used by ToggleCommand as its required rank.
     */
    ALL("");

    public String Name;

    Rank(String name) {
        Name = name;
    }
}
