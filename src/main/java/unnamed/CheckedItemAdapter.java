/*
 * Array adapter for a multi-choice dialog list. Each row is created by ArrayAdapter into the text1
 * view of the given layout. As each row is rendered, the list view is told to check it if the
 * owner's `checkedItems` marks that position.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final AlertController$RecycleListView listView;
    public final AlertDialogParams owner;

    public CheckedItemAdapter(AlertDialogParams owner, ContextThemeWrapper context, int layoutRes, CharSequence[] items, AlertController$RecycleListView listView) {
        super(context, layoutRes, android.R.id.text1, items);
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean[] checkedItems = owner.checkedItems;
        // A null array means nothing is pre-checked. Otherwise it needs at least as many entries
        // as there are items. Rows are only ever set to checked here, never cleared.
        if (checkedItems != null && checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
