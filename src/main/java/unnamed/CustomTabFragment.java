/*
 * The window-settings page of the usage-log tabs (TabPagerAdapter type 100). The feature is off in this app
 * (FeatureChecks.isWinSetEnabled is false, so no tab asks for it): the page has no content of its own.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class CustomTabFragment extends Fragment {
}
