/*
 * Common setup of an in-layout search field (FindAppsFrg's app search): always expanded (no search
 * icon to tap first), as wide as its layout gives it, no submit button (the keyboard's search key
 * submits), and a keyboard without the full-screen extract view.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;

public final class SearchViewUtils {
    private SearchViewUtils() {
    }

    public static void setupSearchView(SearchView searchView) {
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
}
