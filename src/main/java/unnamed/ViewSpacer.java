/*
 * The status bar stand-in view of an edge-to-edge window: its height follows the top inset, so
 * the window's status bar colour fills exactly the area under the status bar.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

public final class ViewSpacer extends InsetsItem {
	public final View view;

	public ViewSpacer(View view) {
		this.view = view;
	}

	@Override
	public void apply(Insets insets) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null && lp.height != insets.top) {
			lp.height = insets.top;
			view.setLayoutParams(lp);
		}
	}
}
