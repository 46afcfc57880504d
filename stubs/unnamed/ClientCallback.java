/*
 * Stand-in for play-services-base's ListenerHolder as the copied GMS client code uses it (its
 * constructor is package-private, its fields private): result = the listener, value = the
 * listener's key (Payload) that unregistering uses; value = null is ListenerHolder.clear().
 */
package unnamed;

import android.os.Looper;

public final class ClientCallback {
    public final Looper looper;
    public volatile Object result;
    public volatile Payload value;

    public ClientCallback(Looper looper, Object listener, String type) {
        this.looper = looper;
        this.result = listener;
        this.value = new Payload(listener, type);
    }
}
