/*
 * The search box listener of the app list pages (AppListBaseFrg's menu_search, kind 3;
 * AppListFragment's, kind 6, as SearchQueryCallback): every change of the text filters the list
 * through its adapter's AppFilter (kind 0: apps whose name or package contains the text; empty
 * text shows all again). Submitting is left to the search view.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public class QueryListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final AppListHost fragment;

    public QueryListener(int kind, AppListHost fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        AppListAdapter6 adapter = fragment.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
