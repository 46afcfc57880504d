/*
 * Lazily builds a menu popup anchored to a view and shows it, picking one of two popup classes by
 * the display's shorter real side. createPopup caches the popup in the popup field and copies the
 * anchor, listener, icon flag and gravity into it. showAt places the popup at an offset. A
 * DismissForwarder holding this helper is installed as the popup's dismiss listener. dismiss
 * clears the cache, so the next show builds a new popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupHelper {
    public final ChangeEvent callback;
    public View anchorView;
    public final int offsetY;
    public final Context context;
    public final int offsetX;
    public MenuCallback listener;
    public final DismissForwarder observer;
    public MenuPopup popup;
    public final boolean overlapAnchor;
    public boolean forceShowIcon;
    public PopupWindow.OnDismissListener onDismissListener;
    public int gravity;

    public BasePopupHelper(int positionMode, int gravity, ChangeEvent menu, Context sourceActivity, View anchor, boolean overlapAnchor) {
        // The default gravity is 8388611, which is Gravity.START. Callers may overwrite the field
        // before the popup is built.
        this.gravity = 8388611;
        this.observer = new DismissForwarder(this);
        this.context = sourceActivity;
        this.callback = menu;
        this.anchorView = anchor;
        this.overlapAnchor = overlapAnchor;
        // The first two int arguments are stored as offsetX and offsetY and passed to whichever
        // popup createPopup builds.
        this.offsetX = positionMode;
        this.offsetY = gravity;
    }

    public void dismiss() {
        // Clearing the cached popup makes createPopup build a new one on the next show. The
        // external listener is told afterwards.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final MenuPopup createPopup() {
        MenuPopup popup = this.popup;
        if (popup != null) {
            return popup;
        }
        Context context = this.context;
        // getRealSize includes system decorations, so the smaller of width and height is the
        // physical short side whatever the orientation.
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        int min = Math.min(point.x, point.y);
        // Large enough screens get the cascading variant
        MenuPopup menuPopup = min >= context.getResources().getDimensionPixelSize(2131165206) ? new CascadingMenuPopup(this.context, this.anchorView, this.offsetX, this.offsetY, this.overlapAnchor) : new StandardMenuPopup(this.offsetX, this.offsetY, this.callback, this.context, this.anchorView, this.overlapAnchor);
        // Settings are copied only at build time. Changing these fields later does not reach the
        // cached popup.
        menuPopup.addMenu(this.callback);
        menuPopup.setOnDismissListener(this.observer);
        menuPopup.setAnchorView(this.anchorView);
        menuPopup.setCallback(this.listener);
        menuPopup.setAdapterForceShowIcon(this.forceShowIcon);
        menuPopup.setGravity(this.gravity);
        this.popup = menuPopup;
        return menuPopup;
    }

    public final boolean isShowing() {
        ShowableMenu showableMenu = this.popup;
        // False before the first createPopup call, and false again after dismiss has cleared the
        // cache.
        return showableMenu != null && showableMenu.isShowing();
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean keepOpen) {
        MenuPopup popup = createPopup();
        popup.setShowTitle(keepOpen);
        if (useOffsets) {
            // The gravity is first resolved against the anchor's layout direction. If its
            // horizontal bits equal 5 (RIGHT), x moves left by the anchor width so the popup's
            // right edge lines up with x. Example: END in a left-to-right layout resolves to
            // RIGHT, so x=300 with a 100-wide anchor gives offset 200.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // This is half of 48dp in pixels. At density 2.0 it is 48, so the epicenter is a 96x96
            // square centered on the adjusted offset point.
            int i = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.epicenterBounds = new Rect(x - i, y - i, x + i, y + i);
        }
        popup.show();
    }
}
