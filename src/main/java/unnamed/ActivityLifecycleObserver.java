/*
 * Reacts to Android activity lifecycle callbacks in one of two ways, chosen by the mode byte given
 * at construction. In mode 0, each resume of any activity asks the held BillingHelper to query
 * inventory, but only when billing is available and its manager reports initialized. In any other
 * mode, the observer watches one specific activity and calls release on the held Releasable target
 * when that activity is resumed or destroyed. Callbacks for other activities are ignored in that
 * mode.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks
{
    /**
     * Selects the behaviour: 0 means a billing refresh on resume, and any other value means a
     * release tied to one activity.
     */
    public final byte mode;
    /**
     * A BillingHelper in mode 0 and a Releasable otherwise. It is cast on each use, so a
     * mismatched type fails with ClassCastException when the callback fires.
     */
    public final Object target;
    /**
     * The activity whose lifecycle triggers the release in non-zero modes. It is compared by
     * reference, not with equals.
     */
    public final Object activity;

    public ActivityLifecycleObserver(Object target, Object activity, byte mode)
    {
        this.mode = mode;
        this.target = target;
        this.activity = activity;
    }

    private void dispatchActivityResume(Activity activity)
    {
    }

    private void dispatchActivityStop(Activity activity)
    {
    }

    private void applyActivityExtras(Activity activity, Bundle savedInstanceState)
    {
    }

    private void dispatchActivityStart(Activity activity)
    {
    }

    private void restoreActivityState(Activity activity, Bundle savedInstanceState)
    {
    }

    private void saveActivityState(Activity activity, Bundle outState)
    {
    }

    private void releaseActivity(Activity activity)
    {
    }

    private void dispatchActivityPause(Activity activity)
    {
    }

    private void handleActivityBundle(Activity activity, Bundle savedInstanceState)
    {
    }

    private void handleActivityFinish(Activity activity)
    {
    }

    private void handleActivityCreate(Activity activity)
    {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        byte b = this.mode;
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        switch (mode)
        {
            case 0:
                break;

            default:
            {
                Activity activity2 = (Activity) this.activity;
                // Application-wide callbacks fire for every activity, so this identity check makes
                // only the watched instance release the target.
                if (activity != activity2)
                {
                    break;
                }

                ((Releasable) this.target).release();
                break;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        byte b = this.mode;
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode)
        {
            case 0:
            {
                BillingHelper billingHelper = (BillingHelper) target;
                // Both conditions must hold. Otherwise this resume passes without any query.
                if (billingHelper.isBillingAvailable() && billingHelper.billingManager.initialized)
                {
                    // A fresh holder is made for each qualifying resume and records this observer
                    // as its listener before it is handed to queryInventory.
                    AtomicHolder holder = new AtomicHolder();
                    holder.listener = this;
                    billingHelper.queryInventory(holder);
                }
                return;
            }

            default:
            {
                Activity activity2 = (Activity) this.activity;
                // Same identity rule as on destroy: a resume of any other activity leaves the
                // target untouched.
                if (activity != activity2)
                {
                    return;
                }

                ((Releasable) target).release();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        byte b = this.mode;
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        byte b = this.mode;
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        byte b = this.mode;
    }
}
