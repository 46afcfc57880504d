/*
 * Base of the usage list pages that show their rows through a CursorListAdapter: a fragment whose
 * view model is refreshed when the page's anchor view comes into view (ClientRequestDispatcher's
 * default kind). ZERO_TAG is the companion placeholder that only forces class initialisation,
 * like DayUsageFragment's.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class UsageListFragment extends Fragment {
    public static final ScaleInterpolator ZERO_TAG = new ScaleInterpolator((byte) 27);

    /** The page's list model; set by the page when it builds its view. */
    public BaseViewModel viewModel;
}
