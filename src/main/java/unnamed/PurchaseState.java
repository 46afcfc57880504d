/*
 * The list fragments' search-menu helper under the name they use (AppListBaseFrg, DataFragment,
 * UninstalledAppsFragment, TaskDispatcher's list cases...): a SearchViewController on the menu's
 * search item that hands query text to the listener and hides the other items while expanded.
 * purchase: the pending purchase some merged callers (ResolvedFlags.hasPurchase) read from it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

public class PurchaseState extends SearchViewController {
    public Object purchase;

    public PurchaseState(Menu menu, MenuItem searchItem, SearchView.OnQueryTextListener listener) {
        super(menu, searchItem, listener);
    }
}
