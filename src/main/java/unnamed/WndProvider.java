/*
 * Looks up a view of ManageUserTimeModeWnd for its lazy view fields: kind 0 the container the
 * mode rows go into (R.id.modes_container), kind 1 the progress bar shown while the modes load
 * (R.id.progress).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import kotlin.jvm.functions.Function0;

public final class WndProvider implements Function0 {
    public final ManageUserTimeModeWnd wnd;
    public final byte kind;

    public WndProvider(ManageUserTimeModeWnd wnd, byte kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? wnd.requireView(R.id.modes_container) : wnd.requireView(R.id.progress);
    }
}
