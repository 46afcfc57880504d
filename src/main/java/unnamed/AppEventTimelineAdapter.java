/*
 * Binds a cursor of app events into a timeline list with date section headers, drawing each row
 * according to its event type. Every method decodes the current cursor row into the one shared
 * rowInfo object, so any read overwrites what an earlier call left there. hasLaterEntry moves the
 * cursor, so it puts the position and the fields it touched back. View types 0 and 1 get inflated
 * rows with a ViewHolder; type 2 gets a bare Space that bindView skips. Section titles and keys
 * come from the SectionIndex installed together with the cursor.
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

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;
import com.lorsaza.gphone.uninstaller.al.TimelineView;

import java.lang.ref.WeakReference;
import com.google.android.material.color.MaterialColors;

import java.text.DateFormat;
import java.util.Locale;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AppEventTimelineAdapter extends BaseCursorAdapter implements NamedListAdapter {
    /**
     * Scratch record reused for every row read; its contents last only until the next read, so
     * nothing should keep relying on them across calls.
     */
    public final AppInfo rowInfo;
    /**
     * When true, type 7 rows whose package is ignored still get a label and are drawn.
     */
    public boolean showHidden = false;
    public final boolean showBadges;
    public final DateFormat dateFormat;
    public final DateFormat headerDateFormat;
    public final ColorStateList secondaryTextColors;
    public final ColorStateList highlightColors;
    public final ColorStateList warningColors;
    /**
     * Turns on the age-based subtitle color in bindView; when false the subtitle color is never
     * touched.
     */
    public boolean colorizeByAge;
    public final ThumbLoadCache loadCache;
    /**
     * Maps list positions to section titles and keys; while null, names are empty and keys are 0.
     */
    public SectionIndex sectionIndex;

    public AppEventTimelineAdapter(androidx.appcompat.app.AppCompatActivity ctx, boolean showBadges) {
        super(ctx, null);
        this.showBadges = showBadges;
        rowInfo = new AppInfo();
        Locale locale = LocaleHelper.getCurrentLocale();
        // Long date style for section headers and a time format for each row's detail text, both
        // in the current locale.
        headerDateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
        dateFormat = DateFormatHelper.getTimeFormat(ctx, locale);
        secondaryTextColors = MaterialColors.getColorStateListOrNull(ctx, android.R.attr.textColorSecondary);
        // The highlight and warning colors both depend on the same boolean theme attribute, which
        // defaults to true and picks one of two color resources for each.
        highlightColors = ColorStateList.valueOf(ctx.getColor(
                ThemeUtils.getBooleanAttr(2130969380, ctx, true) ?
                        2131099680 : 2131099679));
        warningColors = ColorStateList.valueOf(ctx.getColor(
                ThemeUtils.getBooleanAttr(2130969380, ctx, true) ?
                        2131099678 : 2131099677));

        loadCache = new ThumbLoadCache();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Only rows of type 7 and 200 can be clicked, as decided in isEnabled.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = (Cursor) getItem(position);
        if (cursor != null) {
            // The full row is read because getAppLabel needs the package fields as well as the
            // type.
            EventQueries.readEventRow(cursor, rowInfo);
            String title = getAppLabel(context, rowInfo);
            if (title != null) {
                // Labelled type 200 rows use the second layout; every other labelled row uses the
                // first.
                return rowInfo.appFlags == 200 ? 1 : 0;
            }
        }
        // rows without a label are shown as empty spacers
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean enabled = false;
        Cursor cursor = (Cursor) getItem(position);
        if (cursor != null) {
            EventQueries.readEventType(cursor, rowInfo);
            int nType = rowInfo.appFlags;
            // Only types 7 and 200 enable a row; a null cursor row stays disabled.
            enabled = (nType == 7 ||
                    nType == 200);
        }
        return enabled;
    }

    public boolean matchesFilter(Context ctx, Cursor cursor, String filter) {
        EventQueries.readEventRow(cursor, rowInfo);
        Locale locale = LocaleHelper.getCurrentLocale();
        // Filter and candidate text are lowercased with the same locale, so this is a
        // case-insensitive substring test; an empty filter matches any non-null text.
        filter = filter.toLowerCase(locale);

        String s;
        s = getAppLabel(ctx, rowInfo);
        if (s != null && s.toLowerCase(locale).contains(filter)) {
            return true;
        }

        // Type 200 rows can also match on history text built from versionName and dataSize, or on
        // the subtitle when that text is null.
        if (rowInfo.appFlags == 200) {
            s = rowInfo.versionName;
            s = DynamiteLoaderUtil.buildHistoryText(rowInfo.dataSize, s);
            if (s == null) {
                s = getSubtitle(ctx, rowInfo);
            }
            return s != null && s.toLowerCase(locale).contains(filter);
        }

        return false;
    }

    @Override
    public String getItemName(int position) {
        if (sectionIndex != null) {
            // getSectionIndex gives the section for a position; any index outside sections,
            // negative ones included, falls back to an empty name.
            int idx = sectionIndex.getSectionIndex(position);
            if (idx >= 0 && idx < sectionIndex.sections.length) {
                return sectionIndex.sections[idx];
            }
        }
        return "";
    }

    @Override
    public void bindView(View view, Context ctx, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // holder.position holds the view type chosen in newView; type 2 is a spacer with no child
        // views to fill.
        if (holder.position == 2) {
            return;
        }

        EventQueries.readEventRow(cursor, rowInfo);
        holder.packageName = rowInfo.versionName;
        holder.appLabel = rowInfo.packageName;
        holder.rowId = rowInfo.appFlags;
        // The detail time is set before any early return below, so even skipped rows show it.
        holder.detailView.setText(dateFormat.format(rowInfo.dataSize));
        String title = getAppLabel(ctx, rowInfo);
        int nType = rowInfo.appFlags;
        PackageManager pm = packageManager;
        NoIconBitmapCache iconLoader = this.iconLoader;
        int timelineState;
        // Base timeline state per kind: 2 for type 7, 4 for type 200, 1 for everything else. The
        // position bits are ORed in further down.
        if (nType == 7) {
            // This is the same test getAppLabel makes. With a null label, getItemViewType already
            // maps the row to the spacer type.
            if (!showHidden && IgnoredAppsManager
                    .getInstance(ctx).isIgnored(rowInfo.versionName)) {
                return;
            }
            iconLoader.loadIcon(rowInfo.versionName, holder.iconView, pm);
            timelineState = 2;
        } else if (nType == 200) {
            if (NotyIgnoredAppsStore.getInstance(ctx).isIgnored(rowInfo.versionName)) {
                return;
            }
            iconLoader.loadIcon(rowInfo.versionName, holder.iconView, pm);
            timelineState = 4;
        } else {
            boolean showUninstallIcon = false;
            // The badge decision for type 5 rows reads appUid bits. 0x400 always shows the badge;
            // otherwise 0x800 suppresses it. With showBadges on, a set preference scans later rows
            // with the flag true; otherwise only rows carrying 0x200 scan, with it false. Example:
            // appUid 0x200, preference off, showBadges on gives hasLaterEntry(cursor, false).
            if (nType == 5) {
                int flags = rowInfo.appUid;
                if ((flags & 0x400) == 0x400) {
                    showUninstallIcon = true;
                } else if ((flags & 0x800) != 0x800 && showBadges) {
                    if (AppUsageSettings.isCheckyWhenScreenOn()) {
                        showUninstallIcon = hasLaterEntry(cursor, true);
                    } else if ((rowInfo.appUid & 0x200) == 0x200) {
                        showUninstallIcon = hasLaterEntry(cursor, false);
                    }
                }
            }

            ImageView iv = holder.iconView;
            if (showUninstallIcon) {
                iv.setImageResource(2131231051);
            } else {
                iv.setImageDrawable(null);
            }
            timelineState = 1;
        }

        if (title != null) {
            // Position bits: the last cursor row adds 0x100 and every other row adds 0x300. A
            // non-last type 7 row therefore gets 2 | 0x300 = 0x302.
            if (cursor.isLast()) {
                timelineState |= 0x100;
            } else {
                timelineState |= 0x300;
            }

            holder.timelineView.setState(timelineState);
            holder.titleView.setText(title);
            // From here on, title holds the subtitle text.
            title = getSubtitle(ctx, rowInfo);
            nType = rowInfo.appFlags;
            if (nType == 200) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                String packageName = rowInfo.versionName;
                long nVersionCode = rowInfo.dataSize;
                TextView textView = holder.subtitleView;
                // A null subtitle becomes empty, so the placeholder set below clears any text left
                // by a recycled row.
                if (title == null) {
                    title = "";
                }
                // recycle-safe subtitle loader, keyed by package and time stored in view tags
                {
                    ThumbLoadCache loadCache = this.loadCache;
                    CoroutineScopeHolder scope = loadCache.scope;
                    Object objTag = textView.getTag(2131297658);
                    String tagPackageName = objTag instanceof String ? (String) objTag : null;
                    objTag = textView.getTag(2131297659);
                    Long tagVersionCode = objTag instanceof Long ? (Long) objTag : null;
                    // A reload is needed unless both tags match this row. The null test on
                    // tagVersionCode comes first, so the Long is only unboxed when present.
                    // Example: same package but a different version code means a reload.
                    boolean needReload = (tagPackageName == null || !tagPackageName.equals(packageName) || tagVersionCode == null || tagVersionCode != nVersionCode);
                    objTag = textView.getTag(2131297657);
                    Job runningJob = objTag instanceof Job ? (Job) objTag : null;
                    // A job still attached for a previous row is cancelled and its tag cleared, so
                    // a stale job isn't left on the view.
                    if (runningJob != null && needReload) {
                        runningJob.cancel(null);
                        textView.setTag(2131297657, null);
                    }

                    if (needReload) {
                        textView.setText(title);

                        // The loader only gets a weak reference, so a pending job does not keep
                        // the row view reachable.
                        WeakReference<TextView> viewRef = new WeakReference<>(textView);
                        CoroutineContext loadContext = loadCache.loadContext;
                        Deferred textLoadJob = CoroutineLauncher.launchDeferred(2, loadContext, scope,
                                new SubtitleTextLoader(packageName, nVersionCode, loadCache, viewRef, null));
                        // Tags are written through the reference, and only while the view is still
                        // reachable, so the next bind has something to compare against.
                        TextView viewNow = viewRef.get();
                        if (viewNow != null) {
                            viewNow.setTag(2131297657, textLoadJob);
                            viewNow.setTag(2131297658, packageName);
                            viewNow.setTag(2131297659, nVersionCode);
                        }
                        loadCache.jobQueue.addFirst(textLoadJob);
                        UsageLogSuspendLambda usageLogSuspendLambda = new UsageLogSuspendLambda(loadCache, null, (byte) 8);
                        CoroutineLauncher.launch(scope, EmptyCoroutineContext.INSTANCE, 0, usageLogSuspendLambda, 2);
                    }
                }

            } else {
                holder.subtitleView.setText(title);
                // For rows other than type 200, a missing subtitle hides the subtitle view
                // entirely.
                holder.subtitleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
                if (colorizeByAge) {
                    ColorStateList color;
                    // Rows at or after the highlight threshold time are colored by type: 7, 5 and
                    // 4 highlight, 6 and 1 warn. All other rows, and all older rows, use the
                    // secondary color.
                    if (rowInfo.installTime >= AppUsageSettings.getHighlightUsageTimeTimeline()) {
                        nType = rowInfo.appFlags;
                        if (nType == 7 ||
                                nType == 5 ||
                                nType == 4) {
                            color = highlightColors;
                        } else if (nType == 6 ||
                                nType == 1) {
                            color = warningColors;
                        } else {
                            color = secondaryTextColors;
                        }
                    } else {
                        color = secondaryTextColors;
                    }
                    holder.subtitleView.setTextColor(color);
                }
            }
        }
    }

    public String getSubtitle(Context ctx, AppInfo row) {
        String subtitle = null;

        if (row.appFlags == 200) {
            // Type 200 subtitles are the type label. Other rows show the time elapsed since
            // installTime; a zero or negative installTime leaves null, which hides the subtitle in
            // bindView.
            subtitle = EventQueries.getTypeLabel(ctx, row.appFlags, row.appUid);
        } else {
            long time = 0;
            if (row.installTime > 0) {
                time = row.installTime;
            }
            if (time != 0) {
                subtitle = DateUtil.formatElapsedSpan(context, time, 0, Integer.MAX_VALUE);
            }
        }

        return subtitle;
    }

    /**
     * Scans the rows after the current one and returns true if a type 6 row appears before a
     * stopping type 5 row. With the flag true, every type 5 row stops the scan; otherwise only one
     * whose appUid has bit 0x200. Example, next rows of type 5 (without 0x200) then 6: false skips
     * the 5 and returns true, true stops there and returns false.
     */
    public boolean hasLaterEntry(Cursor cursor, boolean includeUserUninstalled) {
        boolean found = false;
        int nType = rowInfo.appFlags;
        int appUid = rowInfo.appUid;
        int currPos = cursor.getPosition();
        while (cursor.moveToNext()) {
            EventQueries.readEventType(cursor, rowInfo);
            if (rowInfo.appFlags == 6) {
                found = true;
                break;
            } else if (rowInfo.appFlags == 5) {
                if (includeUserUninstalled ||
                        (rowInfo.appUid & 0x200) == 0x200) {
                    break;
                }
            }

        }
        // Position and both type fields are restored because bindView keeps reading the cursor and
        // rowInfo after this call.
        cursor.moveToPosition(currPos);

        rowInfo.appFlags = nType;
        rowInfo.appUid = appUid;
        return found;
    }

    public String getAppLabel(Context ctx, AppInfo row) {
        String title = null;

        // Type 7 and 200 rows take their label from the cached PseudoAppObj (getPseudoApp) unless
        // the package is ignored (type 7) or its notifications are ignored (type 200), which
        // yields null. Every other type uses the generic type label.
        if (row.appFlags == 7) {
            if (showHidden || !IgnoredAppsManager
                    .getInstance(ctx).isIgnored(row.versionName)) {
                title = getPseudoApp(row.versionName, row.packageName).label;
            }
        } else if (row.appFlags == 200) {
            if (!NotyIgnoredAppsStore.getInstance(ctx).isIgnored(row.versionName)) {
                title = getPseudoApp(row.versionName, row.packageName).label;
            }
        } else {
            title = EventQueries.getTypeLabel(ctx, row.appFlags,
                    row.appUid);
        }

        return title;
    }

    @Override
    public long getRowKey(int sectionNo) {
        long sectionKey = 0;
        if (sectionIndex != null) {
            // Same lookup as getItemName; the section's start position is its key. Returns 0 when
            // there is no index or the section is out of range.
            int idx = sectionIndex.getSectionIndex(sectionNo);
            if (idx >= 0 && idx < sectionIndex.positions.length) {
                sectionKey = sectionIndex.positions[idx];
            }
        }
        return sectionKey;
    }

    @Override
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
        // The view type is recomputed from the cursor's current row and stored in the holder for
        // bindView.
        int itemViewType = getItemViewType(cursor.getPosition());

        View view = null;
        ViewHolder holder = new ViewHolder();
        holder.position = itemViewType;
        if (itemViewType == 0 || itemViewType == 1) {
            view = inflater.inflate(itemViewType == 0 ?
                    2131492893 : 2131492895,
                    parent, false);
            holder.detailView = (TextView) ViewFinder3.findView(view, R.id.row_detail);
            // The auto-resizing detail view may shrink its text down to 10dp.
            if (holder.detailView instanceof blAutoResizeTextView) {
                ((blAutoResizeTextView) holder.detailView).setMinTextSize(
                        DisplayUtils2.dpToPx(10.0F));
            }
            holder.iconView = (ImageView) ViewFinder3.findView(view, R.id.row_image);
            holder.titleView = (TextView) ViewFinder3.findView(view, R.id.row_title);
            holder.subtitleView = (TextView) ViewFinder3.findView(view, R.id.row_subtitle);
            holder.timelineView = (TimelineView) ViewFinder3.findView(view, R.id.tick);
        } else {
            // Spacer rows have no child views; their holder only carries the type.
            view = new Space(ctx);
        }

        view.setTag(holder);
        return view;
    }

    /** A recycled row built for another view type is replaced by a new one (its holder keeps the type). */
    @Override
    public View reuseView(Context ctx, Cursor cursor, View view, ViewGroup parent) {
        Object tag = view.getTag();
        if (!(tag instanceof ViewHolder) || ((ViewHolder) tag).position != getItemViewType(cursor.getPosition())) {
            return newView(ctx, cursor, parent);
        }
        return view;
    }

    @Override
    public View getSectionView(int position, View convertView, ViewGroup parent) {
        TimelineHolder holder = null;
        if (convertView != null) {
            holder = (TimelineHolder) convertView.getTag();
        }

        if (convertView == null) {
            convertView = inflater.inflate(2131492894, parent, false);
            holder = new TimelineHolder();
            holder.label = (TextView) ViewFinder3.findView(convertView, R.id.row_title);
            holder.timeline = (TimelineView) ViewFinder3.findView(convertView, R.id.tick);
            convertView.setTag(holder);
        }

        int tickState = 3;
        // The first header adds 512 (0x200) and later headers add 768 (0x300), the same bits
        // non-last rows add.
        if (position == 0) {
            tickState |= 512;
        } else {
            tickState |= 768;
        }
        holder.timeline.setState(tickState);

        Cursor cursor = (Cursor) getItem(position);
        if (cursor != null) {
            // Column 1 holds the header's time, written into rowInfo.dataSize, which overwrites
            // the scratch row.
            rowInfo.dataSize = cursor.getLong(1);
            String label = headerDateFormat.format(rowInfo.dataSize);
            holder.label.setText(label);
        } else {
            ContinuationHelper.logError(StringUtils3.withIndex(position,
                    "couldn't move cursor to position "));
            // A null cursor row is logged with its position and yields no view.
            return null;
        }
        return convertView;
    }

    public void setCursorAndSections(Cursor cursor, SectionIndex sectionIndex) {
        // The index is assigned before the swap, so lookups made against the new cursor see
        // matching sections.
        this.sectionIndex = sectionIndex;
        super.swapCursor(cursor);
    }
}
