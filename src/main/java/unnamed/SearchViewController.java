/*
 * Wires the SearchView action view of a list page's search menu item: typed queries go to the
 * page's query listener, the page's other menu items hide while the search is expanded, and
 * collapsing the search clears the filter again.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

public class SearchViewController implements MenuItem.OnActionExpandListener {
    public final Menu menu;
    public final MenuItem searchItem;
    public final SearchView.OnQueryTextListener listener;
    public final SearchView searchView;

    public SearchViewController(Menu menu, MenuItem searchItem, SearchView.OnQueryTextListener listener) {
        this.menu = menu;
        this.searchItem = searchItem;
        this.listener = listener;
        this.searchView = searchItem == null ? null : (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(listener);
            searchItem.setOnActionExpandListener(this);
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        setOtherItemsVisible(false);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        setOtherItemsVisible(true);
        listener.onQueryTextChange("");
        return true;
    }

    /** Shows or hides every menu item but the search item (a host's "normal menu" around a search). */
    public void showOtherItems(boolean visible) {
        setOtherItemsVisible(visible);
    }

    private void setOtherItemsVisible(boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem other = menu.getItem(i);
            if (other != searchItem) {
                other.setVisible(visible);
            }
        }
    }
}
