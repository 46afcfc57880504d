/*
 * Creates per-activity objects by kind when invoke runs. Kind 0 reports the activity fully drawn,
 * and kind 1 wraps a kind 0 factory in cvq. Kind 2 creates an hza and registers it with the
 * navigation event dispatcher. Kind 3 builds an idc from the application, the activity and the
 * intent extras. Any other kind creates the back dispatcher.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLazyFactory implements Function0 {
    public final byte kind;
    public final aqd activity;

    public ActivityLazyFactory(aqd activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        aqd activity = this.activity;
        switch (kind) {
            case 0:
                activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 1:
                return new cvq(new ActivityLazyFactory(activity, (byte) 0));
            case 2:
                {
                    hza dispatcher = new hza();
                    activity.getNavigationEventDispatcher().碁(dispatcher);
                    return dispatcher;
                }
            case 3:
                // Extras are null when the activity has no intent.
                return new idc(activity.getApplication(), activity,
                        activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            default:
                {
                    cvu backDispatcher = new cvu(new gap(activity, (byte) 1));
                    // Below API 33 the dispatcher is returned without a lifecycle observer.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The lifecycle observer must be added on the main thread
                        if (!j91.驂(Looper.myLooper(), Looper.getMainLooper())) {
                            // Off the main thread the registration is posted, so it happens after
                            // this method has already returned the dispatcher.
                            new Handler(Looper.getMainLooper()).post(new cdj(activity, backDispatcher, (byte) 7));
                        } else {
                            activity.getLifecycle().鷫(new fon(backDispatcher, activity, (byte) 0));
                        }
                    }
                    return backDispatcher;
                }
        }
    }
}
