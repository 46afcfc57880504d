/*
 * Routes an item click according to the mode byte. In mode 0 the click goes to the dialog's item
 * listener, and the dialog is dismissed unless it has checked items. Any other mode handles a date
 * grid click. Positions outside two adapter bounds are ignored. A selection the calendar accepts
 * is stored and reported to every listener, and the views then update.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final byte mode;
    public final Object source;
    public final Object target;

    public ItemClickListener(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.source = obj;
        this.target = obj2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        byte b = this.mode;
        Object obj = this.source;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                AlertDialogParams alertDialogParams = (AlertDialogParams) obj;
                alertDialogParams.itemClickListener.onClick(((DialogHolder) obj2).dialog, i);
                // A dialog with checked items stays open so more items can be toggled.
                if (!alertDialogParams.hasCheckedItems) {
                    ((DialogHolder) obj2).dialog.dismiss();
                    return;
                }
                return;
            default:
                MaterialCalendarGridView materialCalendarGridView = (MaterialCalendarGridView) obj2;
                com.google.android.material.datepicker.imk gridAdapter = materialCalendarGridView.鷫();
                // Both bounds are inclusive, so clicks on cells before the first bound or after
                // the second do nothing.
                if (i >= gridAdapter.驂() && i <= gridAdapter.鬖()) {
                    com.google.android.material.datepicker.gob clickHandler = ((com.google.android.material.datepicker.irw) obj).鱘;
                    long item = materialCalendarGridView.鷫().getItem(i);
                    com.google.android.material.datepicker.ebc calendar = clickHandler.鷫;
                    // The clicked date is stored only when this check passes, and only then are
                    // listeners told and views refreshed.
                    if (calendar.鷎.纑.韇(item)) {
                        calendar.龒.ق(item);
                        Iterator it = calendar.گ.iterator();
                        while (it.hasNext()) {
                            ((SelectionChangeListener) it.next()).onSelectionChange(calendar.龒.ؼ());
                        }
                        calendar.雥.getAdapter().鷯();
                        RecyclerView recyclerView = calendar.馫;
                        // The second list may be null, in which case only the first adapter is
                        // refreshed.
                        if (recyclerView != null) {
                            recyclerView.getAdapter().鷯();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
