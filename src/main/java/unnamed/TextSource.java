package unnamed;

/**
 * Opens database connections by file name (the SQLite driver role); hasConnectionPool tells
 * whether the driver pools its connections itself.
 */
public interface TextSource {
    boolean hasConnectionPool();

    androidx.sqlite.SQLiteConnection open(String name);
}
