/*
 * Stands in for the private state of appcompat's ListPopupWindow that the decompiled
 * ItemClickDispatcher kind 2 reads (its PopupWindow and drop-down list); dismiss() closes it.
 */
package unnamed;

import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopup {
    public PopupWindow popupWindow;
    public ListView listView;
    /** The drop-down list (appcompat's DropDownListView; SelectionListener kind 5). */
    public PopupListView dropDownList;

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
