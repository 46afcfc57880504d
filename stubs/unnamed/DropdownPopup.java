/*
 * Stands in for appcompat's AppCompatSpinner.DropdownPopup (a private ListPopupWindow subclass the
 * decompiled ItemClickDispatcher kind 0 copied the item-click handling of): the spinner it drops
 * down from (anchorView) and the adapter it shows; dismiss() is ListPopupWindow's.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

public class DropdownPopup extends ListPopupWindow {
    public AdapterView anchorView;
    public ListAdapter adapter;

    public DropdownPopup(Context context) {
        super(context);
    }
}
