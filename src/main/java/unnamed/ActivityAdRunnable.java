/*
 * The banner load of AdManager2.showAdInContainer for an activity that posts work through its
 * HandlerBridge: run hands the banner's consent listener (TaggedHolder kind 18) to loadAds while
 * the activity is still alive. The first post of the process is delayed (firstRun).
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityAdRunnable implements Runnable {
    public static boolean firstRun = true;

    public final WeakReference activityRef;
    public final TaskOptions options;
    public final AdManager2 manager;

    public ActivityAdRunnable(Activity activity, TaskOptions options, AdManager2 manager) {
        this.activityRef = new WeakReference(activity);
        this.options = options;
        this.manager = manager;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null || activity.isFinishing() || this.manager.bannerHolder == null) {
            return;
        }
        AdManager.loadAds(new TaggedHolder(this.manager, this.options, activity, 18));
    }
}
