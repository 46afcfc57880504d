/*
 * Dispatches ad requests and resolves payloads into results; the event hook does nothing by
 * default.
 */
package unnamed;

import dramerex.h1;
import dramerex.v03;
import dramerex.wp2;

public interface AdResponseCallback {
    void dispatch(wp2 config, h1 handle, AdRequestState state, v03 callback);

    default void onEvent(AdEvent event) {
    }

    AdResult resolve(wp2 config, h1 handle, Object payload);
}
