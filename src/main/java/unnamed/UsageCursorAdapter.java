/*
 * Binds cursor rows of usage statistics into a sectioned list. Each section comes from a
 * UsageStatsTable, either per day (headerMode 1) or per app. getViewType combines headerMode and
 * formatMode into one of five row layouts. newView inflates the layout and tags it with the type.
 * ensureViewType discards recycled views of another type, and bindView fills a row.
 * getSectionIndex maps a list position to its section by walking stats.rowCounts. That section's
 * totals become the denominator for per-row percentages. Rows and headers are both filled through
 * the shared item scratch object.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class UsageCursorAdapter extends BaseCursorAdapter implements NamedListAdapter {
    /**
     * When non-null, this text replaces the generated title of every section header.
     */
    public String headerText;
    /**
     * Supplies per-section keys, row counts and count or duration totals. While it is null,
     * getSectionIndex returns -1 and getHeaderView returns null.
     */
    public UsageStatsTable stats;
    /**
     * Chooses what header subtitles show: 10 means counts, any other value means durations. Row
     * binding uses displayMode for the same choice.
     */
    public int valueMode;
    /**
     * One scratch AppInfo is reused for every row and header. Each bind or loadItem overwrites its
     * fields before reading them.
     */
    public AppInfo item;
    public int displayMode;
    /**
     * Reused by getItemName and mutated on every call.
     */
    public GregorianCalendar calendar;

    public UsageCursorAdapter(androidx.appcompat.app.AppCompatActivity activityContext, androidx.appcompat.view.ActionMode.Callback cursorSource) {
        super(activityContext, cursorSource);
    }

    /**
     * The row type decides the layout. Types 1 to 3 show the app with a value and a share of its
     * section total. Types 10 and 11 show a date and a value. Any other type only logs. The
     * selection state is applied last, for supported types only.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        String dateText;
        String subtitle;
        Object tag;
        ItemViewHolder5 holder;
        AppInfo appInfo = this.item;
        int viewType = this.getViewType();
        if(viewType == 1 || viewType == 2 || viewType == 3) {
            tag = view.getTag();
            // A view without an ItemViewHolder5 tag is left unbound, but its checked state is
            // still set below.
            holder = tag instanceof ItemViewHolder5 ? ((ItemViewHolder5)tag) : null;
            if(holder != null) {
                // Fills the shared item from the current cursor row before any field of it is
                // read.
                AppCursor.populate(cursor, appInfo);
                ImageView iconView = holder.iconView;
                String iconPath = this.getPseudoApp(appInfo.versionName, appInfo.packageName).packageName;
                this.iconLoader.loadIcon(iconPath, iconView, this.packageManager);
                holder.titleView.setText(appInfo.packageName);
                String valueText = null;
                if(this.displayMode == 10) {
                    // In count mode the count is read from appUid.
                    int count = appInfo.appUid;
                    subtitle = CountFormatter.format(count);
                    int section = this.getSectionIndex(cursor.getPosition());
                    // A position outside every section gives a total of 0, which leaves the
                    // percentage at 0.0.
                    int totalCount = section < 0 ? 0 : this.stats.totalCounts.valueAt(section);
                    double percent = 0.0;
                    if(totalCount > 0) {
                        percent = ((double)count) / ((double)totalCount) * 100.0;
                    }
                    // Locale.US keeps a dot as the decimal separator. For example, count 3 of a
                    // section total of 12 gives "25.0%".
                    valueText = String.format(Locale.US, "%.1f%%", percent);
                    // formatMode 1 folds the percentage into the subtitle as "count (25.0%)" and
                    // nulls valueText, which hides the value view.
                    if(this.viewMode == 1) {
                        subtitle = EnumMappings.concatFour(subtitle, " (", valueText, ")");
                        valueText = null;
                    }
                }
                else {
                    // In duration mode the duration is read from dataSize and the count from
                    // appFlags.
                    long duration = appInfo.dataSize;
                    subtitle = DateUtil.formatElapsedSpan(context, duration, this.viewMode == 3 ? 2 : 1, 0x7FFFFFFF);
                    String countText = CountFormatter.format(appInfo.appFlags);
                    int section = this.getSectionIndex(cursor.getPosition());
                    long totalDuration = section < 0 ? 0L : ((long)(((Long)this.stats.totalDurations.valueAt(section))));
                    double percent = 0.0;
                    if(totalDuration > 0L) {
                        percent = (((double)duration)) / ((double)totalDuration) * 100.0;
                    }
                    valueText = String.format(Locale.US, "%.1f%%", percent);
                    int b = this.viewMode;
                    if(b == 1) {
                        // formatMode 1 wraps the duration in a string resource and appends both
                        // the percentage and the count, then hides the value view. formatMode 2
                        // appends only the count and keeps the percentage in the value view.
                        subtitle = context.getString(2131886158, new Object[]{subtitle}) + " (" + valueText + ") (" + countText + ")";
                        valueText = null;
                    }
                    else {
                        if(b == 2) {
                            subtitle = EnumMappings.concatFour(subtitle, " (", countText, ")");
                        }
                    }
                }
                holder.subtitleView.setText(subtitle);
                holder.subtitleView.setVisibility(View.VISIBLE);
                // The null case uses visibility 8 (GONE), so no empty space is left where the
                // value would be.
                if(valueText == null) {
                    holder.valueView.setVisibility(View.GONE);
                }
                else {
                    holder.valueView.setText(valueText);
                    holder.valueView.setVisibility(View.VISIBLE);
                }
            }
        }
        else if(viewType == 10 || viewType == 11) {
            // Same tag check as the other branch. Rows of types 10 and 11 are labelled by the date
            // decoded from codeSize.
            tag = view.getTag();
            holder = tag instanceof ItemViewHolder5 ? ((ItemViewHolder5)tag) : null;
            if(holder != null) {
                AppCursor.populate(cursor, appInfo);
                long dayMillis = DateUtil.fromDayKey(appInfo.codeSize);
                // formatMode 1 or 2 formats the date with DateUtils.formatDateTime and a fixed
                // flag set. Other modes use a relative date, and their durations are formatted
                // with the argument 2 instead of 1.
                if(this.viewMode == 1 || this.viewMode == 2) {
                    dateText = DateUtils.formatDateTime(context, dayMillis, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                    if(this.displayMode == 10) {
                        subtitle = CountFormatter.format(appInfo.appUid);
                    }
                    else {
                        subtitle = DateUtil.formatElapsedSpan(context, appInfo.dataSize, 1, 0x7FFFFFFF);
                        if(this.viewMode == 1) {
                            subtitle = context.getString(2131886158, new Object[]{subtitle});
                        }
                    }
                }
                else {
                    dateText = DateFormatHelper.formatRelativeDate(context, dayMillis, false).toString();
                    if(this.displayMode == 10) {
                        subtitle = CountFormatter.format(appInfo.appUid);
                    }
                    else {
                        subtitle = DateUtil.formatElapsedSpan(context, appInfo.dataSize, 2, 0x7FFFFFFF);
                        if(this.viewMode == 1) {
                            subtitle = context.getString(2131886158, new Object[]{subtitle});
                        }
                    }
                }
                // A null subtitle uses visibility 4 (INVISIBLE), which keeps its space in the
                // layout. A null date, below, uses GONE.
                if(subtitle == null) {
                    holder.subtitleView.setText(((CharSequence)null));
                    holder.subtitleView.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.subtitleView.setText(subtitle);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                }
                // Guards against a holder whose valueView lookup returned null.
                if(holder.valueView != null) {
                    if(dateText == null) {
                        holder.valueView.setVisibility(View.GONE);
                    }
                    else {
                        holder.valueView.setText(dateText);
                        holder.valueView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        else {
            // An unknown type exits here, before the checked state is applied.
            ContinuationHelper.log(StringUtils3.prefixedInt(viewType, "unsupported view type: "));
            return;
        }
        // Checkable views get setChecked; every other view gets setActivated for the same
        // selection state.
        boolean checked = this.selection.selectedIds.contains(cursor.getPosition());
        if(view instanceof Checkable) {
            ((Checkable)view).setChecked(checked);
            return;
        }
        view.setActivated(checked);
    }

    /**
     * Returns a one-character or short label for fast scrolling. Day sections give the day of
     * month of their key. App sections give the uppercased first letter of the package name. Every
     * other case gives a single space.
     */
    @Override  // unnamed.NamedListAdapter
    public final String getItemName(int index) {
        Calendar calendar = this.calendar;
        if(this.layoutKind == 1) {
            UsageStatsTable stats = this.stats;
            if(stats != null) {
                Long dayKey = (Long)stats.keys.get(index);
                if(dayKey != null) {
                    // Field 5 of Calendar is DAY_OF_MONTH, so a key decoding to the 7th of a month
                    // yields "7".
                    calendar.setTimeInMillis(DateUtil.fromDayKey(((long)dayKey)));
                    return Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        else {
            // If the cursor cannot be moved, loadItem only logs, so the letter comes from whatever
            // item held before.
            this.loadItem(index);
            String packageName = this.item.packageName;
            if(packageName != null && packageName.length() > 0) {
                return packageName.substring(0, 1).toUpperCase(Locale.getDefault());
            }
        }
        return " ";
    }

    /**
     * Returns the section key for a position, or 0 when the position lies outside every section or
     * the key is null.
     */
    @Override
    public final long getRowKey(int index) {
        int section = this.getSectionIndex(index);
        if(section < 0) {
            return 0L;
        }
        Long key = (Long)this.stats.keys.valueAt(section);
        return key == null ? 0L : ((long)key);
    }

    // Maps a list position to the index of the section that contains it, or -1.
    public final int getSectionIndex(int position) {
        if(this.stats == null) {
            return -1;
        }
        SparseIntArray rowCounts = this.stats.rowCounts;
        // Sections are visited in storage order, subtracting each row count. With counts [3, 2],
        // position 4 gives 1 and then -1, so section 1. Position 5 reaches 0 and ends the loop,
        // giving -1.
        for(int section = 0; section < rowCounts.size(); ++section) {
            position -= rowCounts.valueAt(section);
            if(position < 0) {
                return section;
            }
        }
        return -1;
    }

    /**
     * Builds or reuses a section header. Day headers show the date and the section total. App
     * headers show icon, name and the per-row average of the total. The header kind is recorded in
     * holder.position, so a recycled view of the other kind is discarded.
     */
    @Override
    public final View getSectionView(int index, View convertView, ViewGroup parent) {
        ViewHolder3 holder;
        if(this.stats == null) {
            return null;
        }
        Context context = parent.getContext();
        if(convertView == null) {
            holder = null;
        }
        else {
            holder = (ViewHolder3)convertView.getTag();
            // A recycled header from the other headerMode has a different layout, so it is dropped
            // and reinflated below.
            if(holder.position != (this.layoutKind == 1 ? 0 : 1)) {
                convertView = null;
            }
        }
        if(convertView == null) {
            convertView = this.inflater.inflate((this.layoutKind == 1 ? 2131494438 : 2131494427), parent, false);
            holder = new ViewHolder3();
            holder.position = this.layoutKind == 1 ? 0 : 1;
            holder.titleView = (TextView)ViewFinder3.findView(convertView, 2131297945);
            holder.subtitleView = (TextView)ViewFinder3.findView(convertView, 2131296705);
            holder.iconView = (ImageView)ViewFinder3.findView(convertView, 2131297373);
            convertView.setTag(holder);
        }
        // When the day key at index is null, a recycled view keeps whatever text it already
        // showed.
        if(this.layoutKind == 1) {
            Long dayKey = (Long)this.stats.keys.get(index);
            if(dayKey != null) {
                if(this.headerText != null) {
                    holder.titleView.setText(this.headerText);
                }
                else {
                    holder.titleView.setText(DateFormatHelper.formatRelativeDate(context, DateUtil.fromDayKey(((long)dayKey)), true).toString().toUpperCase(Locale.getDefault()));
                }
                if(this.valueMode == 10) {
                    int totalCount = this.stats.totalCounts.get(index);
                    holder.subtitleView.setText(CountFormatter.format(totalCount));
                }
                else {
                    long totalDuration = (long)(((Long)this.stats.totalDurations.get(index)));
                    holder.subtitleView.setText(DateUtil.formatElapsedSpan(context, totalDuration, 1, 0x7FFFFFFF));
                }
            }
        }
        else {
            if(this.headerText != null) {
                holder.titleView.setText(this.headerText);
            }
            else {
                this.loadItem(index);
                String iconPath = this.getPseudoApp(this.item.versionName, this.item.packageName).packageName;
                this.iconLoader.loadIcon(iconPath, holder.iconView, this.packageManager);
                holder.titleView.setText(this.item.packageName);
            }
            // The row count of the section is used as the divisor for the averages below.
            int rowCount = this.stats.rowCounts.get(index);
            if(this.valueMode == 10) {
                // Adding 0.5 before truncation rounds to the nearest whole number. For example, a
                // total of 7 over 2 rows gives 3.5 + 0.5, shown as 4.
                int averageCount = (int)((((double)(((int)(((double)this.stats.totalCounts.get(index)))))) / ((double)rowCount) + 0.5));
                TextView countView = holder.subtitleView;
                String countText = CountFormatter.format(averageCount);
                String unitText = context.getString(2131887338);
                countView.setText(new StringBuilder(countText).append(" / ").append(unitText).toString());
            }
            else {
                long totalDuration = (long)(((Long)this.stats.totalDurations.get(index)));
                // The same rounding applies to durations: 1000 over 3 rows gives 333.33 + 0.5,
                // which truncates to 333.
                long averageDuration = (long)(((((double)totalDuration)) / ((double)rowCount) + 0.5));
                TextView durationView = holder.subtitleView;
                String durationText = DateUtil.formatElapsedSpan(context, averageDuration, 1, 0x7FFFFFFF);
                String unitText = context.getString(2131887338);
                durationView.setText(new StringBuilder(durationText).append(" / ").append(unitText).toString());
            }
        }
        return convertView;
    }

    /**
     * For example, headerMode 1 with formatMode 2 gives type 2. Any other headerMode with
     * formatMode 3 gives 11. formatMode values other than 2 or 3 fall to type 1 or type 10.
     */
    public final int getViewType() {
        return this.layoutKind == 1 ? (this.viewMode == 3 ? 3 : (this.viewMode == 2 ? 2 : 1)) : (this.viewMode == 2 || this.viewMode == 3 ? 11 : 10);
    }

    /**
     * Reads only the fields of the row at index that headers and names need, from cursor columns 4
     * and 5, into the shared item. Other item fields keep their previous values.
     */
    public final void loadItem(int index) {
        Cursor row = (Cursor)this.getItem(index);
        // When the row cannot be reached, the method logs and returns, leaving item unchanged.
        if(row == null) {
            ContinuationHelper.log(StringUtils3.prefixedInt(index, "couldn\'t move cursor to position "));
            return;
        }
        this.item.versionName = row.getString(4);
        this.item.packageName = row.getString(5);
        AppCursor.postProcess(this.item);
    }

    /**
     * Inflates the layout for the current view type and caches its four child views in an
     * ItemViewHolder5. An unknown type logs and returns null.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        int layoutId;
        int viewType = this.getViewType();
        switch(viewType) {
            case 1: {
                layoutId = 2131494441;
                break;
            }
            case 2: {
                layoutId = 2131494439;
                break;
            }
            case 3: {
                layoutId = 2131494440;
                break;
            }
            case 10: {
                layoutId = 2131494431;
                break;
            }
            case 11: {
                layoutId = 2131494430;
                break;
            }
            default: {
                ContinuationHelper.log(StringUtils3.prefixedInt(viewType, "unsupported view type: "));
                return null;
            }
        }
        View view = this.inflater.inflate(layoutId, parent, false);
        ItemViewHolder5 holder = new ItemViewHolder5();
        // Records the type the view was built for, which ensureViewType compares against later.
        holder.index = viewType;
        holder.iconView = (ImageView)ViewFinder3.findView(view, 2131297373);
        holder.titleView = (TextView)ViewFinder3.findView(view, 2131297945);
        holder.subtitleView = (TextView)ViewFinder3.findView(view, 2131296706);
        holder.valueView = (TextView)ViewFinder3.findView(view, 2131296709);
        view.setTag(holder);
        return view;
    }

    /**
     * Keeps a recycled view when it has no ItemViewHolder5 tag or was built for the current view
     * type. Otherwise it inflates a fresh view, for example after formatMode changes a row from
     * type 10 to 11.
     */
    @Override
    public final View reuseView(Context context, Cursor cursor, View view, ViewGroup parent) {
        Object tag = view.getTag();
        ItemViewHolder5 holder = tag instanceof ItemViewHolder5 ? ((ItemViewHolder5)tag) : null;
        return holder == null || holder.index == this.getViewType() ? view : this.newView(context, cursor, parent);
    }
}
