/*
 * A search view's query listener as the list screens' helpers implement it (ResolvedFlags kind 8 for
 * DataFragment, Dispatcher, DelegatingHolder2): a changed query goes to applyFilter, an empty one to
 * clearFilter; submitting does nothing more (the list already filters as the user types).
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

public interface SearchQueryListener extends SearchView.OnQueryTextListener {

    default void applyFilter(String text) {
    }

    default void clearFilter() {
    }

    /** The filter cleared again (ResolvedFlags kind 8: when the search view closes). */
    default void clearFilterAgain() {
        clearFilter();
    }

    /** Whether a search is held open (ResolvedFlags kind 8: the search helper has its state). */
    default boolean hasPurchase() {
        return false;
    }

    @Override
    default boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            clearFilter();
        } else {
            applyFilter(newText);
        }
        return true;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        return false;
    }
}
