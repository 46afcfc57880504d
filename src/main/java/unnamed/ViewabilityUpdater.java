/*
 * Runs one update pass over j63.g. Its per-pass data is reset, a JSON state is built for each id
 * in d.f and posted as its own SessionEventTask, then the d.e set is posted as one combined task
 * or a CancelTask is queued. Every collection in d is cleared at the end, so the next pass starts
 * empty.
 */
package unnamed;

import dramerex.cb3;
import dramerex.j63;
import dramerex.lz1;
import dramerex.mo2;
import dramerex.qo2;
import dramerex.qy2;
import dramerex.x4;
import dramerex.y4;
import dramerex.y7;

import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewabilityUpdater implements Runnable {
    @Override
    public final void run() {
        j63 manager = j63.g;

        manager.getClass();
        manager.b.clear();
        Iterator iterator = Collections.unmodifiableCollection(y4.c.b).iterator();
        while (iterator.hasNext()) {
            x4 x = (x4) iterator.next();
            x.getClass();
        }

        manager.f = System.nanoTime();
        // d.a() runs before any of d's collections are read below.
        manager.d.a();

        // One start time is shared by every task posted in this pass.
        long startNanos = System.nanoTime();
        mo2 stateBuilder = manager.c.b;
        if (manager.d.f.size() > 0) {
            Iterator sessionIds = manager.d.f.iterator();

            while (sessionIds.hasNext()) {
                String sessionId = (String) sessionIds.next();
                JSONObject state = stateBuilder.a(null);
                View adView = (View) manager.d.c.get(sessionId);
                cb3 viewStateBuilder = manager.c.a;
                String notVisibleReason = (String) manager.d.g.get(sessionId);
                // Only ids with a not-visible reason get a view entry carrying adSessionId and
                // notVisibleReason; others post the bare state.
                if (notVisibleReason != null) {
                    JSONObject viewState = viewStateBuilder.a(adView);

                    // A JSONException drops just that key; the entry is still attached.
                    try {
                        viewState.put("adSessionId", sessionId);
                    } catch (JSONException ignored) {
                    }

                    try {
                        viewState.put("notVisibleReason", notVisibleReason);
                    } catch (JSONException ignored) {
                    }

                    lz1.a(state, viewState);
                }

                lz1.a(state);
                HashSet sessionSet = new HashSet();
                sessionSet.add(sessionId);
                qy2 publisher = manager.e;
                // Each id is posted on its own, in a one-element set with mode 0.
                publisher.b.a(new SessionEventTask(publisher, sessionSet, state, startNanos, 0));
            }
        }

        // The whole d.e set goes out with mode 1; with no ids a CancelTask is queued instead.
        if (manager.d.e.size() > 0) {
            JSONObject state = stateBuilder.a(null);
            stateBuilder.a((View) null, state, manager, true, false);
            lz1.a(state);
            qy2 publisher = manager.e;
            HashSet sessions = manager.d.e;
            publisher.b.a(new SessionEventTask(publisher, sessions, state, startNanos, 1));
        } else {
            qy2 publisher = manager.e;
            publisher.b.a(new CancelTask(publisher));
        }

        // Clearing every collection and resetting j means ids from this pass are reported again
        // only if added anew.
        y7 registry = manager.d;
        registry.a.clear();
        registry.b.clear();
        registry.c.clear();
        registry.d.clear();
        registry.e.clear();
        registry.f.clear();
        registry.g.clear();
        registry.j = false;
        registry.h.clear();
        System.nanoTime();
        if (manager.a.size() > 0) {
            iterator = manager.a.iterator();
            if (iterator.hasNext()) {
                throw StringUtils2.nextCastFailure(iterator);
            }
        }

        qo2.d.a();
    }
}
