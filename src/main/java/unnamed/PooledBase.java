/*
 * KeyedElement keyed by a ContextKey, with an initialized flag and a static sharedPool resolver
 * built with 3.
 */
package unnamed;

public final class PooledBase extends KeyedElement {
    public static final ProtoEnumResolver sharedPool = new ProtoEnumResolver(3);
    public boolean initialized;

    public PooledBase(ContextKey key) {
        super(key);
    }
}
