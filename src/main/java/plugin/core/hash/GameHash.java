package plugin.core.hash;

import java.util.HashMap;

/**
 * A hash map of keys to values; put returns the value it replaced.
 */
public class GameHash<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 1L;
}
