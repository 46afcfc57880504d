/*
 * The dashboard summary-list card whose subtitle check (ClientRequestDispatcher kind 19: onCheckedChanged)
 * reloads the card's view model once the card is in view. listKey is the card's bundle key, named after the
 * class like the other cards' keys (SavedViewFragment.SAVED_VIEW_KEY, DashboardCardFragment.STATE_KEY).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class SummaryListFragment extends Fragment {
    public static final String listKey = SummaryListFragment.class.getName().concat(".list");

    public abstract Refresher getViewModel();
}
