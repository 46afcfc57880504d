/*
 * Builds an encoded signal string inside a Callable from a context, a state key, a view and an
 * activity, using the mode byte to pick the path. Modes 0 and 1 cast the target to the mf3 engine
 * and register a ComposeStateCallback that shares a fresh map under the compose-state event id.
 * They then encode that map with a_3; the two modes differ only in the byte handed to the
 * callback. Any other mode casts the target to if3 and gathers collector signals under a lock on
 * the engine handle. It then adds the caller's inputs and turns the encoded bytes into a string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    public final byte mode;
    public final ViewActionHost target;
    public final Context context;
    public final String stateKey;
    public final View view;
    public final Activity activity;

    public SignalCallable(ViewActionHost viewActionHost,  Context context, String str,  View view,  Activity activity, byte b) {
        this.mode = b;
        this.target = viewActionHost;
        this.context = context;
        this.stateKey = str;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object call() throws EngineStateException, EngineCallException {
        switch (mode) {
            case 0:
                dramerex.mf3 engine = (dramerex.mf3) target;
                Context context = this.context;
                String stateKey = this.stateKey;
                View view = this.view;
                Activity activity = this.activity;
                // The callback receives the same map that a_3 encodes next, and the map is cleared
                // after encoding so it no longer holds the context, view or activity.
                HashMap hashMap = new HashMap();
                engine.h.a(
                        dramerex.lq0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE,
                        new ComposeStateCallback(engine, hashMap, context, view, activity, stateKey, (byte) 0));
                String signals = engine.a_3(hashMap);
                hashMap.clear();
                return signals;
            case 1:
                dramerex.mf3 engine2 = (dramerex.mf3) target;
                Context context2 = this.context;
                String stateKey2 = this.stateKey;
                View view2 = this.view;
                Activity activity2 = this.activity;
                HashMap hashMap2 = new HashMap();
                engine2.h.a(
                        dramerex.lq0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE,
                        new ComposeStateCallback(engine2, hashMap2, context2, view2, activity2, stateKey2, (byte) 1));
                String signals2 = engine2.a_3(hashMap2);
                hashMap2.clear();
                return signals2;
            default:
                dramerex.if3 signalSource = (dramerex.if3) target;
                Context context3 = this.context;
                String stateKey3 = this.stateKey;
                View view3 = this.view;
                Activity activity3 = this.activity;
                dramerex.dt1 handle = signalSource.a.a();
                String signals3;
                // A null handle is reported under the null-handle event id and yields an empty
                // string rather than null.
                if (handle == null) {
                    signalSource.d.b(dramerex.lq0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                    signals3 = "";
                } else {
                    // Holding the handle's lock keeps collection, encoding and the optional clear
                    // of this call from interleaving with other code that synchronizes on the same
                    // handle.
                    synchronized (handle) {
                        dramerex.tn0 stateSource = handle.b;
                        dramerex.ts3 timing = stateSource.c;
                        // trace.a() sits in the finally block, so it runs even when trace.b(), a
                        // collector or stateSource.a throws.
                        dramerex.qr3 trace = new dramerex.qr3(dramerex.lq0.EVENT_ID_DG_ENGINE_COMPOSE_STATE, timing.b, timing.a);
                        HashMap hashMap3;
                        try {
                            trace.b();
                            dramerex.hl3 collectorSet = stateSource.b;
                            hashMap3 = new HashMap();
                            // Every collector from the set writes into the same map before
                            // stateSource.a receives it.
                            for (SignalCollector collector : (Set<SignalCollector>) collectorSet.a) {
                                collector.collect(hashMap3);
                            }
                            stateSource.a(hashMap3);
                        } finally {
                            trace.a();
                        }
                        // The caller's inputs are put after collection, so they replace any
                        // collector entries with the same keys; aid is always put as null.
                        hashMap3.put("f", "c");
                        hashMap3.put("ctx", context3);
                        hashMap3.put("cs", stateKey3);
                        hashMap3.put("aid", null);
                        hashMap3.put("view", view3);
                        hashMap3.put("act", activity3);
                        byte[] encoded = handle.a(hashMap3);
                        // The map is cleared only when the handle's d flag is set; otherwise it
                        // keeps its entries after encoding.
                        if (handle.d) {
                            hashMap3.clear();
                        }
                        signals3 = dramerex.dt1.a(encoded);
                    }
                    // A null conversion result is logged under the null click signals event id and
                    // replaced by an empty string, so this path never returns null.
                    if (signals3 == null) {
                        signalSource.d.b(dramerex.lq0.EVENT_ID_DG_ENGINE_NULL_CLICK_SIGNALS);
                        signals3 = "";
                    }
                }
                return signals3;
        }
    }
}
