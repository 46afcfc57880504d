package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.MutableScatterSet;
import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Set;

/**
 * Loader that copies each app's usage time and launch count for the chosen period (from usage
 * history) into the shared AppObjCache entries; the result is always TRUE. Progress messages
 * ("n of total") are posted to {@link #progress}. Loaders 102/103 of the app lists (BundleLoader:
 * it loads when started and hands its arguments back to the callbacks).
 */
public final class AppUsageLoader extends BundleLoader {
    public static final String KEY_TIME;
    public static final String KEY_DATE;
    /** The period key (KEY_DATE) under the name the app lists' loader starts use. */
    public static final String KEY_DURATION;
    public final Context appContext;
    public final long timeMillis;
    public final int period;
    /** Latest progress message, posted from the loader thread. */
    public final MutableLiveData<String> progress = new MutableLiveData<>();

    static {
        String clsName = AppUsageLoader.class.getSimpleName();
        KEY_TIME = StringUtils2.concat2(clsName, ".l");
        KEY_DATE = StringUtils2.concat2(clsName, ".d");
        KEY_DURATION = KEY_DATE;
    }

    public AppUsageLoader(Context ctx, Bundle args) {
        super(ctx, args);
        appContext = ctx.getApplicationContext();
        long time = System.currentTimeMillis();
        int period = PrefWnd.getAppListUsageDuration();
        // Values in args override the current time and the preferred usage duration. A missing key
        // keeps the default.
        if (args != null) {
            time = args.getLong(KEY_TIME, time);
            period = args.getInt(KEY_DATE, period);
        }
        timeMillis = time;
        this.period = period;
    }

    @Override
    public final Object loadInBackground2() {
        AppObjCache cache = AppObjCache.getInstance();
        Context context = appContext;
        int count = 0;
        Cursor cursor = UsageHistoryUtil.queryUsageByPeriod(period, timeMillis, context, false);
        if (cursor != null) {
            int total = cursor.getCount();
            Set<String> value = IgnoredAppsManager.getInstance(appContext).getIgnoredApps();
            // When there is no exclusion set, an empty set stands in, so the contains check below
            // needs no null test.
            if (value == null) {
                value = new MutableScatterSet<String>().asMutableSet();
            }
            do {
                String pkg = cursor.getString(4);
                long totalTime = cursor.getLong(1);
                int launchCount = cursor.getInt(2);
                cursor.getInt(3);
                if (!TextUtils.isEmpty(pkg)) {
                    // Inside a do-while, continue jumps to moveToNext. Excluded packages are
                    // skipped without being counted toward progress.
                    if (value.contains(pkg)) {
                        continue;
                    }
                    // The shared cache map is read and its entries updated only while holding
                    // cache.lock.
                    synchronized (cache.mLock) {
                        AppObj app = cache.mApps.get(pkg);
                        // Packages missing from the cache are ignored but still counted.
                        if (app != null) {
                            app.usageTime = totalTime;
                            app.launchCount = launchCount;
                        }
                    }
                }
                count++;
                // Progress is published on counts 1, 11, 21 and so on, roughly every tenth row.
                // total is the cursor's full row count, including excluded rows.
                if (count % 10 == 1) {
                    String msg = context.getString(R.string.pg_get_app_usage, count, total);
                    progress.postValue(msg);
                }
            }
            while (cursor.moveToNext());
            cursor.close();
        }
        // The loader always returns true. Usage values are written into the cached AppObj entries,
        // not into the returned value.
        return true;
    }

    /** Runs the load on the calling thread (BackgroundTaskCoroutine kind 9 runs it on a worker). */
    public final Object load() {
        return loadInBackground();
    }
}
