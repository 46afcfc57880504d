/*
 * The range buttons of ManageUserTimeModeWnd's weekday rows (edit mode). Kind 0, built with (wnd,
 * context, inflater): a weekday row's add button (R.id.btnAddRange). Kind 1, built with (wnd, the
 * day's ranges container, the range row): a range row's remove button (R.id.btnRemoveRange).
 */
package unnamed;

import android.view.View;

public final class RangeButtonListener implements View.OnClickListener {
    public final byte mode;
    public final Object source;
    public final Object target;
    public final Object extra;

    public RangeButtonListener(Object owner, Object second, Object third, byte b) {
        this.mode = b;
        this.source = owner;
        this.target = second;
        this.extra = third;
    }

    /**
     * Kind 0: adds a default range (8:00 to 17:00, as a new mode's first range) to the weekday of the
     * clicked row while it has fewer than 4, rebuilds the day's range rows and the mode's add
     * buttons. Kind 1: removes the clicked range row's range while its day keeps at least one, removes
     * the row and updates the day's range buttons. Both mark the window's model dirty (saved on stop).
     */
    @Override
    public final void onClick(View view) {
        com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd wnd =
                (com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd) this.source;
        ListViewModel vm = wnd.getViewModel();
        if (this.mode == 0) {
            TimeWeekdayTag dayTag = null;
            View dayRow = view;
            while (dayRow != null) {
                if (dayRow.getTag() instanceof TimeWeekdayTag) {
                    dayTag = (TimeWeekdayTag) dayRow.getTag();
                    break;
                }
                dayRow = dayRow.getParent() instanceof View ? (View) dayRow.getParent() : null;
            }
            if (dayTag == null) {
                return;
            }
            TimeModeConfig config = vm.cache.get(dayTag.modeId);
            if (config == null) {
                return;
            }
            TimePeriodList list = config.lists[dayTag.weekday];
            synchronized (list.items) {
                if (list.items.size() >= 4) {
                    return;
                }
                list.items.add(new TimeRange(8, 17, 54));
            }
            vm.dirty = true;
            com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd.fillRanges(wnd,
                    (android.view.LayoutInflater) this.extra, (android.content.Context) this.target, dayRow, config, dayTag.weekday);
            View modeRow = wnd.RequireRootView().findViewWithTag(new TimeModeTag(dayTag.modeId));
            if (modeRow != null) {
                com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd.updateDayButtons(wnd, modeRow, dayTag.modeId);
            }
            return;
        }
        android.view.ViewGroup container = (android.view.ViewGroup) this.target;
        View row = (View) this.extra;
        RangeTag tag = com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd.findRangeTag(row);
        if (tag == null) {
            return;
        }
        TimeModeConfig config = vm.cache.get(tag.modeId);
        if (config == null) {
            return;
        }
        TimePeriodList list = config.lists[tag.dayIndex];
        synchronized (list.items) {
            int index = list.indexOfId(tag.serial);
            if (index < 0 || list.items.size() <= 1) {
                return;
            }
            list.items.remove(index);
        }
        vm.dirty = true;
        container.removeView(row);
        wnd.updateRangeButtons(container);
    }
}
