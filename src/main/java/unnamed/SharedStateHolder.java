/*
 * Creates one shared ProxyDispatcher2 at class load and gives it a state flow target only when
 * AppEnvironment2 reports the feature available; otherwise target stays null.
 */
package unnamed;

public final class SharedStateHolder {
    public static final ProxyDispatcher2 sharedState;

    static {
        ProxyDispatcher2 holder = new ProxyDispatcher2((byte) 10);
        boolean available = AppEnvironment2.isFeatureAvailable();
        holder.target = available ? holder.createStateFlow() : null;
        sharedState = holder;
    }
}
