/*
 * Adapts a cursor of logged events to list rows. Each row is read into one shared AppUsageRecord,
 * sorted into one of three view types, and bound with a time, a title, a detail text, an icon and
 * TimelineView flags. Type 7 and 200 rows show an app label from getAppEntry and an icon from
 * iconLoader; rows with no title, including those of ignored apps, become empty Space rows. For
 * type 200 rows the detail text is filled by a job run through descriptionLoader and recorded on
 * the text view's tags. findPosition and matchesFilter search the same cursor by the text a row
 * shows.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.al.TimelineView;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.material.color.MaterialColors;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Locale;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class UsageListAdapter extends BaseCursorAdapter {
    /**
     * When true, bindView tints non-200 detail texts red or green once the row's duration reaches
     * the highlight threshold from PrefWnd.
     */
    public boolean coloredDetail;

    /**
     * Gates the checky icon on type 5 rows whose flags lack 0x400 and 0x800; without it such rows
     * get no icon.
     */
    public final boolean allowSelection;
    /**
     * Scratch record reused for every row read; getItemViewType, isEnabled, matchesFilter and
     * bindView all overwrite it, so its content is only valid right after the read that filled it.
     */
    public final AppUsageRecord entry;
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;
    /**
     * Secondary text color of the theme; may be null since it comes from getColorStateListOrNull.
     */
    public final ColorStateList defaultTextColor;
    /**
     * Light or dark variant picked by the theme's isLightTheme attribute, taken as light when the
     * attribute is not set.
     */
    public final ColorStateList overuseRedColor;
    public final ColorStateList overuseGreenColor;
    /** {@code true} to show entries of excluded apps as well. */
    public boolean ignoreIcons = false;
    /**
     * Holds the scope, dispatcher and pending job queue used to load type 200 detail texts in the
     * background.
     */
    public final DescriptionLoader descriptionLoader;
    /** The application context the row texts are made with. */
    public final Context appContext;

    public UsageListAdapter(AppCompatActivity activity, boolean allowSelection) {
        super(activity, null);
        this.allowSelection = allowSelection;
        entry = new AppUsageRecord();

        final Locale locale = LocaleHelper.getCurrentLocale();
        dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
        timeFormat = DateFormats.getTimeFormat(activity, locale);

        defaultTextColor = MaterialColors.getColorStateListOrNull(activity, android.R.attr.textColorSecondary);
        overuseRedColor = ColorStateList.valueOf(activity.getColor(ThemeUtils.resolveBoolean(R.attr.isLightTheme, activity, true) ?
                R.color.activity_item_overuse_red_light : R.color.activity_item_overuse_red_dark));
        overuseGreenColor = ColorStateList.valueOf(activity.getColor(ThemeUtils.resolveBoolean(R.attr.isLightTheme, activity, true) ?
                R.color.activity_item_overuse_green_light : R.color.activity_item_overuse_green_dark));
        descriptionLoader = new DescriptionLoader();
        appContext = activity.getApplicationContext();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getItemViewType(int position) {
        Cursor c = (Cursor)getItem(position);
        if (c == null) {
            return 2;
        }
        EventLogHelper.readEventRow(c, entry);
        if (getTitleText(appContext, entry) == null) {
            return 2;
        }
        return entry.type == 200 ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final boolean isEnabled(int position) {
        Cursor c = (Cursor)getItem(position);
        if (c == null) {
            return false;
        }
        EventLogHelper.readCommonFields(c, entry);
        final int eventType = entry.type;
        switch (eventType) {
            case 7:
            case 200:
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The next row after start (direction 0) or before it (direction 1) whose entry matches the
     * query (matchesFilter), for the log window's find-next/previous; Integer.MAX_VALUE (forward)
     * or Integer.MIN_VALUE (backward) when none does, the no-match values its callers test.
     */
    public final int findPosition(int start, String filterQuery, int direction) {
        // Walks positions as long so start + 1 or start - 1 cannot overflow: with start =
        // Integer.MAX_VALUE and 10 rows the forward loop begins at 2^31, runs zero times and
        // returns Integer.MAX_VALUE. The cursor position and entry are left at the last row
        // tested.
        final Cursor c = getCursor();
        final int count = null == c ? 0 : c.getCount();
        // Any direction other than 0 searches backward.
        if (0 == direction) {
            for (long i = Math.max(0L, (long) start + 1L); i < count; i++) {
                if (c.moveToPosition((int) i) && matchesFilter(context, c, filterQuery)) {
                    return (int) i;
                }
            }
            return Integer.MAX_VALUE;
        }
        // Clamped to count - 1, so a start past the end begins at the last row; a null cursor
        // gives count 0 and no iterations.
        for (long i = Math.min((long) count - 1L, (long) start - 1L); i >= 0; i--) {
            if (c.moveToPosition((int) i) && matchesFilter(context, c, filterQuery)) {
                return (int) i;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Case-insensitive substring test in the current locale, first on the row title, then for type
     * 200 rows on the saved note text or, if none, the detail text. A row with a null title never
     * matches by title; an empty query matches any row with a non-null title.
     */
    public final boolean matchesFilter(Context context, Cursor c, String filterQuery) {
        EventLogHelper.readEventRow(c, entry);
        final Locale locale = LocaleHelper.getCurrentLocale();
        filterQuery = filterQuery.toLowerCase(locale);
        final String title = getTitleText(context, entry);
        if (title != null && title.toLowerCase(locale).contains(filterQuery)) {
            return true;
        } else if (entry.type == 200) {
            final String pkgName = entry.packageName;
            String value = UsageReportHelper.loadNoteText(entry.time, pkgName);
            if (value == null) {
                value = getDetailText(context, entry);
            }
            if (value != null && value.toLowerCase(locale).contains(filterQuery)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans forward from the cursor's row and returns true if a type 6 event comes before a type 5
     * event that ends the scan; a type 5 ends it always when startedOnly, else only if it has flag
     * 0x200. Reaching the end gives false.
     */
    public final boolean hasFollowingEntry(Cursor c, boolean startedOnly) {
        final int oldEventType = entry.type;
        final int oldEventFlag = entry.flags;
        final int oldPosition = c.getPosition();
        boolean ret = false;
        while (c.moveToNext()) {
            EventLogHelper.readCommonFields(c, entry);
            if (entry.type == 6) {
                ret = true;
                break;
            } else if (entry.type == 5 &&
                    (startedOnly || (entry.flags & 0x200) == 0x200)) {
                break;
            }
        }
        // Restores the cursor position and the type and flags of entry, because bindView calls
        // this in the middle of binding and still reads both afterward.
        c.moveToPosition(oldPosition);
        entry.type = oldEventType;
        entry.flags = oldEventFlag;
        return ret;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The view type decides the layout: 0 and 1 inflate a row layout and look up its views,
        // while 2 gets an empty Space whose holder has no views, which bindView skips.
        final int rowIndex = getItemViewType(cursor.getPosition());

        final View itemView;
        final TimelineRowHolder holder = new TimelineRowHolder();
        holder.rowIndex = rowIndex;
        switch (rowIndex) {
            case 0:
            case 1:
                itemView = inflater.inflate(rowIndex == 0 ? R.layout.activity_list_item : R.layout.activity_multi_lines_list_item, parent, false);
                holder.nameView = (TextView)ViewFinder2.find(itemView, R.id.time);
                if (holder.nameView instanceof blAutoResizeTextView) {
                	((blAutoResizeTextView)holder.nameView).setMinTextSize(DeviceUtils2.dpToPx(10f));
                }
                holder.iconView = (ImageView)ViewFinder2.find(itemView, R.id.icon);
                holder.sizeView = (TextView)ViewFinder2.find(itemView, R.id.title);
                holder.valueView = (TextView)ViewFinder2.find(itemView, R.id.duration);
                holder.timelineView = (TimelineView)ViewFinder2.find(itemView, R.id.timeline);
                break;
            default:
                itemView = new Space(context);
                break;
        }
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public final View reuseView(Context context, Cursor cursor, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Type 200 rows get the text of describeEventType. Other rows get their duration, with
     * negatives treated as 0 and 0 giving null: duration -5 becomes 0 and returns null, so
     * bindView hides the detail view.
     */
    public final String getDetailText(Context context, AppUsageRecord entry) {
        long value;
        if (entry.type == 200) {
            return EventLogHelper.describeEventType(context, entry.type, entry.flags);
        } else if ((value = entry.duration) < 0L) {
            value = 0L;
        }
        if (value == 0) {
            return null;
        }
        return DateSizeUtils.formatDurationText(appContext, value, 0, Integer.MAX_VALUE);
    }

    /**
     * Type 7 uses IgnoredAppsManager, which ignoreIcons can override, while type 200 uses
     * NotyIgnoredAppsStore and always honors it. Other types use describeEventType. A null result
     * turns the row into view type 2 and removes its title from filter matching.
     */
    public final String getTitleText(Context context, AppUsageRecord entry) {
        final String ret;
        switch (entry.type) {
            case 7:
                if (ignoreIcons ||
                        !IgnoredAppsManager.getInstance(context).isIgnored(entry.packageName)) {
                    ret = getAppEntry(entry.packageName, entry.className).label;
                } else {
                    ret = null;
                }
                break;
            case 200:
                NotyIgnoredAppsStore ignoredAppsStore = NotyIgnoredAppsStore.getInstance(context);
                if (!ignoredAppsStore.isIgnored(entry.packageName)) {
                    ret = getAppEntry(entry.packageName, entry.className).label;
                } else {
                    ret = null;
                }
                break;
            default:
                ret = EventLogHelper.describeEventType(context, entry.type, entry.flags);
                break;
        }
        return ret;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        final TimelineRowHolder holder = (TimelineRowHolder)view.getTag();
        // Space rows have no child views to bind.
        if (holder.rowIndex == 2) {
            //unknown entry
            return;
        }
        EventLogHelper.readEventRow(cursor, entry);
        holder.detail = entry.packageName;
        holder.label = entry.className;
        holder.type = entry.type;
        holder.nameView.setText(timeFormat.format(entry.time));
        final String title = getTitleText(context, entry);
        final PackageManager pm = packageManager;
        // Bit 1 marks plain events, 2 type 7 and 4 type 200; 0x100 is added for every titled row
        // and 0x200 too unless it is the last row. A type 7 row that is not last ends with 0x302;
        // the last one ends with 0x102.
        int flags = 0;
        boolean showCheckyIcon = false;
        switch (entry.type) {
            case 7:
                if (ignoreIcons ||
                        !IgnoredAppsManager.getInstance(context).isIgnored(entry.packageName)) {
                    flags |= 2;
                    iconLoader.loadIcon(entry.packageName, holder.iconView, pm);
                } else {
                    // Uses the same ignore test as getTitleText, so the row's views keep whatever
                    // they held before.
                    return; //do not process excluded apps
                }
                break;
            case 200:
                NotyIgnoredAppsStore ignoredAppsStore = NotyIgnoredAppsStore.getInstance(context);
                if (!ignoredAppsStore.isIgnored(entry.packageName)) {
                    flags |= 4;
                    iconLoader.loadIcon(entry.packageName, holder.iconView, pm);
                } else {
                    return; //do not process excluded apps
                }
                break;
            case 5:
                // Flag 0x400 shows the icon outright. Otherwise, without 0x800 and only when
                // allowSelection, it depends on a following type 6 event, checked against any type
                // 5 when isCheckyOnScreenOn, else only for rows flagged 0x200.
                if ((entry.flags & 0x400) == 0x400) {
                    showCheckyIcon = true;
                } else if ((entry.flags & 0x800) != 0x800 && allowSelection) {
                    if (PrefWnd.isCheckyOnScreenOn()) {
                        showCheckyIcon = hasFollowingEntry(cursor, true);
                    } else if ((entry.flags & 0x200) == 0x200) {
                        showCheckyIcon = hasFollowingEntry(cursor, false);
                    }
                }
                //fallthrough
            default:
                flags |= 1;
                if (showCheckyIcon) {
                    holder.iconView.setImageResource(R.drawable.ic_icon_checky);
                } else {
                    holder.iconView.setImageDrawable(null);
                }
                break;
        }
        if (title != null) {
            //assign plaintext
            final boolean lastItem = cursor.isLast();
            if (!lastItem) {
                flags |= 0x300;
            } else {
                flags |= 0x100;
            }
            holder.timelineView.setFlags(flags);
            holder.sizeView.setText(title);
            String value = getDetailText(context, entry);

            if (entry.type == 200) {
                holder.valueView.setVisibility(View.VISIBLE);
                final String pkgName = entry.packageName;
                final long postTime = entry.time;
                final TextView descView = holder.valueView;
                final String desc = value != null ? value : "";
                final CoroutineScope scope = descriptionLoader.scope;

                //restart the loader only if the view shows another notification
                final Object pkgTag = descView.getTag(R.id.noty_desc_worker_pkg_name);
                final String oldPkgName = pkgTag instanceof String ? (String)pkgTag : null;
                final Object timeTag = descView.getTag(R.id.noty_desc_worker_post_time);
                final Long oldPostTime = timeTag instanceof Long ? (Long)timeTag : null;
                boolean changed = true;
                if (oldPkgName != null && oldPkgName.equals(pkgName) &&
                        oldPostTime != null && oldPostTime.longValue() == postTime) {
                    changed = false;
                }
                final Object workerTag = descView.getTag(R.id.noty_desc_worker);
                final Job oldWorker = workerTag instanceof Job ? (Job)workerTag : null;
                // A recycled view showing another notification has its old job cancelled, so a
                // late result does not land on the wrong row.
                if (oldWorker != null && changed) {
                    oldWorker.cancel(null);
                    descView.setTag(R.id.noty_desc_worker, null);
                }
                if (changed) {
                    // Shows the event description, or an empty text, until the loaded text
                    // arrives.
                    descView.setText(desc);
                    // The task gets the view only through a weak reference.
                    final WeakReference<TextView> viewRef = new WeakReference<>(descView);
                    final Job job = TaskLauncher.start(2, descriptionLoader.dispatcher, scope,
                            new DescriptionLoadTask(pkgName, postTime, descriptionLoader, viewRef, null));
                    final TextView target = viewRef.get();
                    if (target != null) {
                        target.setTag(R.id.noty_desc_worker, job);
                        target.setTag(R.id.noty_desc_worker_pkg_name, pkgName);
                        target.setTag(R.id.noty_desc_worker_post_time, Long.valueOf(postTime));
                    }
                    // Queued at the front of pendingTasks, then a QueueDrainTask is launched on
                    // the scope to run queued work.
                    descriptionLoader.pendingTasks.addFirst(job);
                    TaskLauncher.launch(scope, TaskDispatchers.DEFAULT, 0,
                            new QueueDrainTask(descriptionLoader, null, 2), 2);
                }
            } else {
                holder.valueView.setText(value);
                // A null detail hides the view, so duration 0 rows show only time and title.
                holder.valueView.setVisibility(value == null? View.GONE : View.VISIBLE);
                if (coloredDetail) {
                    ColorStateList sl = defaultTextColor;
                    // Types 7, 5 and 4 turn red and 6 and 1 green when the duration is at or above
                    // the threshold; other types, or shorter durations, keep defaultTextColor.
                    if (entry.duration >= PrefWnd.getHighlightUsageTimeMillis()) {
                        switch (entry.type) {
                            case 7:
                            case 5:
                            case 4:
                                sl = overuseRedColor;
                                break;
                            case 6:
                            case 1:
                                sl = overuseGreenColor;
                                break;
                        }
                    }
                    holder.valueView.setTextColor(sl);
                }
            }
        }
    }

    /** The cached app entry (label) of a row's package: getPseudoApp. */
    public final com.lorsaza.gphone.uninstaller.comm.PseudoAppObj getAppEntry(String packageName, String label) {
        return getPseudoApp(packageName, label);
    }
}
