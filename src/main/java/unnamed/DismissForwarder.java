package unnamed;

import android.widget.PopupWindow;

/**
 * Listener that forwards dismiss events to the owning popup helper.
 */
public final class DismissForwarder implements PopupWindow.OnDismissListener {
    public final BasePopupHelper owner;

    public DismissForwarder(BasePopupHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.dismiss();
    }
}
