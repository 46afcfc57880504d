/*
 * Day sections of a timeline cursor (ModalCursorLoader.pageIndex): aggregateGrouped walks the rows
 * (newest first, or oldest first when timeAscending) and records the position where each calendar
 * day starts (items) with that day's label; copyItems hands them to the list adapter as a
 * SectionIndex (sticky headers, fast scroll). Callers lock the object while they use it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import java.util.ArrayList;

public final class PageIndex {
    public final boolean timeAscending;
    /** Start position of each day section. */
    public int[] items = new int[0];
    /** Label of each day section (the date). */
    public String[] labels = new String[0];

    public PageIndex(boolean timeAscending) {
        this.timeAscending = timeAscending;
    }

    public void clearAll() {
        items = new int[0];
        labels = new String[0];
    }

    /** Builds the day sections from the cursor's rows, starting at its current row. */
    public void aggregateGrouped(Cursor cursor) {
        Context context = BaseApplication.instance;
        int timeCol = cursor.getColumnIndex("time");
        if (timeCol < 0) {
            timeCol = 1;
        }
        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        long lastDay = Long.MIN_VALUE;
        int position = 0;
        do {
            long day = DateUtil.startOfDay(cursor.getLong(timeCol));
            if (day != lastDay) {
                starts.add(position);
                names.add(context == null ? String.valueOf(day) : DateUtils.formatDateTime(context, day,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));
                lastDay = day;
            }
            position++;
        } while (cursor.moveToNext());
        items = new int[starts.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = starts.get(i);
        }
        labels = names.toArray(new String[0]);
    }

    /** A copy of the sections for the adapter. */
    public SectionIndex copyItems() {
        SectionIndex index = new SectionIndex();
        index.positions = items.clone();
        index.sections = labels.clone();
        return index;
    }
}
