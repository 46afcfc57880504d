/*
 * Puts a picked recent-search suggestion into its SearchView and submits it (UninstalledAppsFragment's
 * search; the rows come from SearchSuggestionAdapter).
 */
package unnamed;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

public final class SuggestionClickListener implements SearchView.OnSuggestionListener {
    public final SearchView searchView;

    public SuggestionClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        CursorAdapter adapter = searchView.getSuggestionsAdapter();
        Object item = adapter != null ? adapter.getItem(position) : null;
        if (!(item instanceof Cursor)) {
            return false;
        }
        CharSequence query = adapter.convertToString((Cursor) item);
        searchView.setQuery(query, true);
        return true;
    }
}
