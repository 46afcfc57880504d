/*
 * Check-box listeners of ManageUserTimeModeWnd. Kind 2: a mode row's check box (R.id.mode) turns
 * the mode on or off in the window's ListViewModel cache and marks the model dirty, so the
 * change is saved when the window stops.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ManageUserTimeModeWnd wnd;
    public final int kind;

    public CheckedListener(ManageUserTimeModeWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TimeModeTag tag = ManageUserTimeModeWnd.findModeTag(button);
        if (tag == null) {
            return;
        }
        ListViewModel vm = wnd.getViewModel();
        TimeModeConfig config = vm.cache.get(tag.modeId);
        if (config != null && config.enabled != isChecked) {
            config.enabled = isChecked;
            vm.dirty = true;
        }
    }
}
