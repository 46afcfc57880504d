/*
 * Stand-in for appcompat's ActionMenuPresenter.OverflowPopup (a private MenuPopupHelper subclass) as
 * the copied OpenOverflowRunnable (TaggedRunnable kind 1) uses it: isVisible = isShowing, anchorView =
 * the anchor it opens from, layout(x, y, useOffsets, showTitle) = showPopup (show at the offsets, or
 * at the anchor without them).
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public class OverflowPopup extends MenuPopupHelper {
    public View anchorView;

    public OverflowPopup(Context context, MenuBuilder menu, View anchorView) {
        super(context, menu, anchorView, true, androidx.appcompat.R.attr.actionOverflowMenuStyle);
        this.anchorView = anchorView;
    }

    @Override
    public void setAnchorView(View anchor) {
        super.setAnchorView(anchor);
        this.anchorView = anchor;
    }

    public boolean isVisible() {
        return isShowing();
    }

    public void layout(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            show(x, y);
        } else {
            show();
        }
    }
}
