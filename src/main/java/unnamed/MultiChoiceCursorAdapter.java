/*
 * Cursor list adapter with multi-choice: the rows the user checks are kept by `selection`
 * (SelectionActionMode: the support action mode started with the given callback, the checked
 * positions, their saved state). Base of BaseCursorAdapter; the cursor, its validity and the
 * context are androidx CursorAdapter's mCursor, mDataValid and mContext.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cursoradapter.widget.CursorAdapter;

public abstract class MultiChoiceCursorAdapter extends CursorAdapter {
    public final SelectionActionMode selection;

    public MultiChoiceCursorAdapter(AppCompatActivity activity, ActionMode.Callback callback) {
        // No cursor yet and no auto-requery: the screens swap cursors in from their loaders.
        super(activity, null, 0);
        this.selection = new SelectionActionMode(activity, this, callback);
    }

    /** How many rows are checked. */
    public final int getSelectedCount() {
        return selection.selectedIds.size();
    }
}
