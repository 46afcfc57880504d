/*
 * Runs messages on a Looper while holding its Activity or Fragment only weakly, so a pending
 * message cannot keep the screen alive. Messages are routed first by their Runnable callback type
 * and then by code. High codes start an Intent for result on the resolved Activity, and all other
 * codes go to the subclass's processMessage. Call release when the owner goes away.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ActivityHandler extends Handler {

    public WeakReference activityRef;

    public ActivityHandler(Looper looper) {
        super(looper);
    }

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference(activity);
    }

    /**
     * Drops every pending message and callback, since a null token matches all of them, then
     * clears the reference so getActivity returns null afterwards.
     */
    public void release() {
        removeCallbacksAndMessages(null);

        WeakReference actRef = activityRef;
        if (actRef == null) {
            return;
        }
        actRef.clear();
        activityRef = null;
    }

    public abstract void processMessage(Message msg);

    @Override
    public final void dispatchMessage(Message msg) {
        Runnable callback = msg.getCallback();
        if (callback instanceof ObjectCallback) {
            ((ObjectCallback) callback).onResult(msg.obj);
        } else if (callback instanceof HandlerRunnable) {
            ((HandlerRunnable) callback).release();
        } else {
            super.dispatchMessage(msg);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes with the 0x100000 bit set carry an Intent to start for result
        if (msg.what > 1048575) {
            // Example: what 0x100005 (1048581) has the bit set and starts obj with request code
            // arg1. 0x200000 is above the limit without the bit and is dropped silently.
            if ((msg.what & 0x100000) == 1048576) {
                Activity activity = getActivity();
                if (activity != null) {
                    final Object obj = msg.obj;
                    if (obj instanceof Intent) {
                        activity.startActivityForResult((Intent) obj, msg.arg1);
                    }
                }
            }
            return;
        }
        processMessage(msg);
    }

    public final Activity getActivity() {
        WeakReference actRef = activityRef;
        if (actRef == null) {
            return null;
        }
        final Object act = actRef.get();
        if (act == null) {
            return null;
        }
        if (act instanceof Activity) {
            return (Activity) act;
        }
        // A Fragment held in the reference is resolved to an Activity through its 鼘 method.
        if (act instanceof Fragment) {
            return ((Fragment) act).鼘();
        }
        return null;
    }
}
