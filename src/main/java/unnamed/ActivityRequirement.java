/*
 * Reacts to a ready Context by casting source to one of three handler types chosen by kind, and
 * checks whether the context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ActivityRequirement implements ContextCallback {

    public final byte kind;

    public final AdEventHandler source;

    /**
     * parent is not stored; only kind and source are kept.
     */
    public ActivityRequirement(dramerex.qv1 parent, AdEventHandler obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override // unnamed.ContextCallback
    public final void onContextReady(Context context) {
        // kind 0 expects a po1 source, 1 an x63 and any other value an xk; a source of the wrong
        // type throws ClassCastException.
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                dramerex.po1 firstHandler = (dramerex.po1) obj;
                // A context that is not an Activity becomes null here, which triggers the handler
                // call below.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity == null) {
                    firstHandler.d.g();
                }
                return;

            case 1:
                dramerex.x63 secondHandler = (dramerex.x63) obj;
                Activity activity2 = context instanceof Activity ? (Activity) context : null;
                if (activity2 == null) {
                    secondHandler.e.g();
                }
                return;

            default:
                dramerex.xk defaultHandler = (dramerex.xk) obj;
                Activity activity3 = context instanceof Activity ? (Activity) context : null;
                if (activity3 == null) {
                    defaultHandler.d.g();
                }
                return;
        }
    }
}
