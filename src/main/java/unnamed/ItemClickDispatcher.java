/*
 * Routes list item clicks by kind, casting target to the matching type on each click: opens a
 * subdirectory of MySelectDirWnd. (Kind 0, appcompat's spinner drop-down item click, was a
 * library copy and is gone.)
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;

import java.io.File;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final byte kind;

    public final Object target;

    public ItemClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adaptView, View clickedView, int position, long clickedId) {

        switch (kind) {
            case 0: {
                DropdownPopup popup = (DropdownPopup) this.target;
                AdapterView anchorView = popup.anchorView;
                // Selection is set before the forwarded click, so the anchor's listener sees the
                // new position. The click is forwarded only when a listener exists, with the id
                // read from the popup adapter, and the popup is dismissed either way.
                anchorView.setSelection(position);
                if (anchorView.getOnItemClickListener() != null) {
                    anchorView.performItemClick(clickedView, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
                return;
            }
            case 1: {
                ((ListSelectionHandler) this.target).selectItem(position);
                return;
            }
            case 2: {
                AutoCompleteView autoCompleteView = (AutoCompleteView) this.target;
                ListPopup listPopup = autoCompleteView.popup;

                Object selectedItem;
                // A negative position, for example -1, means no row was given. The item then comes
                // from the popup's list while it is showing, or is null when the popup is hidden.
                if (position >= 0) {
                    selectedItem = autoCompleteView.getAdapter().getItem(position);
                } else {
                    if (!listPopup.popupWindow.isShowing()) {
                        selectedItem = null;
                    } else {
                        selectedItem = listPopup.listView.getSelectedItem();
                    }
                }

                autoCompleteView.setText(AutoCompleteView.convertSelectionToString(autoCompleteView, selectedItem), false);
                AdapterView.OnItemClickListener listener = autoCompleteView.getOnItemClickListener();
                if (listener != null) {
                    // without a clicked row, fall back to the popup's current selection
                    if (clickedView == null || position < 0) {
                        if (!listPopup.popupWindow.isShowing()) {
                            clickedView = null;
                        } else {
                            clickedView = listPopup.listView.getSelectedView();
                        }
                        // With the popup hidden this yields a null view, position -1 and id
                        // Long.MIN_VALUE.
                        position = !listPopup.popupWindow.isShowing() ? -1 : listPopup.listView.getSelectedItemPosition();
                        clickedId = !listPopup.popupWindow.isShowing() ? Long.MIN_VALUE : listPopup.listView.getSelectedItemId();
                    }
                    listener.onItemClick(listPopup.listView, clickedView, position, clickedId);
                }
                // Dismissed whether or not a listener was called.
                listPopup.dismiss();

                return;
            }
            case 3:
                SearchViewItems.onItemClicked((SearchView) this.target, position);
                return;

            default: {
                MySelectDirWnd mySelectDirWnd = (MySelectDirWnd) this.target;
                File[] subDirs = mySelectDirWnd.subDirs;
                // A null list or a position outside 0..length-1 is ignored, so no directory is
                // opened.
                if (subDirs != null && position >= 0 && position < subDirs.length) {
                    mySelectDirWnd.listDir(subDirs[position]);
                }
                return;
            }
        }
    }
}
