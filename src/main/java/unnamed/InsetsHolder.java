/*
 * Shares one inset between a window's ad container and the views it covers: while the ad
 * container is shown it takes the inset (it sits at the window's edge) and the other items get
 * none on that side; once it is hidden, the items take the inset themselves.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.core.graphics.Insets;

public class InsetsHolder extends ExtraSpaceHelper {
    /**
     * The padding of a dialog's icon box (16 dp below it), as the copied dialog content
     * (ComposableLambdaImpl3 kind 0) names it.
     */
    public static final SizeProvider DEFAULT = new Padding(0.0f, 0.0f, 0.0f, 16.0f);

	public final ExtraSpace adSpace;
	public final InsetsItem[] items;
	/** Items added later (a page fragment's own views); they get the same insets as items. */
	public final List<InsetsItem> listeners = holders;

	public InsetsHolder(ExtraSpace adSpace, InsetsItem... items) {
		this.adSpace = adSpace;
		this.items = items;
	}

	@Override
	public void apply(Insets insets) {
		boolean adShown = adSpace.view != null && adSpace.view.getVisibility() == View.VISIBLE;
		adSpace.setExtra(adShown ? adSpace.insetOf(insets) : 0);
		Insets rest = insets;
		if (adShown) {
			switch (adSpace.side) {
				case ExtraSpace.LEFT:
					rest = Insets.of(0, insets.top, insets.right, insets.bottom);
					break;
				case ExtraSpace.TOP:
					rest = Insets.of(insets.left, 0, insets.right, insets.bottom);
					break;
				case ExtraSpace.RIGHT:
					rest = Insets.of(insets.left, insets.top, 0, insets.bottom);
					break;
				default:
					rest = Insets.of(insets.left, insets.top, insets.right, 0);
					break;
			}
		}
		for (InsetsItem item : items) {
			item.apply(rest);
		}
		for (InsetsItem item : listeners) {
			item.apply(rest);
		}
	}
}
