package plugin.core.database.column;

/**
 * The data of one column of a row, of type T.
 */
public class Column<T> {
}
