/*
 * Stand-in for appcompat's package-private DropDownListView, the list a ListPopupWindow shows, as
 * the decompiled popup code uses it (SelectionListener kind 5, SpinnerDropdownPopup): a ListView
 * whose selection highlight can be hidden while the user touches it.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
