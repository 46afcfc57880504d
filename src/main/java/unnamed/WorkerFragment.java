/*
 * The headless fragment UsageHistoryUtil.attachWorkerFragment adds to a window once, under TAG, with
 * two boolean arguments (ARG_PRIMARY_FLAG, ARG_SECONDARY_FLAG); it keeps them for the window's work.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class WorkerFragment extends Fragment {
    public static final String TAG = WorkerFragment.class.getName();
    public static final String ARG_PRIMARY_FLAG = TAG + ".primary";
    public static final String ARG_SECONDARY_FLAG = TAG + ".secondary";

    public boolean primaryFlag;
    public boolean secondaryFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            primaryFlag = args.getBoolean(ARG_PRIMARY_FLAG, false);
            secondaryFlag = args.getBoolean(ARG_SECONDARY_FLAG, false);
        }
    }
}
