package plugin.core.database;

import plugin.core.database.column.Column;
import plugin.core.hash.GameHash;

/**
 * Represents a row from the database
 */
public class Row {
    /**
     * The columns of this row
     * String - The column name
     * Column - The column data + type
     */
    public GameHash<String, Column<?>> Columns = new GameHash<>();
}
