/*
 * Turns a cursor of timeline rows into a list with two kinds of view. Real entries get an inflated
 * item with a time label and a TimelineView; padding rows get an empty Space that cannot be
 * selected. getItemViewType and isEnabled pick the kind the same way: they fill the shared cache
 * Measurement from the row and test its fields. createItemView builds the matching holder and
 * stores it as the view's tag, and bindItemView fills only the timeline holders. The class is
 * abstract, so a subclass completes it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.al.TimelineView;

import java.text.DateFormat;
import java.util.Locale;

public abstract class TimelineCursorAdapter extends BaseCursorAdapter {

    /**
     * Scratch Measurement reused by every row check and bind, so its fields hold only the most
     * recently examined row; bindItemView also writes its timestamp.
     */
    public final Measurement cache = new Measurement();
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;

    public TimelineCursorAdapter(AppCompatActivity activity) {
        super(activity, null);
        // The date format uses the short style and the time format comes from DateFormats, both
        // with the locale from BarDataSource.getLocale().
        Locale locale = BarDataSource.getLocale();
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        timeFormat = DateFormats.getLocalizedTimeFormat(activity, locale);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Padding rows are disabled, and returning false here makes the list ask isEnabled for
        // each position.
        return false;
    }

    @Override
    public final int getItemViewType(int position) {
        Cursor cursor = null;
        // getItem may throw for a position the cursor cannot reach; that case falls through to the
        // padding type.
        try {
            cursor = (Cursor) getItem(position);
        } catch (Exception e) {
            // no item at this position
        }
        if (cursor != null) {
            final Measurement m = cache;
            UsageStatsHelper.fillLocationFromCursor(cursor, m);
            // A row is padding only when count is negative and both ratio and weight equal 500.0.
            // For example, count -1 with ratio 500.0 and weight 500.0 gives type 1, while count 0
            // with the same values gives type 0.
            if (m.count >= 0 || m.ratio != 500.0 || m.weight != 500.0) {
                // normal item
                return 0;
            }
        }
        // padding
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the two values getItemViewType can return, 0 and 1, so recycled views keep
        // the right kind.
        return 2;
    }

    @Override
    public final boolean isEnabled(int position) {
        Cursor cursor = null;
        try {
            cursor = (Cursor) getItem(position);
        } catch (Exception e) {
            // no item at this position
        }
        if (cursor != null) {
            final Measurement m = cache;
            UsageStatsHelper.fillLocationFromCursor(cursor, m);
            // Same test as getItemViewType, so a row is enabled exactly when it is a normal item.
            if (m.count >= 0 || m.ratio != 500.0 || m.weight != 500.0) {
                // normal item
                return true;
            }
        }
        // padding
        return false;
    }

    @Override
    public final View createItemView(Context ctx, Cursor cursor,
                                     ViewGroup parent) {
        final int position = cursor.getPosition();
        final BaseHolder holder;
        // The kind is chosen from the cursor's current position, which reads that row into cache
        // again.
        if (getItemViewType(position) == 0) {
            View view = inflater.inflate(R.layout.loc_timeline_list_item, parent, false);
            TextView timeView = (TextView) ViewUtils.findView(view, R.id.time);
            if (timeView instanceof blAutoResizeTextView) {
                blAutoResizeTextView artv = (blAutoResizeTextView) timeView;
                // Sets a 10dp minimum text size, converted to pixels, when the time label is an
                // auto-resizing view.
                artv.setMinTextSize(DeviceUtils2.dpToPx(10.0f));
            }
            TimelineView timelineView = (TimelineView) ViewUtils.findView(view, R.id.timeline);
            holder = new TimelineViewHolder2(view, timeView, timelineView);
        } else {
            final Space space = new Space(ctx);
            holder = new SimpleViewHolder(space);
        }
        final View rootView = holder.rootView;
        // The holder is kept as the tag; bindItemView uses its class to tell timeline rows from
        // padding.
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public final View reuseView(Context ctx, Cursor cursor,
                                View view, ViewGroup parent) {
        // Returns the recycled view as is; getViewTypeCount and getItemViewType keep its kind
        // matched to the row.
        return view;
    }

    @Override
    public final void bindItemView(View view, Context ctx, Cursor cursor) {
        final Object tag = view.getTag();
        // Padding rows carry a SimpleViewHolder tag and are left unbound.
        if (tag instanceof TimelineViewHolder2) {
            // Column 4 holds the row time, which timeFormat renders as epoch milliseconds.
            final long timestamp = cursor.getLong(4);
            cache.timestamp = timestamp;

            final TimelineViewHolder2 holder = (TimelineViewHolder2) tag;
            holder.titleView.setText(timeFormat.format(timestamp));

            // The last row gets different timeline flags from the others: 257 instead of 769.
            if (cursor.isLast()) {
                holder.timelineView.setTimelineFlags(257);
            } else {
                holder.timelineView.setTimelineFlags(769);
            }
            final int pos = cursor.getPosition();
            // A row shows as activated when its cursor position is in the selection set.
            final boolean activated = selection.positions.contains(pos);
            holder.rootView.setActivated(activated);
        }
    }
}
