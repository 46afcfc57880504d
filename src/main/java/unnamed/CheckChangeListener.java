/*
 * Check-box listener of a settings screen; the kind names the screen. The handling is the first
 * commit's CheckedChangeDispatcher2 (this is the name the windows use): kind 3, WidgetCategoryConfWnd's
 * mini-border box (its kind 3); kind 4, WidgetFindAppsConfWnd's quick-buttons box (its default kind:
 * the button size and letters only apply while quick buttons are on, so their controls follow it).
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object host;
    public final byte kind;

    public CheckChangeListener(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 3 || kind == 4) {
            new CheckedChangeDispatcher2((KeyEvent.Callback) host, kind).onCheckedChanged(button, checked);
        }
    }
}
