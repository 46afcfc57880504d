/*
 * Keeps one lazily created FrameScheduler for the process, and through setActive starts or stops a
 * main-thread Handler kept in rt3.i.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import dramerex.rt3;

public final class FrameScheduler implements FrameListener {

    public Object payload;

    public static FrameScheduler instance;

    public float progress;

    public Object owner;

    /**
     * The first call also builds a ConfigFactory and a MultiRoleHelper that are not kept anywhere;
     * later calls return the same stored instance.
     */
    public static FrameScheduler getInstance() {
        if (instance == null) {
            new ConfigFactory(
                (byte) 11
            );
            new MultiRoleHelper(
                (byte) 12
            );
            FrameScheduler r = new FrameScheduler();
            r.progress = 0;
            instance = r;
        }
        return instance;
    }

    @Override
    public void setActive(boolean paramBoolean) {
        if (paramBoolean) {
            // start posting the callbacks on the main thread once
            if (rt3.i == null) {
                rt3.i = new Handler(Looper.getMainLooper());
                rt3.i.post(rt3.j);
                rt3.i.postDelayed(rt3.k, 200L);
            }
            return;
        }
        // Deactivating removes only the pending rt3.k callback and clears rt3.i, so a later
        // setActive(true) builds a new Handler and posts both callbacks again.
        Handler handler = rt3.i;
        if (handler != null) {
            handler.removeCallbacks(rt3.k);
            rt3.i = null;
        }
    }
}
