/*
 * Handles a tap on a search suggestion by reading that row's text from the adapter's cursor and
 * submitting it as the search query.
 */
package unnamed;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

public final class SearchSuggestionClickListener implements SearchView.OnSuggestionListener {
    public final SearchView searchView;

    public SearchSuggestionClickListener(SearchView searchBar) {
        searchView = searchBar;
    }

    @Override
    public final boolean 欞(int position) {
        final SearchView searchView = this.searchView;
        final SuggestionsAdapter adapter = (SuggestionsAdapter) searchView.getSuggestionsAdapter();
        if (adapter != null) {
            final Cursor cursor = (Cursor) adapter.getItem(position);
            // queryColumn picks the text column of the row at position; a null cursor gives null
            // text, which is still passed on.
            final String textAt = (cursor != null) ? cursor.getString(adapter.queryColumn) : null;
            // Put the suggestion into the query field and submit it
            searchView.贙(textAt, true);
            return true;
        }
        // With no adapter the tap is reported as not handled.
        return false;
    }
}
