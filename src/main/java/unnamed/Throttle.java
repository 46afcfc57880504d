/*
 * The day sections of a log list (SectionedCursorAdapter.titles): starts[i] is the first list
 * position of section i, labels[i] its header text and updateSnoozed[i] its header id (the day's
 * start). of(cursor, timeColumn, format) builds them from a cursor sorted by time, one section per
 * calendar day.
 */
package unnamed;

import android.database.Cursor;

import java.text.DateFormat;
import java.util.ArrayList;

public final class Throttle {
    public final int[] starts;
    public final String[] labels;
    public final long[] updateSnoozed;

    public Throttle(int[] starts, String[] labels, long[] ids) {
        this.starts = starts;
        this.labels = labels;
        this.updateSnoozed = ids;
    }

    /** The section holding position (the last one starting at or before it), or -1. */
    public final int sectionIndex(int position) {
        int found = -1;
        for (int i = 0; i < starts.length && starts[i] <= position; i++) {
            found = i;
        }
        return found;
    }

    /** One section per calendar day of the rows' times (column timeColumn); the cursor is left before its first row. */
    public static Throttle of(Cursor cursor, int timeColumn, DateFormat format) {
        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        long lastDay = Long.MIN_VALUE;
        int position = 0;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long time = cursor.getLong(timeColumn);
                long day = DateUtil.startOfDay(time);
                if (day != lastDay) {
                    lastDay = day;
                    starts.add(position);
                    labels.add(format.format(time));
                    ids.add(day);
                }
                position++;
            } while (cursor.moveToNext());
            cursor.moveToPosition(-1);
        }
        int[] s = new int[starts.size()];
        long[] d = new long[ids.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = starts.get(i);
            d[i] = ids.get(i);
        }
        return new Throttle(s, labels.toArray(new String[0]), d);
    }
}
