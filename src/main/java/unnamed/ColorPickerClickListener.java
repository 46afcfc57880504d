/*
 * Click handler for the widget settings window that opens a colour picker seeded with the current
 * colour. Tag 0 opens the background picker with bgColor under "bg_color_picker". Any other tag
 * opens the text picker with textColor under "text_color_picker". Nothing happens once
 * IsWndInvalid reports true, so late clicks on an invalid window are ignored.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageConfWnd;

public final class ColorPickerClickListener implements View.OnClickListener {

    public final byte target;
    public final WidgetUsageConfWnd owner;

    public ColorPickerClickListener(WidgetUsageConfWnd widgetUsageConfWnd, byte b) {
        this.target = b;
        this.owner = widgetUsageConfWnd;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.target;
        WidgetUsageConfWnd widgetUsageConfWnd = this.owner;
        switch (b) {
            case 0:
                if (!widgetUsageConfWnd.IsWndInvalid()) {
                    ColorPickerLauncher.show(widgetUsageConfWnd.bgColor, widgetUsageConfWnd, "bg_color_picker");
                    return;
                }
                return;
            default:
                if (!widgetUsageConfWnd.IsWndInvalid()) {
                    ColorPickerLauncher.show(widgetUsageConfWnd.textColor, widgetUsageConfWnd, "text_color_picker");
                    return;
                }
                return;
        }
    }
}
