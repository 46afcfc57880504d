/*
 * The auto-refresh settings page as ClientRequestDispatcher's default kind reads it: the AutoRefreshKeys
 * dialog's result sets the refresh interval (or the fallback interval, 0 = 24 h); the page saves both and
 * enables its toggle only for a valid pair (0 <= refresh < fallback <= 24 h).
 */
package unnamed;

import android.view.View;
import androidx.fragment.app.Fragment;

public abstract class AutoRefreshModel extends Fragment {
    public long refreshInterval = -1L;
    public long fallbackInterval = 86400000L;
    public View toggleView;

    /** Stores both intervals. */
    public abstract void save();
}
