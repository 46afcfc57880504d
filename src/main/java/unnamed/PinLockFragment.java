/*
 * Fragment that shows an empty FrameLayout and, once its view exists, acts on a request key read
 * from the host activity's intent. A missing or empty key finishes the activity. Otherwise a
 * TaskRunnable holding that key and a weak reference to the activity is built. When PinGuard says
 * a PIN is required, the PIN check runs first and the runnable only after it succeeds (a failed or
 * cancelled check finishes the activity). Without a PIN requirement, the runnable runs directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;

import java.lang.ref.WeakReference;

public final class PinLockFragment extends Fragment {
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Runs the pending action once the PIN check (SetupPinWnd in mode 1) reports success; any
     * other answer closes the window without it.
     */
    public Runnable pendingAction;
    public final ActivityResultLauncher<Intent> unlockLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && pendingAction != null) {
                    pendingAction.run();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState
    ) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final String requestKey = activity.getIntent().getStringExtra(SetupPinWnd.KEY_SUFFIX_RA);

        if (TextUtils.isEmpty(requestKey)) {
            activity.finish();
            return;
        }

        // The runnable gets only a weak reference, so it does not hold the activity strongly.
        final WeakReference<FragmentActivity> activityRef = new WeakReference<>(activity);
        final TaskRunnable openSetupWndAction = new TaskRunnable(activityRef, requestKey, (byte) 28);

        if (PinGuard.isPinRequired(activity)) {
            pendingAction = openSetupWndAction;
            // Asked once per window; a recreated fragment waits for the answer of the first ask.
            if (savedInstanceState == null) {
                unlockLauncher.launch(SetupPinWnd.createIntent(activity, 1));
            }
        } else {
            openSetupWndAction.run();
        }
    }
}
