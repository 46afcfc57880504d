/*
 * Immutable pair that ties a Callback to an RSA-SSA-PSS key type value.
 */
package unnamed;

public final class CallbackPair {
    public final Callback callback;
    public final RsaSsaPssKeyType keyType;

    public CallbackPair(RsaSsaPssKeyType asValue, Callback scope) {
        this.callback = scope;
        this.keyType = asValue;
    }
}
