/*
 * Rows of the usage widget's two lists. Kind 2 (TIMELINE) has one row per hour of today, newest
 * first: position i is the hour that began i hours ago, showing its start and the usage time
 * inside it. Kind 3 (TOP_APPS) lists today's apps by usage time with icon, name and time. Rows
 * fill in WidgetUsageProvider.EXTRA_TIMESTAMP / EXTRA_PACKAGE_NAME for the click template that
 * UsageWidgetUpdater sets. The loaded data is read and replaced under lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.text.format.DateUtils;
import androidx.core.util.Pair;
import android.widget.RemoteViews;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;

import java.util.ArrayList;
import java.util.Calendar;

public final class UsageItemsFactory {
    public static final int TIMELINE = 2;
    public static final int TOP_APPS = 3;
    /** Rows of the top-apps list at most. */
    private static final int MAX_TOP_APPS = 20;

    public final Object lock = new Object();
    public final int kind;
    private final Context context;
    private final int widgetId;
    private int textColor = 0xFFFFFFFF;
    /** Timeline: hour starts and usage per hour, index = hours ago. Null until loaded. */
    private long[] hourStarts;
    private long[] hourUsage;
    /** Top apps: packages and today's usage time, most used first. */
    private final ArrayList<String> packages = new ArrayList<>();
    private final ArrayList<Long> usageTimes = new ArrayList<>();
    /** The widget's settings of the last load; null before the first. */
    public volatile UsageWidgetState state;
    /** The loaded rows: the hour starts (TIMELINE) or a TopAppsList (TOP_APPS); null before the first load. */
    public volatile Object data;

    public UsageItemsFactory(Context context, int widgetId, int kind) {
        this.context = context;
        this.widgetId = widgetId;
        this.kind = kind;
    }

    public void reload() {
        UsageWidgetState loaded = UsageWidgetState.load(context, widgetId);
        int color = loaded.textColor;
        if (kind == TIMELINE) {
            long now = System.currentTimeMillis();
            Calendar calendar = DateSizeUtils.getCalendar();
            calendar.setTimeInMillis(now);
            int hours = calendar.get(Calendar.HOUR_OF_DAY) + 1;
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long[] starts = new long[hours];
            long[] usage = new long[hours];
            for (int i = 0; i < hours; i++) {
                starts[i] = calendar.getTimeInMillis() - i * DateUtils.HOUR_IN_MILLIS;
            }
            ArrayList<Pair<Long, Long>> ranges = new ArrayList<>();
            ranges.add(new Pair<>(starts[hours - 1], now));
            // Usage events of today: column 1 is the start time, 4 the duration.
            Cursor cursor = EventLogHelper.queryEventsForRanges(context, ranges, null);
            if (cursor != null) {
                try {
                    do {
                        long start = cursor.getLong(1);
                        long end = start + cursor.getLong(4);
                        for (int i = 0; i < hours; i++) {
                            long overlap = Math.min(end, starts[i] + DateUtils.HOUR_IN_MILLIS) - Math.max(start, starts[i]);
                            if (overlap > 0) {
                                usage[i] += overlap;
                            }
                        }
                    } while (cursor.moveToNext());
                } finally {
                    cursor.close();
                }
            }
            synchronized (lock) {
                textColor = color;
                hourStarts = starts;
                hourUsage = usage;
                state = loaded;
                data = starts;
            }
        } else {
            ArrayList<String> pkgs = new ArrayList<>();
            ArrayList<Long> times = new ArrayList<>();
            long now = System.currentTimeMillis();
            // Today's rows per app sorted by usage time: column 1 is the time, 4 the package.
            Cursor cursor = UsageHistoryUtil.queryUsageRows(context, now, now, 1, 0, true, true);
            if (cursor != null) {
                try {
                    do {
                        String pkg = cursor.getString(4);
                        long time = cursor.getLong(1);
                        if (pkg != null && time > 0) {
                            pkgs.add(pkg);
                            times.add(time);
                        }
                    } while (pkgs.size() < MAX_TOP_APPS && cursor.moveToNext());
                } finally {
                    cursor.close();
                }
            }
            synchronized (lock) {
                textColor = color;
                packages.clear();
                packages.addAll(pkgs);
                usageTimes.clear();
                usageTimes.addAll(times);
                state = loaded;
                data = new TopAppsList(pkgs, times);
            }
        }
    }

    /** reload under the name the widget updater uses. */
    public void load() {
        reload();
    }

    /** getViewAt under the name the widget updater uses. */
    public RemoteViews createItemView(int position) {
        return getViewAt(position);
    }

    public int getCount() {
        synchronized (lock) {
            if (kind == TIMELINE) {
                return hourStarts == null ? 0 : hourStarts.length;
            }
            return packages.size();
        }
    }

    /** The hour's start or the package's hash: stable across reloads; 0 outside the list. */
    public long getItemId(int position) {
        synchronized (lock) {
            if (position < 0 || position >= getCount()) {
                return 0L;
            }
            return kind == TIMELINE ? hourStarts[position] : packages.get(position).hashCode();
        }
    }

    public RemoteViews getViewAt(int position) {
        String pkgName = context.getPackageName();
        synchronized (lock) {
            if (position < 0 || position >= getCount()) {
                return null;
            }
            Intent fillIn = new Intent();
            RemoteViews views;
            if (kind == TIMELINE) {
                views = new RemoteViews(pkgName, R.layout.widget41_usage_timeline_item);
                views.setTextViewText(R.id.usage_item_title,
                    DateUtils.formatDateTime(context, hourStarts[position], DateUtils.FORMAT_SHOW_TIME));
                views.setTextViewText(R.id.usage_item_value, DateSizeUtils.formatDurationText(context, hourUsage[position], 1, 2));
                fillIn.putExtra(WidgetUsageProvider.EXTRA_TIMESTAMP, hourStarts[position]);
            } else {
                String pkg = packages.get(position);
                views = new RemoteViews(pkgName, R.layout.widget41_usage_top_apps_item);
                views.setTextViewText(R.id.usage_item_title, UsageDb.getAppLabel(context, pkg));
                views.setTextViewText(R.id.usage_item_value, DateSizeUtils.formatDurationText(context, usageTimes.get(position), 1, 2));
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
                    if (info.icon != 0) {
                        views.setImageViewIcon(R.id.usage_item_icon, Icon.createWithResource(pkg, info.icon));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Uninstalled since: the row keeps its name and time without an icon.
                }
                fillIn.putExtra(WidgetUsageProvider.EXTRA_PACKAGE_NAME, pkg);
            }
            views.setTextColor(R.id.usage_item_title, textColor);
            views.setTextColor(R.id.usage_item_value, UsageWidgetUpdater.fadeColor(textColor));
            views.setOnClickFillInIntent(R.id.usage_item_root, fillIn);
            return views;
        }
    }
}
