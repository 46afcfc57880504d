/*
 * Stand-in for the GoogleApi (fused location client) a copied GMS listener transport unregisters
 * through: dispatchResult(key, methodKey) = GoogleApi.doUnregisterEventListener(key, methodKey).
 * (Not named ActionHost: SettingCards.kt declares the typealias unnamed.ActionHost.)
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApi;

public interface ListenerApiHost {
    /** Unregisters the listener of key; the default forwards to the GoogleApi this host is. */
    default void dispatchResult(Payload key, int methodKey) {
        ((GoogleApi) this).doUnregisterEventListener(key.key, methodKey);
    }
}
