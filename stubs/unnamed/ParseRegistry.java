/*
 * Stand-in for the protobuf-lite ExtensionRegistryLite: the shared instance and the empty registry (typed
 * as the parse call of ItemListMessage takes it).
 */
package unnamed;

public final class ParseRegistry {
    public static final ParseRegistry INSTANCE = new ParseRegistry();
    public static final LazyInstance EMPTY = null;

    private ParseRegistry() {
    }
}
