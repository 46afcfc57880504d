/*
 * Color button of WidgetCategoryConfWnd: kind 0 opens the picker for the background color under
 * "bg_color_picker", any other kind the text color under "text_color_picker"; the pick comes back
 * through the window's onColorPicked. Nothing opens over a window that is going away.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;

public final class ColorBtnClickListener implements View.OnClickListener {
    public final WidgetCategoryConfWnd owner;
    public final byte kind;

    public ColorBtnClickListener(WidgetCategoryConfWnd owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (owner.IsWndInvalid()) {
            return;
        }
        if (kind == 0) {
            ColorPickerLauncher.show(owner.m_oConfig.backgroundColor, owner, "bg_color_picker");
        } else {
            ColorPickerLauncher.show(owner.m_oConfig.textColor, owner, "text_color_picker");
        }
    }
}
