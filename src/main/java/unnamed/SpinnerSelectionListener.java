/*
 * Turns a spinner position into an integer from a parallel array and gives it to the CSV export
 * window, which stores it and reacts in onSelectionChanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    // Instance fields
    public final ExportToCsvWnd wnd;
    public final int[] values;

    public SpinnerSelectionListener(ExportToCsvWnd wnd, int[] values) {
        this.wnd = wnd;
        this.values = values;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (position >= 0) {
            int[] vals = this.values;
            // Position indexes values directly, so values needs one entry per spinner item;
            // position 2 with {7, 30, 90} stores 90.
            int selectedValue = vals[position];

            ExportToCsvWnd wnd = this.wnd;
            wnd.selectedValue = selectedValue;
            wnd.onSelectionChanged();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
