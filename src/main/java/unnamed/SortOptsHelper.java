/*
 * The tag the install log's sort-order dialog (SortOptsDialog) is known by.
 */
package unnamed;

public final class SortOptsHelper {
    private SortOptsHelper() {
    }

    public static final String TAG = SortOptsDialog.class.getName();
}
