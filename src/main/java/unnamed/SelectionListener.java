/*
 * Routes item selections from an adapter view to one of nine targets, chosen by the byte code
 * given at construction. The target is cast to the type that code expects, so a mismatched pair
 * throws ClassCastException on the first selection. Several branches check the position before
 * using it. The branches apply a sort, a reminder delay, a preference value or a color, update a
 * popup list or pager, forward to a SearchView, or set a widget button style.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;

import java.util.ArrayList;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Codes 0 to 7 pick the named cases. Any other value, including a negative byte, is treated as
     * the widget configuration target.
     */
    public final byte switching_field;
    public final Object target;

    public SelectionListener(Object obj, byte b) {
        this.switching_field = b;
        this.target = obj;
    }

    private final void nothingSelectedAppList(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedRemindRange(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedDropDown(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedCategory(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedBubbleCfg(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedPopup(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedPager(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedSearch(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedWidget(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        byte b = this.switching_field;
        Object obj = this.target;
        switch (b) {
            case 0:
                AppListWnd appListWnd = (AppListWnd) obj;
                ArrayList list = appListWnd.items;
                // Skips positions outside the items list, such as -1, so only a real entry's id
                // drives the sort.
                if (i >= 0 && i < list.size()) {
                    ((ChartController) appListWnd.sortViewModel.getValue()).applySort(((SortableItem) list.get(i)).id);
                }
                return;
            case 1:
                HighUsageRemindWnd highUsageRemindWnd = (HighUsageRemindWnd) obj;
                String[] stringArray = highUsageRemindWnd.getResources().getStringArray(2130903049);
                if (i >= 0 && i < stringArray.length) {
                    // The parsed integer is multiplied by a long 1000, so "30" gives 30000 without
                    // int overflow. A non-numeric entry makes parseInt throw
                    // NumberFormatException.
                    highUsageRemindWnd.setDontRemindTime(Integer.parseInt(stringArray[i]) * 1000L);
                }
                return;
            case 2:
                DropDownPreference dropDownPreference = (DropDownPreference) obj;
                // Only the lower bound is checked, so the entry values array must cover every
                // shown position. The value is stored only when it differs from the current one
                // and the change listener accepts it.
                if (i >= 0) {
                    String string = dropDownPreference.getEntryValues()[i].toString();
                    if (!string.equals(dropDownPreference.getValue()) && dropDownPreference.callChangeListener(string)) {
                        dropDownPreference.setValue(string);
                    }
                }
                return;
            case 3:
                EditAppCategory2Wnd editAppCategory2Wnd = (EditAppCategory2Wnd) obj;
                ArrayList list2 = editAppCategory2Wnd.categoryItems;
                // Same bounds check as case 0, against the category list.
                if (i >= 0 && i < list2.size()) {
                    ((ChartController) editAppCategory2Wnd.appListViewModel.getValue()).applySort(((SortableItem) list2.get(i)).id);
                }
                return;
            case 4:
                HighFixedBubbleCfgWnd highFixedBubbleCfgWnd = (HighFixedBubbleCfgWnd) obj;
                // The position is unused, and the whole adapter view is passed with two zero
                // arguments.
                highFixedBubbleCfgWnd.applyColorToView(adapterView, 0, 0);
                return;
            case 5:
                // Position -1 is ignored. Any other position unhides the selection on the
                // drop-down list, if that list exists.
                if (i != -1) {
                    PopupListView popupListView = ((ListPopup) obj).dropDownList;
                    if (popupListView != null) {
                        popupListView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ViewPagerHost viewPagerHost = (ViewPagerHost) obj;
                // Only this case checks the target itself for null.
                if (viewPagerHost != null) {
                    viewPagerHost.onPageSelected(i);
                }
                return;
            case 7:
                androidx.appcompat.widget.SearchViewAccess.onItemSelected((SearchView) obj, i);
                return;
            default:
                // Any non-negative position becomes the button style as is.
                if (i >= 0) {
                    ((WidgetMUAConfWnd) obj).prefs.buttonStyle = i;
                }
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.switching_field) {
        }
    }
}
