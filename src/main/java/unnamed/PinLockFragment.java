/*
 * Fragment that shows an empty FrameLayout and, once its view exists, acts on a request key read
 * from the host activity's intent. A missing or empty key finishes the activity. Otherwise a
 * TaskRunnable holding that key and a weak reference to the activity is built. When PinGuard says
 * a PIN is required, the runnable and an ActivityAction are wrapped in a ToggleCallback and handed
 * to UnlockPrompt. Without a PIN requirement, the runnable runs directly.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;

import java.lang.ref.WeakReference;

public final class PinLockFragment extends BaseFragment3 {
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState
    ) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final FragmentActivity activity = next();
        final String requestKey = activity.getIntent().getStringExtra(SetupPinWnd.KEY_SUFFIX_RA);

        if (TextUtils.isEmpty(requestKey)) {
            activity.finish();
            return;
        }

        // The runnable gets only a weak reference, so it does not hold the activity strongly.
        final WeakReference<FragmentActivity> activityRef = new WeakReference<>(activity);
        final TaskRunnable openSetupWndAction = new TaskRunnable(activityRef, requestKey, (byte) 28);
        final ActivityAction requestHandler = new ActivityAction(activity, (byte) 1);

        if (PinGuard.isPinRequired(activity)) {
            final String requestKey2 = UnlockPinWnd.KEY_UNLOCK;
            final ToggleCallback changePinAction = new ToggleCallback(openSetupWndAction, requestHandler);

            UnlockPrompt.show(activity, changePinAction);
        } else {
            openSetupWndAction.run();
        }
    }
}
