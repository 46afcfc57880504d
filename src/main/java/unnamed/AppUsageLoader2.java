/*
 * Copies each app's last-used time and usage count from a usage query into the matching AppObj
 * entries of the shared AppObjCache, skipping packages on the exclusion list, and then returns
 * Boolean.TRUE. The constructor fixes the query window from its bundle. loadInBackground walks the
 * cursor row by row and posts progress text as it goes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Set;

public final class AppUsageLoader2 extends AsyncLoader {
    public final Context appContext;
    public final long sinceMillis;
    public final int periodType;
    /**
     * Bundle keys read by the constructor: TIME_KEY for sinceMillis and ORDER_KEY for periodType.
     * Each is built from the class's simple name plus a suffix.
     */
    public static final String TIME_KEY;
    public static final String ORDER_KEY;

    @Override
    public final Object loadInBackground() {
        final AppObjCache cache = AppObjCache.getInstance();
        final Context valueA = this.appContext;
        final long valueB =

                this.sinceMillis;
        final int valueA2 = this.periodType;
        Cursor byPeriod;
        // A null cursor skips the whole walk, and the load still returns Boolean.TRUE.
        final Cursor c = byPeriod = UsageHistoryUtil.queryUsageByPeriod(valueA2,valueB, valueA, true);
        if (c != null) {
            int c2 = 0;
            int i = byPeriod.getCount();
            Set<String> set;
            // A null exclusion set is replaced by an empty one, so the contains check below needs
            // no null test.
            if ((set = AppExclusions.getInstance(this.appContext).getIgnoredPackages()) == null) {
                set = new MutableScatterSet<String>().asSet();
            }
            do {
                final String string = c.getString(4);
                final long long1 = c.getLong(1);
                final int int1 = c.getInt(2);
                c.getInt(3);
                if (!TextUtils.isEmpty(string)) {
                    // ignored packages are skipped and not counted
                    if (set.contains(string)) {
                        continue;
                    }
                    // Only packages already in the cache are updated, and rows for any other
                    // package change nothing. The two fields are written while holding cache.lock.
                    synchronized (cache.lock) {
                        AppObj value;
                        if ((value = (AppObj) cache.apps.get(string)) != null) {
                            value.lastUsedTime = long1;
                            value.usageCount=
                                    int1;
                        }
                    }
                }
                // Progress is posted for counts 1, 11, 21 and so on. With 25 rows the text is
                // built three times, each time with the total 25.
                if (++c2 % 10 == 1) {
                    AsyncLoader.updateProgress(resources.getString(R.string.pg_get_app_usage, c2, i));
                }
            } while (c.moveToNext());
            c.close();
        }
        return Boolean.TRUE;
    }

    static {
        final String jdField_name = AppUsageLoader2.class.getSimpleName();
        TIME_KEY = StringUtils2.concat(jdField_name, ".l");
        ORDER_KEY = StringUtils2.concat(jdField_name, ".d");
    }

    public AppUsageLoader2(final Context context, final Bundle bundle) {
        super(context, bundle);
        this.appContext = context.getApplicationContext();
        final long currentTimeMillis = System.currentTimeMillis();
        int i = PrefWnd.getAppListUsageDuration();
        long long1 = currentTimeMillis;
        if (bundle != null) {
            // Keys missing from the bundle keep the defaults, which are the current time and
            // PrefWnd.getAppListUsageDuration().
            long1 = bundle.getLong(AppUsageLoader2.TIME_KEY, currentTimeMillis);
            i = bundle.getInt(AppUsageLoader2.ORDER_KEY, i);
        }
        this.sinceMillis = long1;
        this.periodType = i;
    }
    
}
