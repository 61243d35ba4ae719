package plugin.core.database;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Callback that processes the result of a query
 * returns nothing, has one parameter
 */
public interface ResultSetCallable {
    /**
     * Process the query
     * @param resultSet The output of the query
     * @throws SQLException when reading the result set fails
     */
    void processResultSet(ResultSet resultSet) throws SQLException;
}
