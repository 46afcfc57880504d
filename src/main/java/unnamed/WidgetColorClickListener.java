/*
 * Click listener for one of the widget configuration window's two colors. A which value of 0 opens
 * the color picker with bgColor under the tag "bg_color_picker", and any other value opens it with
 * iconColor under "icon_color_picker". The picker is shown only while IsWndInvalid reports false.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd;

/** Opens the color picker dialog for the selected widget color. */
public final class WidgetColorClickListener implements View.OnClickListener {
    public final WidgetMUAConfWnd wnd;

    public final int which;

    public WidgetColorClickListener(WidgetMUAConfWnd wnd, int which) {
        this.which = which;
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View v) {
        int which = this.which;
        WidgetMUAConfWnd wnd = this.wnd;
        // Any nonzero which falls into the icon color branch, not just 1.
        switch (which) {
            case 0:
                if (!wnd.IsWndInvalid()) {
                    ColorPickerLauncher.show(wnd.bgColor, wnd, "bg_color_picker");
                }
                return;
            default:
                if (!wnd.IsWndInvalid()) {
                    ColorPickerLauncher.show(wnd.iconColor, wnd, "icon_color_picker");
                }
                return;
        }
    }
}
