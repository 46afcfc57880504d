/*
 * Adds nothing to the ads SDK base class xk. Its constructor passes all sixteen arguments, from
 * the request context and BaseRequest to the start timestamp and method string, straight to the
 * superclass in the same order. Any change to the superclass parameter order must be mirrored
 * here.
 */
package unnamed;

import dramerex.c53;
import dramerex.ft;
import dramerex.h1;
import dramerex.lj2;
import dramerex.qv0;
import dramerex.v42;
import dramerex.vg;
import dramerex.wp2;
import dramerex.y40;
import dramerex.zb3;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public final class AdRequestWrapper3 extends dramerex.xk {

    /**
     * startTimestamp and callNullAfter are the only primitive arguments, and no argument is
     * checked or altered before the call.
     */
    public AdRequestWrapper3(AdRequestContext savedState, y40 error,
                             zb3 registHolder, ContextProvider cp,
                             qv0 gla, vg viewableImpCallback,
                             c53 listSource, BaseRequest request,
                             lj2 tickUpdateListener, long startTimestamp,
                             int callNullAfter, h1 slotDrawable,
                             ft validationCallback, wp2 fsmState,
                             String methods, v42 registry) {
        super(savedState, error, registHolder,
                cp, gla, viewableImpCallback, listSource,
                request, tickUpdateListener, startTimestamp,
                callNullAfter, slotDrawable, validationCallback, fsmState,
                methods, registry);
    }
}
