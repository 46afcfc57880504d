/*
 * UsageListAdapter2's rows in sticky groups for the usage log grid (UsageLogFrg's StickyGridView): a group is a
 * run of consecutive cursor rows with the same key. App rows (layoutKind 1, the usage_time layouts) group by the
 * row's day (u.time, a day key, read into firstTime), day rows (the other kinds) by app; a range log (dateRangeLabel set) is one group under
 * that label. Each group keeps its first position and the totals of its rows (launches, usage time) that the
 * rows' percentages are taken from (groupTotals, findGroupIndex). Groups are rebuilt on every swapCursor.
 * Headers use the log header layouts (install_log_time_header / install_log_app_header: title, icon).
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.lorsaza.gphone.uninstaller.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class GroupedUsageAdapter extends StatefulAdapter implements StickyGridHeadersSimpleAdapter {
    /** Per group index: the first row's position, the launch total and the usage time total. */
    public static final class GroupTotals {
        public final SparseIntArray starts = new SparseIntArray();
        public final SparseIntArray counts = new SparseIntArray();
        public final SparseArray<Long> durations = new SparseArray<>();
        public int rowCount;
    }

    /** The shared row record the page hands in (also the rows' currentItem once a cursor arrives). */
    public AppUsageRecord record;
    public GregorianCalendar calendar;
    /** The header of a range log ("bt"/"et" arrays), or null for day groups. */
    public String dateRangeLabel;
    public GroupTotals groupTotals = new GroupTotals();

    public GroupedUsageAdapter(AppCompatActivity activity, ActionMode.Callback callback) {
        super(activity, callback);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        if (this.currentItem == null) {
            this.currentItem = this.record;
        }
        this.groupTotals = buildGroups(newCursor);
        return super.swapCursor(newCursor);
    }

    /** The group key of the cursor's current row, read into scratch. */
    private Object groupKey(Cursor cursor, AppUsageRecord scratch) {
        if (this.dateRangeLabel != null) {
            return this.dateRangeLabel;
        }
        if (this.layoutKind == 1) {
            return Long.valueOf(scratch.firstTime);
        }
        return scratch.packageName;
    }

    public final GroupTotals buildGroups(Cursor cursor) {
        GroupTotals totals = new GroupTotals();
        if (cursor == null) {
            return totals;
        }
        AppUsageRecord scratch = new AppUsageRecord();
        Object lastKey = null;
        int group = -1;
        int saved = cursor.getPosition();
        for (int pos = 0; cursor.moveToPosition(pos); pos++) {
            UsageHistoryUtil.readFullRecord(cursor, scratch);
            Object key = groupKey(cursor, scratch);
            if (group < 0 || !java.util.Objects.equals(key, lastKey)) {
                group++;
                lastKey = key;
                totals.starts.put(group, pos);
                totals.counts.put(group, 0);
                totals.durations.put(group, 0L);
            }
            totals.counts.put(group, totals.counts.get(group) + (variant == 10 ? scratch.fgServices : scratch.launchCount));
            totals.durations.put(group, totals.durations.get(group) + scratch.duration);
            totals.rowCount = pos + 1;
        }
        cursor.moveToPosition(saved);
        return totals;
    }

    /** The group of a row position, or -1 past the rows (or without a cursor). */
    public final int findGroupIndex(int position) {
        GroupTotals totals = this.groupTotals;
        if (position < 0 || position >= totals.rowCount) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < totals.starts.size() && totals.starts.valueAt(i) <= position; i++) {
            index = i;
        }
        return index;
    }

    @Override
    public long getHeaderId(int position) {
        return findGroupIndex(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        boolean dayHeader = this.dateRangeLabel != null || this.layoutKind == 1;
        int layout = dayHeader ? R.layout.install_log_time_header : R.layout.install_log_app_header;
        View header = convertView;
        if (header == null || !Integer.valueOf(layout).equals(header.getTag(R.id.title))) {
            header = this.inflater.inflate(layout, parent, false);
            header.setTag(R.id.title, layout);
        }
        TextView title = (TextView) header.findViewById(R.id.title);
        Cursor cursor = (Cursor) getItem(position);
        if (cursor == null) {
            return header;
        }
        AppUsageRecord scratch = new AppUsageRecord();
        UsageHistoryUtil.readFullRecord(cursor, scratch);
        if (dayHeader) {
            String text = this.dateRangeLabel != null ? this.dateRangeLabel
                    : DateFormats.formatDateTime(parent.getContext(), DateSizeUtils.dayKeyToMillis(scratch.firstTime), true);
            title.setText(text.toUpperCase(Locale.getDefault()));
        } else {
            ImageView icon = (ImageView) header.findViewById(R.id.icon);
            this.iconLoader.loadIcon(getPseudoApp(scratch.packageName, scratch.label).packageName, icon, this.packageManager);
            title.setText(scratch.label);
        }
        return header;
    }
}
