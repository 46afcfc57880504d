/*
 * Stands in for appcompat SearchView's package-private onItemClicked(position, KEYCODE_UNKNOWN,
 * null) (the suggestion-list click the decompiled ItemClickDispatcher kind 3 forwards): it is called
 * on the real SearchView by reflection; false when it cannot be reached.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Method;

public final class SearchViewItems {
    private SearchViewItems() {
    }

    public static boolean onItemClicked(SearchView searchView, int position) {
        try {
            Method method = SearchView.class.getDeclaredMethod("onItemClicked", int.class, int.class, String.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(searchView, position, 0, null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
