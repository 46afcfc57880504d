/*
 * Stand-in for DataStoreImpl's (androidx.datastore.core, private) state that its write actor's onComplete
 * (ContinuationDispatcher kind 3) and its init tasks (CoroutineAction kind 11) read: scope = the lazy
 * storage connection (storageConnectionDelegate), channel = the in-memory state cache. Only DataStore makes it.
 */
package unnamed;

public final class Repository {
    public final kotlin.Lazy scope;
    public final StateCache channel;

    public Repository(kotlin.Lazy scope, StateCache channel) {
        this.scope = scope;
        this.channel = channel;
    }

    /** DataStoreInMemoryCache stand-in: send = tryUpdate (keeps the new state unless the cache is already final). */
    public static final class StateCache {
        public Object current;

        public void send(Object state) {
            if (!(current instanceof ErrorEvent)) {
                current = state;
            }
        }
    }
}
