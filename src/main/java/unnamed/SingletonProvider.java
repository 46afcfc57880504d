/*
 * Supplies a single Registry created together with the shared INSTANCE; get casts the holder's
 * instance field to Registry.
 */
package unnamed;

public final class SingletonProvider implements Provider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final InstanceHolder holder;

    public SingletonProvider() {
        Registry registry = new Registry();
        this.holder = new InstanceHolder(registry);
    }

    @Override // unnamed.Provider
    public final Registry get() {
        return (Registry) this.holder.instance;
    }
}
