/*
 * The category card whose scroll-layout callback (ResolvedFlags kind 22: onBackDispatch) reloads its
 * usage model when the card comes into view. DashTopCategoryFrg (left out; its CategoryUsageModel
 * exists nowhere) is the card of this role.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class CategoryCardFragment extends Fragment {
    public Refresher usageModel;
}
