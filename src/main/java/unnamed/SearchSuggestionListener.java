/*
 * When 欞 is called with a position, reads that row's cursor from the SearchView's suggestions
 * adapter and passes its queryColumn string, with true, to the view's 贙 method.
 */
package unnamed;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

public final class SearchSuggestionListener implements SearchView.OnSuggestionListener {
    public final SearchView searchView;
    public SearchSuggestionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean 欞(int i) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.searchView.getSuggestionsAdapter();
        // With no adapter it returns false and does nothing; a null row passes null instead of a
        // string.
        if (suggestionsAdapter == null) {
            return false;
        }
        Cursor item = (Cursor) suggestionsAdapter.getItem(i);
        this.searchView.贙(item != null ? item.getString(suggestionsAdapter.queryColumn) : null, true);
        return true;
    }
}
