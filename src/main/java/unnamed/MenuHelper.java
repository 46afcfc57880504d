/*
 * The list fragments' search/action menu helper under the name AppListFragment,
 * UninstallListFragment and IgnoredAppsFragment use: a PurchaseState (SearchViewController) on the
 * given menu item that hands query text to the listener.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

public class MenuHelper extends PurchaseState {
    public MenuHelper(Menu menu, MenuItem item, SearchView.OnQueryTextListener listener) {
        super(menu, item, listener);
    }
}
