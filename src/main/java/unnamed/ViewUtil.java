/*
 * View lookups under the name ChartFrg and ManageExportedDataWnd use: a child of a view by id.
 */
package unnamed;

import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** The child with the id under parent, or null. */
    public static <T extends View> T find(View parent, int id) {
        return ViewFinder2.find(parent, id);
    }
}
