/*
 * When a date is selected in the calendar, opens the day-log window for that date, passing the
 * owner fragment's activity and the date in epoch milliseconds; unselecting a date does nothing.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

/**
 * CalendarPicker 选中日期的回调：打开 CheckyLog 当天窗口
 */
public final class CalendarDateListener implements CalendarPickerView.OnDateSelectedListener {
    public final SelectionLoaderCallbacks owner;

    public CalendarDateListener(SelectionLoaderCallbacks owner) {
        this.owner = owner;
    }

    @Override // com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener
    public final void onDateSelected(Date date) {
        CheckyLogOfDayWnd.start(owner.fragment.getActivity(), date.getTime());
    }

    @Override // com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener
    public final void onDateUnselected(Date date) {
    }
}
