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
        onQueryChanged(text);
    }

    default void clearFilter() {
        onSearchCleared();
    }

    /** The filter cleared again (ResolvedFlags kind 8: when the search view closes). */
    default void clearFilterAgain() {
        onSearchCollapsed();
    }

    /** Whether a search is held open (ResolvedFlags kind 8: the search helper has its state). */
    default boolean hasPurchase() {
        return hasActiveQuery();
    }

    /** The same four hooks under the names DelegatingHolder2 (kind 12) implements them. */
    default void onQueryChanged(String text) {
    }

    default void onSearchCleared() {
    }

    default void onSearchCollapsed() {
        clearFilter();
    }

    default boolean hasActiveQuery() {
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

    /** A submitted search query; not handled (false) by default. */
    default boolean onSearch(String query) {
        return false;
    }
}
