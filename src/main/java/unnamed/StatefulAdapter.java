/*
 * A usage row adapter whose row selection (MultiChoiceCursorAdapter.selection) its page saves and restores with the
 * page's own state: UsageLogFrg calls stateHolder.save in onSaveInstanceState and stateHolder.restoreState in
 * onActivityCreated.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

public abstract class StatefulAdapter extends UsageListAdapter2 {
    /** The selection whose state goes into the page's saved state. */
    public final SelectionActionMode stateHolder;

    public StatefulAdapter(AppCompatActivity activity, ActionMode.Callback callback) {
        super(activity, callback);
        this.stateHolder = this.selection;
    }
}
