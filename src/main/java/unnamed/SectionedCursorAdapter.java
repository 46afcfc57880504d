/*
 * Cursor list adapter that groups rows into dated sections with headers. The Throttle in titles
 * maps a row position to a section index, which picks the header label from labels and the header
 * id from updateSnoozed. Header views show the row's time, read from cursor column 1, beside a
 * timeline. changeCursorWithSections stores the new sections before handing the cursor to the
 * superclass, so sections and cursor change together.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.al.TimelineView;

public final class SectionedCursorAdapter extends UsageListAdapter implements HeaderProvider {
    public Throttle titles;
    /** The row description loader and the selection under the names the activity log page uses. */
    public final DescriptionLoader labelLoader = descriptionLoader;
    public final SelectionActionMode stateHolder = selection;

    public SectionedCursorAdapter(AppCompatActivity context, boolean observe) {
        super(context, observe);
    }

    @Override
    public final String getHeave(int position) {
        Throttle throttle = this.titles;
        if (throttle != null) {
            int sectionIndex = throttle.sectionIndex(position);
            if (sectionIndex >= 0) {
                String[] strArr = this.titles.labels;
                if (sectionIndex < strArr.length) {
                    return strArr[sectionIndex];
                }
            }
        }
        return "";
    }

    @Override
    public final long getHeaveId(int position) {
        // Same lookup as getHeave but over updateSnoozed, with 0 as the fallback id.
        long[] jArr;
        Throttle throttle = this.titles;
        if (throttle != null) {
            int sectionIndex = throttle.sectionIndex(position);
            if (sectionIndex >= 0) {
                jArr = this.titles.updateSnoozed;
                if (sectionIndex < jArr.length) {
                    return jArr[sectionIndex];
                }
            }
        }
        return 0L;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        TimelineViewHolder timelineViewHolder;
        // A recycled view carries its holder in its tag, so the child lookups run only when a new
        // header is inflated.
        if (convertView != null) {
            timelineViewHolder = (TimelineViewHolder) convertView.getTag();
        } else {
            timelineViewHolder = null;
        }
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.activity_list_item_header, parent, false);
            TimelineViewHolder timelineViewHolder2 = new TimelineViewHolder();
            timelineViewHolder2.labelView = (TextView) ViewCompat.requireViewById(convertView, R.id.title);
            timelineViewHolder2.timelineView = (TimelineView) ViewCompat.requireViewById(convertView, R.id.timeline);
            convertView.setTag(timelineViewHolder2);
            timelineViewHolder = timelineViewHolder2;
        }
        // Position 0 gets 512 | 3 = 515 and every other position gets 768 | 3 = 771, so the first
        // header's timeline is styled differently.
        int i = 512;
        if (position != 0) {
            i = 768;
        }
        timelineViewHolder.timelineView.setStyle(i | 3);
        // getItem returns the cursor moved to this position, or null when the move fails, which is
        // reported through ContinuationHelper.fail.
        Cursor cursor = (Cursor) getItem(position);
        if (cursor != null) {
            this.entry.time = cursor.getLong(1);
            timelineViewHolder.labelView.setText(this.dateFormat.format(this.entry.time));
            return convertView;
        }
        ContinuationHelper.fail(StringUtils3.concat(position, "couldn't move cursor to position "));
        return null;
    }

    public final void changeCursorWithSections(Cursor cursor, Throttle sections) {
        this.titles = sections;
        super.changeCursor(cursor);
    }
}
