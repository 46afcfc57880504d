/*
 * Shows an empty frame and, once its view exists, reads an action string from the host activity's
 * intent. With no action the activity simply finishes. Otherwise a continue runnable is built for
 * the action; it runs at once, or only after a successful PIN unlock when PinStore reports
 * high-usage locking. A failed unlock runs the second runnable built from the activity instead.
 */
package com.lorsaza.gphone.uninstaller.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import unnamed.ActivityRunnable;
import unnamed.BaseMenuFragment;
import unnamed.DispatchRunnable2;

public final class PendingActionFragment extends BaseMenuFragment {

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Activity activity = requireHostActivity();
        var action = activity.getIntent().getStringExtra(SetupPinWnd.KEY_SUFFIX_RA);
        // A missing extra and an empty string are handled alike, so the activity closes without
        // doing anything.
        if (action != null && action.length() != 0) {
            // The continue runnable gets only a weak reference to the activity, while the failure
            // runnable gets the activity itself.
            var weakRef = new WeakReference<>(activity);
            var continueAction = new DispatchRunnable2(weakRef, 14, action);
            var cancelAction = new ActivityRunnable(activity, 1);
            if (PinStore.isHighUsageLocked(activity)) {
                UnlockPinWnd.UnlockPinLauncher.startUnlock(activity, new UnlockCallback(continueAction, cancelAction));
            } else {
                continueAction.run();
            }
        } else {
            activity.finish();
        }
    }


}
