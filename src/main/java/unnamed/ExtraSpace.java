/*
 * Gives one side of a view the system bar inset on that side, so its content is not drawn under
 * the status or navigation bar: side 0 left, 1 top, 2 right, 3 bottom. With padding set the inset
 * is added to the view's own padding, else to its layout margin. The original value is taken once,
 * so applying new insets replaces the old ones instead of adding up.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

public class ExtraSpace extends InsetsItem {
	public static final int LEFT = 0;
	public static final int TOP = 1;
	public static final int RIGHT = 2;
	public static final int BOTTOM = 3;

	public final View view;
	public final int side;
	public final boolean padding;
	private int original = -1;

	public ExtraSpace(View view, int side, boolean padding) {
		this.view = view;
		this.side = side;
		this.padding = padding;
	}

	/** The inset of this item's side. */
	public final int insetOf(Insets insets) {
		switch (side) {
			case LEFT:
				return insets.left;
			case TOP:
				return insets.top;
			case RIGHT:
				return insets.right;
			default:
				return insets.bottom;
		}
	}

	@Override
	public void apply(Insets insets) {
		setExtra(insetOf(insets));
	}

	/** Sets the side to its original value plus extra pixels (nothing without a view). */
	public final void setExtra(int extra) {
		if (view == null) {
			return;
		}
		if (padding) {
			int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
			switch (side) {
				case LEFT:
					if (original < 0) original = l;
					l = original + extra;
					break;
				case TOP:
					if (original < 0) original = t;
					t = original + extra;
					break;
				case RIGHT:
					if (original < 0) original = r;
					r = original + extra;
					break;
				default:
					if (original < 0) original = b;
					b = original + extra;
					break;
			}
			view.setPadding(l, t, r, b);
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
		switch (side) {
			case LEFT:
				if (original < 0) original = mlp.leftMargin;
				mlp.leftMargin = original + extra;
				break;
			case TOP:
				if (original < 0) original = mlp.topMargin;
				mlp.topMargin = original + extra;
				break;
			case RIGHT:
				if (original < 0) original = mlp.rightMargin;
				mlp.rightMargin = original + extra;
				break;
			default:
				if (original < 0) original = mlp.bottomMargin;
				mlp.bottomMargin = original + extra;
				break;
		}
		view.setLayoutParams(mlp);
	}
}
