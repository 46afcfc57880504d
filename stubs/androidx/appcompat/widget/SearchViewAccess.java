/*
 * Not a stand-in for outside code: a door into androidx.appcompat.widget for the copy of
 * SearchView's suggestion-list selection listener (unnamed.SelectionListener kind 7), which calls
 * SearchView's package-private onItemSelected(int) (rewrites the query from the suggestion unless
 * the OnSuggestionListener took the selection).
 */
package androidx.appcompat.widget;

public final class SearchViewAccess {
    private SearchViewAccess() {
    }

    public static boolean onItemSelected(SearchView searchView, int position) {
        return searchView.onItemSelected(position);
    }
}
