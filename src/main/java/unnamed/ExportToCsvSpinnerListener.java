/*
 * Stores the value in choiceValues that matches the selected spinner position as the window's
 * mode, then refreshes its views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;

public final class ExportToCsvSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final ExportToCsvWnd wnd;
	public final int[] choiceValues;

	public ExportToCsvSpinnerListener(ExportToCsvWnd ctl, int[] values) {
		wnd = ctl;
		choiceValues = values;
	}

	@Override
	public void onItemSelected(AdapterView<?> av, View view, int pos, long idx) {
		// A negative position is ignored; any other position must be smaller than
		// choiceValues.length.
		if (pos >= 0) {
			wnd.mode = choiceValues[pos];
			wnd.updateViews();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> av) {
	}
}
