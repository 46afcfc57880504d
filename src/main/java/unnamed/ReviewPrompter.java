/*
 * Usage analytics and the in-app review prompt of the app. Screens report their path
 * (trackScreen / recordScreen / prompt(activity, path)) to Firebase Analytics unless the user
 * opted out (the same switch as diagnostics: Diagnostics2.isUserDisabled). After a purchase, or
 * once the app has been used 20 times, the Play in-app review flow is asked for, at most once per
 * process (prompt / maybePrompt / requestReview / handle). Failures of either service are only
 * logged: neither may disturb the screen that asked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReviewPrompter {
    /** The review flow was already asked for in this process. */
    public static final AtomicBoolean prompted = new AtomicBoolean(false);
    /** A purchase was made in this process: the next prompt may ask for a review. */
    public static final AtomicBoolean purchased = new AtomicBoolean(false);

    private ReviewPrompter() {
    }

    public static boolean isOptedOut() {
        return Diagnostics2.isUserDisabled();
    }

    public static boolean isAvailable() {
        return !isOptedOut();
    }

    public static boolean isEnabled() {
        return !isOptedOut();
    }

    /** Switches analytics collection on or off for the app. */
    public static void setEnabled(Context context, boolean enabled) {
        try {
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled && !isOptedOut());
        } catch (Throwable th) {
            DebugLog.log(context, "analytics switch err", th, false);
        }
    }

    /** Reports that the screen with this path is shown. */
    public static void trackScreen(Activity activity, String path) {
        if (activity == null || isOptedOut()) {
            return;
        }
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, path);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
            FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Throwable th) {
            DebugLog.log(activity, "analytics screen err", th, false);
        }
    }

    public static void recordScreen(Activity activity, String path) {
        trackScreen(activity, path);
    }

    /** A screen with its path: the screen is reported, then a review may be asked for. */
    public static void prompt(Activity activity, String path) {
        trackScreen(activity, path);
        prompt(activity);
    }

    public static void notePurchase() {
        purchased.set(true);
    }

    /** Not yet asked in this process, and a purchase was made or the app was used 20 times. */
    public static boolean shouldPrompt() {
        return !prompted.get() && (purchased.get() || PrefWnd.getAppUseCount() >= 20);
    }

    /** Asks Play for the in-app review flow on this activity when shouldPrompt allows it. */
    public static void prompt(Context context) {
        if (!(context instanceof Activity) || !shouldPrompt()) {
            return;
        }
        final Activity activity = (Activity) context;
        if (activity.isFinishing() || !prompted.compareAndSet(false, true)) {
            return;
        }
        try {
            ReviewManager manager = ReviewManagerFactory.create(activity);
            manager.requestReviewFlow().addOnCompleteListener(new FlowReady(manager, activity));
        } catch (Throwable th) {
            DebugLog.log(activity, "review flow err", th, false);
        }
    }

    public static void maybePrompt(Context context) {
        prompt(context);
    }

    public static void requestReview(Activity activity) {
        prompt(activity);
    }

    public static void handle(Activity activity) {
        prompt(activity);
    }

    /** Launches the review flow once Play handed out its ReviewInfo (nothing on failure). */
    public static final class FlowReady implements OnCompleteListener<ReviewInfo> {
        public final ReviewManager manager;
        public final WeakReference<Activity> activityRef;

        public FlowReady(ReviewManager manager, Activity activity) {
            this.manager = manager;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Task<ReviewInfo> task) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || !task.isSuccessful()) {
                return;
            }
            try {
                manager.launchReviewFlow(activity, task.getResult());
            } catch (Throwable th) {
                DebugLog.log(activity, "review flow err", th, false);
            }
        }
    }
}
