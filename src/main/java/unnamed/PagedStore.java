/*
 * The rows of a ModalCursorLoader mode 6 query (mode 7 keeps only its window) (activity events with their app columns,
 * ActivityHistoryProvider.PROJECTION_DETAIL_FULL) copied out of the database cursor, so the loader can
 * close it and hand out a PagedCursor over the copy: in the query's newest-first order, or oldest first
 * when timeAscending (the order PageIndex sections the days in). Per package it also keeps the app label
 * and the latest event time (labels / times, which EntryComparator orders package names by). minStart /
 * maxEnd: the window the rows were queried for. Callers lock the store while they use it.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class PagedStore {
    /** Columns of PROJECTION_DETAIL_FULL: a.time, p.pkg, p.name. */
    private static final int TIME = 1;
    private static final int PACKAGE = 6;
    private static final int NAME = 7;

    public final long minStart;
    public final long maxEnd;
    public final boolean timeAscending;
    /** Package name -> app label (the package name when the row has none). */
    public final HashMap<String, String> labels = new HashMap<>();
    /** Package name -> time of its latest event. */
    public final HashMap<String, Long> times = new HashMap<>();
    public String[] columns = new String[0];
    public final ArrayList<Object[]> rows = new ArrayList<>();

    public PagedStore(long minStart, long maxEnd, boolean timeAscending) {
        this.minStart = minStart;
        this.maxEnd = maxEnd;
        this.timeAscending = timeAscending;
    }

    public void clear() {
        rows.clear();
        labels.clear();
        times.clear();
    }

    /** Copies every row of the cursor (from the first one) and indexes the packages. */
    public void fill(Cursor cursor) {
        clear();
        columns = cursor.getColumnNames();
        if (!cursor.moveToFirst()) {
            return;
        }
        boolean hasApp = columns.length > NAME;
        do {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = valueOf(cursor, i);
            }
            rows.add(row);
            String pkg = hasApp ? cursor.getString(PACKAGE) : null;
            if (pkg != null) {
                String name = cursor.getString(NAME);
                labels.put(pkg, name != null ? name : pkg);
                long time = cursor.getLong(TIME);
                Long latest = times.get(pkg);
                if (latest == null || time > latest) {
                    times.put(pkg, time);
                }
            }
        } while (cursor.moveToNext());
        if (timeAscending) {
            Collections.reverse(rows);
        }
    }

    private static Object valueOf(Cursor cursor, int column) {
        switch (cursor.getType(column)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(column);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(column);
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(column);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(column);
            default:
                return null;
        }
    }
}
