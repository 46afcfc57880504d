package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Single method exposing a CoroutineContext; the interface declares nothing else.
 */
public interface ContextProvider extends CoroutineScope {
    CoroutineContext getCoroutineContext();

    /** The provider role TaggedHolder3 also plays (ConfigFactory, Dispatcher): the provided value, none by default. */
    default Object get() {
        return null;
    }

    /** TaggedHolder3's SQLite-driver role (androidx.sqlite SQLiteDriver.hasConnectionPool): no pool by default. */
    default boolean hasConnectionPool() {
        return false;
    }

    /** TaggedHolder3's SQLite-driver role (SQLiteDriver.open): implementers that are no driver refuse. */
    default androidx.sqlite.SQLiteConnection open(String fileName) {
        throw new UnsupportedOperationException("not an SQLite driver: " + fileName);
    }
}
