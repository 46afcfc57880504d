/*
 * Click handler that opens PrefWnd for the stored activity unless the host's ad request handle has
 * a non-zero state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class SettingsClickListener2 implements View.OnClickListener
{
    public final TaskOptions host;
    public final Activity activity;

    public SettingsClickListener2(final TaskOptions host, final Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AdRequestHandle handle = this.host.holder.handle;
        // ORing with 0 leaves the state unchanged. A missing handle counts as 0, so the click goes
        // through.
        if ((((handle != null) ? handle.state : 0) | 0x0) != 0x0) {
            return;
        }
        PrefWnd.open(this.activity);
    }
}
