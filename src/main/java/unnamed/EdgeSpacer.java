/*
 * A side edge view of an edge-to-edge window (0 the left one, 1 the right one): its width follows
 * the inset on that side, so the edge colour fills the area under a side navigation bar or cutout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

public final class EdgeSpacer extends InsetsItem {
	public final View view;
	public final int edge;

	public EdgeSpacer(View view, int edge) {
		this.view = view;
		this.edge = edge;
	}

	@Override
	public void apply(Insets insets) {
		int width = edge == 0 ? insets.left : insets.right;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null && lp.width != width) {
			lp.width = width;
			view.setLayoutParams(lp);
		}
	}
}
