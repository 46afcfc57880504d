/*
 * Registers an ActivityLifecycleObserver for a listener and tag on the owner's lifecycle when run
 * on the activity. Both owner and listener are held weakly, so the pending runnable does not keep
 * them alive.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.ref.WeakReference;

public final class WeakLifecycleAttacher extends ActivityRunnable {

    public final WeakReference<LifecycleOwner> ownerRef;
    public final WeakReference<UpdateCallback> listenerRef;
    public final String tag;

    public WeakLifecycleAttacher(blBaseGgFrgWnd owner, UpdateCallback listener, String tag) {
        super(owner);
        ownerRef = new WeakReference<>(owner);
        listenerRef = new WeakReference<>(listener);
        this.tag = tag;
    }

    @Override
    public final void runOnActivity(Activity context) {
        final LifecycleOwner owner = ownerRef.get();
        final UpdateCallback listener = listenerRef.get();
        // If either referent has been collected, nothing is registered.
        if (owner != null && listener != null) {
            owner.getLifecycle().欞(new ActivityLifecycleObserver(listener, tag));
        }
    }
}
