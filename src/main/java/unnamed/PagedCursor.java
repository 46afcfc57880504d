/*
 * The cursor ModalCursorLoader hands out for mode 6 instead of the database cursor: the rows a
 * PagedStore copied, in the store's order, with the same columns.
 */
package unnamed;

import android.database.MatrixCursor;

public final class PagedCursor extends MatrixCursor {
    public PagedCursor(PagedStore store) {
        super(store.columns, store.rows.size());
        for (Object[] row : store.rows) {
            addRow(row);
        }
    }
}
