/*
 * The add button of a weekday's last time range in ManageUserTimeModeWnd (R.id.btnEditRange, shown
 * while the day has fewer than 4 ranges): appends a new range to the day, starting where the last
 * one ends and lasting an hour (ending at midnight at the latest), adds its row and updates the
 * day's buttons. The model is marked dirty so the change is saved when the window stops.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

public final class RangeEditClickListener implements View.OnClickListener {
    private static final long HOUR = 3600000L;
    private static final long DAY = 86400000L;

    public final ManageUserTimeModeWnd wnd;
    public final Context context;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public final TimeModeConfig config;
    public final int dayIndex;

    public RangeEditClickListener(ManageUserTimeModeWnd wnd, Context context, LayoutInflater inflater, ViewGroup container, TimeModeConfig config, int dayIndex) {
        this.wnd = wnd;
        this.context = context;
        this.inflater = inflater;
        this.container = container;
        this.config = config;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onClick(View view) {
        ListViewModel vm = wnd.getViewModel();
        TimeModeConfig current = vm.cache.get(config.ownerId);
        if (current == null) {
            return;
        }
        TimePeriodList list = current.lists[dayIndex];
        TimeRange added;
        synchronized (list.items) {
            if (list.items.size() >= 4) {
                return;
            }
            long start = 0L;
            if (!list.items.isEmpty()) {
                start = Math.min(((TimeRange) list.items.get(list.items.size() - 1)).endTime, DAY - HOUR);
            }
            added = new TimeRange(start, Math.min(start + HOUR, DAY));
            list.items.add(added);
        }
        vm.dirty = true;
        wnd.addRangeView(context, inflater, container, current, dayIndex, added);
        wnd.updateRangeButtons(container);
    }
}
