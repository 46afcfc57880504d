/*
 * Clicks on BatteryUsageLogWnd's range labels: kind 0 (range start) moves the chart cursor back to
 * the previous change of the charging state, kind 1 (range end) forward to the next one
 * (BatteryUsageLogWnd.seekToNeighbor).
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;

public final class ViewClickListener implements View.OnClickListener {
    public final BatteryUsageLogWnd wnd;
    public final byte kind;

    public ViewClickListener(BatteryUsageLogWnd wnd, byte kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        wnd.seekToNeighbor(kind == 0);
    }
}
