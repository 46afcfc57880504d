/*
 * Feeds the picker's month list into a list view, one MonthView per month. getView reuses a
 * recycled MonthView when it gets one, and only a newly inflated view has its weekday header
 * labelled and its listener taken from picker.prefixCache. Every call then fills the title and up
 * to six week rows from picker.months and picker.cells at the same position, so both lists must
 * stay the same length and order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.comm.MyCalendarPickerView;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarRowView;
import com.squareup.timessquare.MonthView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CalendarPickerAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final MyCalendarPickerView picker;

    public CalendarPickerAdapter(MyCalendarPickerView picker) {
        this.picker = picker;
        inflater = LayoutInflater.from(picker.getContext());
    }

    @Override
    public final int getCount() {
        return picker.months.size();
    }

    @Override
    public final Object getItem(int position) {
        return picker.months.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Rows are never enabled, so taps reach only the day cells, through the row listener.
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MonthView view = (MonthView) convertView;
        if (view == null) {
            // Inflate a new month and label its weekday header row
            DateFormat dateFormat = picker.dateFormat;
            Calendar calendar = picker.calendar;
            view = (MonthView) inflater.inflate(2131494423, parent, false);
            // The picker's calendar is shared, so its day of week is saved here and restored after
            // the header loop.
            int originalDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int firstDayOfWeek = calendar.getFirstDayOfWeek();
            // Child 0 of 龢 is the header row, and the week rows follow at indexes 1 to 6.
            CalendarRowView headerRow = (CalendarRowView) view.龢.getChildAt(0);
            // Offsets 0 to 6 from getFirstDayOfWeek() label the seven header cells in locale
            // order, so a locale whose week starts on Monday gets a Monday label first.
            for (int offset = 0; offset < 7; offset++) {
                calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
                ((TextView) headerRow.getChildAt(offset))
                        .setText(dateFormat.format(calendar.getTime()).toUpperCase(Locale.getDefault()));
            }
            calendar.set(Calendar.DAY_OF_WEEK, originalDayOfWeek);
            view.纑 = picker.prefixCache;
        }

        MonthDescriptor month = (MonthDescriptor) picker.months.get(position);
        List<List<MonthCellDescriptor>> cells = (List<List<MonthCellDescriptor>>) picker.cells.get(position);

        System.identityHashCode(view);
        System.currentTimeMillis();

        view.ق.setText(month.title);

        int numRows = cells.size();
        view.龢.setNumRows(numRows);

        // Walks all six week rows every time and hides those past numRows, so a recycled view that
        // showed a six-week month keeps no stale row for a five-week month.
        for (int i = 0; i < 6; i++) {
            CalendarRowView row = (CalendarRowView) view.龢.getChildAt(i + 1);
            // Set again on every bind because the row may belong to a recycled view.
            row.setListener(view.纑);

            if (i < numRows) {
                row.setVisibility(View.VISIBLE);
                List<MonthCellDescriptor> week = cells.get(i);

                for (int cellIndex = 0; cellIndex < week.size(); cellIndex++) {
                    MonthCellDescriptor day = week.get(cellIndex);
                    CalendarCellView dayView = (CalendarCellView) row.getChildAt(cellIndex);

                    int value = day.value;
                    boolean selectable = day.selectable;
                    boolean inMonth = day.currentMonth;

                    dayView.setText(Integer.toString(value));
                    dayView.setEnabled(inMonth);
                    dayView.setSelectable(selectable);
                    dayView.setSelected(day.selected);
                    dayView.setCurrentMonth(inMonth);
                    // Cells are never marked as today here.
                    dayView.setToday(false);
                    dayView.setRangeState(day.rangeState);
                    // The descriptor tag lets the listener map a tapped cell back to its day.
                    dayView.setTag(day);

                    // Runs after setEnabled(inMonth), so a cell's final enabled state depends only
                    // on selectable.
                    dayView.setEnabled(!selectable ? false : true);
                }
            } else {
                row.setVisibility(View.GONE);
            }
        }

        System.currentTimeMillis();
        return view;
    }
}
