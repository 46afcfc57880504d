/*
 * Click on a time range of ManageUserTimeModeWnd (kind 0, R.id.btnTime in edit mode): opens
 * EditTimePeriodDialog (tag "fdb") for the range tagged on its row (RangeTag), with the range's
 * start and end ("st", "et") and, under "ca", the mode id "m", the weekday "w" and the range id
 * "pi" that ModeBundleReceiver kind 0 uses to put the edited range in its place.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import kotlin.Pair;

public final class RangeClickListener implements View.OnClickListener {
    public final ManageUserTimeModeWnd wnd;
    public final byte kind;

    public RangeClickListener(ManageUserTimeModeWnd wnd, byte kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RangeTag tag = ManageUserTimeModeWnd.findRangeTag(view);
        if (tag == null) {
            return;
        }
        TimeModeConfig config = wnd.getViewModel().cache.get(tag.modeId);
        if (config == null) {
            return;
        }
        TimePeriodList list = config.lists[tag.dayIndex];
        TimeRange range = null;
        synchronized (list.items) {
            int index = list.indexOfId(tag.serial);
            if (index >= 0) {
                range = (TimeRange) list.items.get(index);
            }
        }
        if (range == null) {
            return;
        }
        FragmentManager fm = wnd.getSupportFragmentManager();
        if (fm.findFragmentByTag("fdb") == null && !blBaseGgFrgWnd.IsWndInvalid(wnd)) {
            Bundle ca = BundleKt.bundleOf(new Pair("m", tag.modeId), new Pair("w", tag.dayIndex), new Pair("pi", tag.serial));
            EditTimePeriodDialog dialog = new EditTimePeriodDialog();
            dialog.setArguments(BundleKt.bundleOf(new Pair("st", range.startTime), new Pair("et", range.endTime), new Pair("ca", ca)));
            AppUtils.showDialogSafely(wnd, dialog, fm, "fdb");
        }
    }
}
