/*
 * AppListFragment's search box listener, under the name that page builds it with: QueryListener
 * (the text filters the page's AppListAdapter6).
 */
package unnamed;

public final class SearchQueryCallback extends QueryListener {
    public SearchQueryCallback(AppListFragment fragment, byte kind) {
        super(kind, fragment);
    }
}
