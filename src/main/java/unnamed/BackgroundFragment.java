/*
 * Headless dashboard fragment: while the dashboard is started it watches the usage data and, when
 * the tracker writes new usage, has the dashboard reload every card for the shown day.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

public final class BackgroundFragment extends Fragment {
    public static final String TAG = BackgroundFragment.class.getName();

    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (getActivity() instanceof DashboardWnd && isResumed()) {
                final DashboardWnd wnd = (DashboardWnd) getActivity();
                wnd.setSelectedTime(wnd.selectedTime);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        requireContext().getContentResolver().registerContentObserver(UsageContract.USAGE_URI, true, observer);
    }

    @Override
    public void onStop() {
        requireContext().getContentResolver().unregisterContentObserver(observer);
        super.onStop();
    }
}
