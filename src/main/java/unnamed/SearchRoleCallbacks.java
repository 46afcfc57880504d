/*
 * The search hooks AuthCallStep implements (kind 18 SearchHost, else SearchListFragment): the query
 * text changed (onFilterText), the search view closes (onCloseRequested: whether a search view was
 * there), the search item expanded / opened, and an empty hook. A search view's text listener
 * (SearchQueryListener) reaches onFilterText. AuthCallStep names it SearchCallbacks, a Java name with
 * another role (IgnoredAppsFragment's new SearchCallbacks(frg)).
 */
package unnamed;

public interface SearchRoleCallbacks extends SearchQueryListener {
    void onFilterText(String text);

    boolean onCloseRequested();

    void onSearchExpanded();

    void onSearchOpened();

    default void onNoop() {
    }

    @Override
    default void onQueryChanged(String text) {
        onFilterText(text);
    }
}
