/*
 * Static helpers for a usage-tracking app. Restore routines copy backup rows into a SQLite
 * database through precompiled statements held in static fields, checking for an existing row
 * before each insert. Other helpers render icons, read preferences and files, query content
 * providers and start settings, store or share screens. _initCmds compiles the statements on the
 * first restore call and closeStatements releases them, so a restore pass sits between those two
 * calls. Checky counts reach the content provider directly during a batch, or otherwise as a
 * pooled record posted to a worker handler.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.os.Trace;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class UsageDb
{
	/**
	 * The statement fields are compiled by _initCmds against whatever database it first receives.
	 * A later call with another database still reuses them until closeStatements closes and nulls
	 * them. Each restore call rebinds every parameter before it executes a statement.
	 */
	public static SQLiteStatement hUsageCountStmt;
	public static SQLiteStatement actInsertDurStmt;
	public static SQLiteStatement placeInsertStmt;
	public static SQLiteStatement pkgNoteStmt;
	public static SQLiteStatement hUsageCatInsertStmt;
	public static SQLiteStatement placeCountStmt;
	/**
	 * Monitor for getCronetMetaData, guarding the cached pair appContext and metaData so a reader
	 * never sees one updated without the other.
	 */
	public static final Object lock = new Object();
	/**
	 * A zero-length array cannot be modified, so a single instance can be shared.
	 */
	public static final Holder[] EMPTY_HOLDERS = new Holder[0];
	public static final int[] intHolder = new int[1];

	/**
	 * With no batch open, the values go into a pooled record posted as message 30 to the worker,
	 * and true comes back before any insert runs. During a batch, insertCheckyRecord inserts at
	 * once and its real outcome is returned.
	 */
	public static boolean recordCheckyCount(Context context, int count, long checkTime, long time) {
    if (!ContentBatchHelper.isBatching()) {
        // Double-checked lazy creation: the second null check under the class lock stops two
        // threads from building and registering two pools. Registration under key 3 happens before
        // the first message is posted.
        if (MessagePool.instance == null) {
            synchronized (MessagePool.class) {
                if (MessagePool.instance == null) {
                    MessagePool.instance = new MessagePool();
                    WorkHandler.register(3, MessagePool.instance);
                }
            }
        }
        // acquire returns null when the pool is empty, and a new record is created in that case.
        CheckyRecord record = MessagePool.instance.pool.acquire();
        if (record == null) {
            record = new CheckyRecord();
        }
        record.count = count;
        record.checkTime = checkTime;
        record.time = time;
        // Message.obtain reuses a message from the platform's global pool.
        Message message = Message.obtain();
        message.what = 30;
        message.obj = record;
        WorkHandler.postAsync(message);
        return true;
    }
    return insertCheckyRecord(context, count, checkTime, time);
}
	// result[0] receives the package row id, result[1] the status (0 = error, 2 = inserted, 3 = updated)
	public static void restorePkg(SQLiteDatabase db, String packageName, String appName, String versionName, long versionCode, long installTime, int typeFlag, String note, long lastSdk, int category, int userCategory, Object[] result) {
    // Every restore helper starts this way, so the shared statements exist before any bind.
    _initCmds(db);
    long pkgId = -1;
    int status = 0;
    // simpleQueryForLong throws SQLiteDoneException when no row matches. pkgId then stays -1,
    // which selects the insert branch below.
    try {
        pkgIdStmt.bindString(1, packageName);
        pkgId = pkgIdStmt.simpleQueryForLong();
        result[0] = pkgId;
    } catch (SQLiteDoneException ignored) {
    }
    // New package: null strings become "" because SQLiteStatement.bindString rejects null. Column
    // 6 is always bound to 2.
    if (pkgId < 0) {
        try {
            pkgInsertStmt.bindString(1, packageName);
            pkgInsertStmt.bindString(2, appName != null ? appName : "");
            pkgInsertStmt.bindString(3, versionName != null ? versionName : "");
            pkgInsertStmt.bindLong(4, versionCode);
            pkgInsertStmt.bindLong(5, installTime);
            pkgInsertStmt.bindLong(6, 2L);
            pkgInsertStmt.bindLong(7, typeFlag);
            pkgInsertStmt.bindString(8, note != null ? note : "");
            pkgInsertStmt.bindLong(9, lastSdk);
            pkgInsertStmt.bindLong(10, category);
            pkgInsertStmt.bindLong(11, userCategory);
            // The new row id goes into result[0] and status 2 marks an insert. On an exception,
            // result[0] is -1 and status is 0.
            pkgId = pkgInsertStmt.executeInsert();
            result[0] = pkgId;
            status = 2;
        } catch (Exception e) {
            PlaceUtils.reportError("restore pkg", e);
            ExportHelper.appendLog("restore pkg error=" + e.toString());
            result[0] = -1L;
            status = 0;
        }
    } else {
        // Existing package: only ucat is overwritten, and the other columns keep their stored
        // values. If this update fails, result[1] gets 0 and result[0] keeps the existing id.
        try {
            pkgUcatUpdateStmt.bindLong(1, userCategory);
            pkgUcatUpdateStmt.bindLong(2, pkgId);
            pkgUcatUpdateStmt.execute();
        } catch (Exception e) {
            PlaceUtils.reportError("restore pkg", e);
            ExportHelper.appendLog("restore pkg error=" + e.toString());
            result[1] = status;
            return;
        }
        // The note is merged only into an empty stored note. For example, stored "a" with backup
        // "b" stays "a", and the status is still 3.
        if (!TextUtils.isEmpty(note)) {
            try {
                pkgNoteStmt.bindLong(1, pkgId);
                // SQLiteDoneException here means the row matched by id returned nothing, and that
                // is reported as status 0.
                String existingNote = pkgNoteStmt.simpleQueryForString();
                if (!TextUtils.isEmpty(existingNote)) {
                    status = 3;
                } else {
                    try {
                        pkgNoteUpdateStmt.bindString(1, note);
                        pkgNoteUpdateStmt.bindLong(2, pkgId);
                        pkgNoteUpdateStmt.execute();
                        status = 3;
                    } catch (Exception e) {
                        PlaceUtils.reportError("restore pkg", e);
                        ExportHelper.appendLog("restore pkg error=" + e.toString());
                        status = 0;
                    }
                }
            } catch (SQLiteDoneException e) {
                PlaceUtils.reportError("restore pkg", e);
                ExportHelper.appendLog("restore pkg error=" + e.toString());
                status = 0;
            }
        } else {
            // An empty backup note leaves the stored note untouched and still counts as updated.
            status = 3;
        }
    }
    result[1] = status;
}

/**
 * Builds a value that is either one item or an ArrayList of items. null plus a gives a; a plus b
 * gives [a, b]; [a, b] plus c gives [a, b, c]. If the first item is itself an ArrayList, the next
 * item is added into that list rather than wrapped with it.
 */
public static final Object _append(Object target, Object item) {
    if (target == null) {
        return item;
    }
    if (target instanceof ArrayList) {
        ((ArrayList) target).add(item);
        return target;
    }
    ArrayList<Object> list = new ArrayList<>(4);
    list.add(target);
    list.add(item);
    return list;
}
	/**
	 * Returns 0 when the stored time is 0, and 1 when the key is missing or the stored time is at
	 * least 180000 ms (3 minutes) old. It returns 2 for anything more recent. For example, now
	 * minus 60000 gives 2 and now minus 200000 logs and gives 1. API 26 and up reads a separate
	 * key, so a value stored under one key is never read under the other.
	 */
	public static int getPkgInitState(Context context) {
    String key = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "init_pkg_db_v26" : "init_pkg_db_2";
    PrefStore prefs = MultiProcessPreferencesManager.getPreferences(context, "no_backup_app");

    // Long.MIN_VALUE is the default and marks "never written", which keeps it apart from a stored
    // 0.
    long lastInitTime = prefs.getLong(key, Long.MIN_VALUE);

    if (lastInitTime == 0L) {
        return 0;
    }
    if (lastInitTime == Long.MIN_VALUE) {
        return 1;
    }
    // A stored time later than now makes the difference negative, which also returns 2.
    if (System.currentTimeMillis() - lastInitTime >= 180000L) {
        Diagnostics2.logEventWithValue(context, "still in initialing PkgTbl for too long, last init time is ", lastInitTime);
        return 1;
    }
    return 2;
}
	// Returns a cached, desaturated and half-transparent copy of the app icon.
	public static Bitmap getGrayIcon(Context context, String packageName) {
    // A cache hit returns the same Bitmap instance that an earlier call stored.
    BitmapCacheSizer cache = IconCache.INSTANCE.grayIcons;
    Bitmap cached = (Bitmap) cache.get(packageName);
    if (cached != null) {
        return cached;
    }
    boolean shouldRecycle = false;
    // Only an icon loaded from the icon cache is recycled after copying. The no_icon fallback's
    // bitmap is left alone.
    Drawable icon = AppIconCache.loadCachedIcon(context, packageName);
    if (icon == null) {
        icon = AppCompatResources.getDrawable(context, R.drawable.no_icon);
    } else {
        shouldRecycle = true;
    }
    // The cast requires a BitmapDrawable, so both the cached icon and the no_icon fallback must be
    // bitmaps. The gray copy keeps the source's size and config.
    Bitmap src = ((BitmapDrawable) icon).getBitmap();
    Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
    Canvas canvas = new Canvas(gray);
    Paint paint = new Paint();
    ColorMatrix matrix = new ColorMatrix();
    // Saturation 0 maps every pixel to gray, and alpha 128 of 255 draws it at about half opacity.
    matrix.setSaturation(0.0f);
    paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    paint.setAlpha(128);
    canvas.drawBitmap(src, 0.0f, 0.0f, paint);
    // Detaches the bitmap from the canvas so the canvas no longer refers to the cached result.
    canvas.setBitmap(null);
    cache.put(packageName, gray);
    // Safe to recycle only after drawing, since gray is a separate bitmap that no longer needs
    // src.
    if (shouldRecycle) {
        src.recycle();
    }
    return gray;
}

	/**
	 * Column count is the floor of display width over column width, with a minimum of 1;
	 * columnWidth must be above 0. Example: 1080 px width and 300 px columns give 3 columns and
	 * 180 px left over. That is 90 px per gap, capped at 8 dp (24 px at density 3), so the spacing
	 * is 24.
	 */
	public static void setGridColumns(GridView view, boolean noSpacing, int columnWidth) {
    int displayWidth = view.getResources().getDisplayMetrics().widthPixels;
    int columns = displayWidth / columnWidth;
    if (columns <= 0) {
        columns = 1;
    }
    view.setNumColumns(columns);
    view.setVerticalSpacing(0);
    int horizontalSpacing = 0;
    // Spare width is shared among the columns - 1 gaps between columns. A single column has no
    // gap, and spacing is 0 when noSpacing is set.
    if (!noSpacing && columns > 1) {
        int usableWidth = displayWidth - columnWidth * columns;
        horizontalSpacing = Math.max(0, Math.min(DeviceUtils2.dpToPxInt(8.0f), usableWidth / (columns - 1)));
    }
    view.setHorizontalSpacing(horizontalSpacing);
}

	/**
	 * The answer is worked out once and kept in the LowRamCache singleton. state is set to 110
	 * before the checks, so a missing ActivityManager leaves the device counted as normal.
	 */
	public static boolean isLowRamDevice(Context context) {
    LowRamCache cache = LowRamCache.getInstance();
    // state: 0 = not checked yet, 110 ('n') = normal device, 121 ('y') = low-RAM device
    if (cache.state == 0) {
        cache.state = 110;
        // API 27 and up use the platform low-RAM flag. Older versions count a device with under
        // 1,000,000,000 bytes of total memory as low RAM; 900,000,000, for example, gives 121 and
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ActivityManager manager = context.getSystemService(ActivityManager.class);
            boolean lowRam = false;
            if (manager != null) {
                boolean isLowRamDevice = manager.isLowRamDevice();
                lowRam = isLowRamDevice;
            }
            if (lowRam) {
                cache.state = 121;
            }
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            if (manager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                manager.getMemoryInfo(memoryInfo);
                if (memoryInfo.totalMem < 1_000_000_000L) {
                    cache.state = 121;
                }
            }
        }
    }
    return cache.state == 121;
}
	// Returns 1 if the row already exists, 2 when it was inserted and 0 on failure.
	public static int restorePlace(SQLiteDatabase db, long time, double lat, double lng, int radius) {
        // Duplicates are found by time alone, so a backup place with the same time but other
        // coordinates is reported as existing (1) and not inserted.
        _initCmds(db);
        int result;
        try {
            placeCountStmt.bindLong(1, time);
            if (placeCountStmt.simpleQueryForLong() > 0 ) {
                result = 1;
                return result;
            }
        } catch (SQLiteDoneException ignored) {

        }

        // Reached when the count is 0 or the count query threw SQLiteDoneException.
        try {
            placeInsertStmt.bindLong(1, time);
            placeInsertStmt.bindDouble(2, lat);
            placeInsertStmt.bindDouble(3, lng);
            placeInsertStmt.bindLong(4, radius);
            placeInsertStmt.executeInsert();
            result = 2;
        } catch (Exception e) {
            PlaceUtils.reportError("restore place", e);
            ExportHelper.appendLog("restore place error=" + e.toString());
            result = 0;
        }

        return result;
    }

	/**
	 * Reads a JSON array of strings stored under "q". A non-empty stored array is returned as is,
	 * for example ["a","b"] gives {"a","b"}. Invalid JSON or "[]" falls back to the ten built-in
	 * quotes, so the result is never empty.
	 */
	public static String[] getAntiAddictQuotes(Context context) {
    PrefStore sp = MultiProcessPreferencesManager.getPreferences(context, "anti_addict");
    String storedQuotes = sp.getString("q", null);
    String[] quotes = new String[0];

    if (storedQuotes != null) {
        try {
            JSONArray array = new JSONArray(storedQuotes);
            int length = array.length();
            quotes = new String[length];
            for (int i = 0; i < length; i++) {
                quotes[i] = array.optString(i);
            }
        } catch (JSONException ignored) {
            // A partly filled array from a parse error is discarded, so the fallback below runs.
            quotes = new String[0];
        }
    }

    if (quotes.length == 0) {
        Resources res = context.getResources();
        quotes = new String[10];
        quotes[0] = res.getString(R.string.anti_addict_quote_default);
        quotes[1] = res.getString(R.string.anti_addict_quote2);
        quotes[2] = res.getString(R.string.anti_addict_quote3);
        quotes[3] = res.getString(R.string.anti_addict_quote4);
        quotes[4] = res.getString(R.string.anti_addict_quote5);
        quotes[5] = res.getString(R.string.anti_addict_quote6);
        quotes[6] = res.getString(R.string.anti_addict_quote7);
        quotes[7] = res.getString(R.string.anti_addict_quote8);
        quotes[8] = res.getString(R.string.anti_addict_quote9);
        quotes[9] = res.getString(R.string.anti_addict_quote10);

        // Only the built-in list gets the custom quote, placed at index 0 after whitespace is
        // collapsed. A blank custom text leaves the default quote in that slot.
        String customQuote = AppPrefs.getInstance().getString("high_usage_quote_text", "");
        customQuote = DateSizeUtils.collapseWhitespace(customQuote);
        if (customQuote.isEmpty()) {
            customQuote = context.getString(R.string.anti_addict_quote_default);
        }
        quotes[0] = customQuote;
    }

    return quotes;
}

	public static SQLiteStatement installCountStmt;

	public static SQLiteStatement checkyInsertStmt;

	public static SQLiteStatement pkgNoteUpdateStmt;
	/**
	 * The row's time is the day key of currentTime, so every call for one day stores the same time
	 * value. The insert goes through ContentBatchHelper, and true means it returned a non-null
	 * result. recordCheckyCount passes its checkTime as otherTime, which is stored as ctime.
	 */
	public static boolean insertCheckyRecord(Context context, int count, long otherTime, long currentTime) {
    Uri uri = PhoneCheckContract.CHECKY_URI;
    long dayTime = DateSizeUtils.getDayKey(currentTime);
    ContentValues values = new ContentValues(3);
    values.put("time", dayTime);
    values.put("ccount", count);
    values.put("ctime", otherTime);
    return ContentBatchHelper.insert(context, uri, values) != null;
}

	public static int statsVersion = 2;
	/**
	 * Returns {bitmap, Boolean}, or null on any failure. FALSE means the drawable's own bitmap is
	 * returned; TRUE means a new square bitmap of iconSize dp was drawn. Example: iconSize 48 at
	 * density 2 is 96 px. With original true, a 96x96 BitmapDrawable is reused, while 144x144 is
	 * redrawn at 96x96.
	 */
	public static Object[] toIconBitmapArray(Drawable drawable, boolean original, int iconSize) {
    int targetSize = DeviceUtils2.dpToPxInt(iconSize);
    if (drawable instanceof BitmapDrawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        // When original is false, any BitmapDrawable is returned as is, whatever its size.
        if (!original || bitmapDrawable.getIntrinsicWidth() == targetSize && bitmapDrawable.getIntrinsicHeight() == targetSize) {
            return new Object[]{bitmapDrawable.getBitmap(), Boolean.FALSE};
        }
    }
    try {
        Bitmap bitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are saved and put back because setBounds changes the drawable itself. Any view
        // that shows the same drawable would otherwise be left with the new size.
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, targetSize, targetSize);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        drawable.setBounds(oldBounds);
        return new Object[]{bitmap, Boolean.TRUE};
    } catch (Throwable ignored) {
        return null;
    }
}
	/**
	 * True only when the daltonizer setting is 1 and its mode is 0. A missing mode reads as -1,
	 * which gives false.
	 */
	public static final boolean isColorDaltonized(Context context) {
    ContentResolver cr = context.getContentResolver();
    int enabled = Settings.Secure.getInt(cr, "accessibility_display_daltonizer_enabled", 0);
    if (enabled != 1) {
        return false;
    }
    int daltonizerType = Settings.Secure.getInt(cr, "accessibility_display_daltonizer", -1);
    return daltonizerType == 0;
}

	public static SQLiteStatement catIdByNameStmt;

	public static SQLiteStatement installInsertStmt;

	public static SQLiteStatement checkyCountStmt;
	// Waits briefly off the main thread while a package is being moved to the background.
	public static String getPendingPackage() {
    String pendingPackage;
    synchronized (UsageAccessHelper.class) {
        pendingPackage = UsageAccessHelper.queryForegroundPackage();
        // The wait happens while holding the UsageAccessHelper.class lock, so other readers block for
        // up to 550 ms too.
        if (pendingPackage == null && "__move_to_bg_temp__".equals(UsageAccessHelper.currentPackage)) {
            // On the main thread there is no sleep, and the second query runs at once.
            boolean isMainThread = ProcessHelper.isMainThread();
            if (!isMainThread) {
                try {
                    Thread.sleep(550L);
                } catch (InterruptedException ignored) {
                }
            }
            pendingPackage = UsageAccessHelper.queryForegroundPackage();
        }
    }
    return pendingPackage;
}
	/**
	 * Adds the package of every activity answering MAIN with the INFO, LAUNCHER or HOME category.
	 * Each query has its own try, so a failure in one still lets the others run. The Set removes
	 * packages found by more than one query.
	 */
	public static void collectInfoPackages(PackageManager pm, Set destination) {
    try {
        Intent infoQuery = new Intent("android.intent.action.MAIN");
        infoQuery.addCategory("android.intent.category.INFO");
        List<ResolveInfo> infoResults = pm.queryIntentActivities(infoQuery, 0);
        if (infoResults != null) {
            for (ResolveInfo item : infoResults) {
                destination.add(item.activityInfo.packageName);
            }
        }
    } catch (Throwable ignored) {
    }

    try {
        Intent launcherQuery = new Intent("android.intent.action.MAIN");
        launcherQuery.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> launcherResults = pm.queryIntentActivities(launcherQuery, 0);
        if (launcherResults != null) {
            for (ResolveInfo item : launcherResults) {
                destination.add(item.activityInfo.packageName);
            }
        }
    } catch (Throwable ignored) {
    }

    try {
        Intent homeQuery = new Intent("android.intent.action.MAIN");
        homeQuery.addCategory("android.intent.category.HOME");
        List<ResolveInfo> homeResults = pm.queryIntentActivities(homeQuery, 0);
        if (homeResults != null) {
            for (ResolveInfo item : homeResults) {
                destination.add(item.activityInfo.packageName);
            }
        }
    } catch (Throwable ignored) {
    }
}
	/**
	 * A requestCode of 0 or less starts the store page plainly, and a positive one starts it for a
	 * result. Only ActivityNotFoundException is caught; it shows a dialog and returns false.
	 */
	public static boolean openMarketPage(int requestCode, Fragment fragment, String packageName) {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
    try {
        if (requestCode <= 0) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, requestCode, null);
        }
        return true;
    } catch (ActivityNotFoundException e) {
        Context context = fragment.getActivity();
        MessageDialogFragment.showMessage(fragment, context.getString(R.string.no_market_app_title), context.getString(R.string.no_market_app_msg));
        return false;
    }
}

	// Returns 1 if the row already exists, 2 when it was inserted and 0 on failure.
	public static int restoreUsage(SQLiteDatabase db, long pid, long time, long usageTime, int launchCount, int notifyCount) {
        // Duplicates are keyed on (pid, time). status 3 is an internal "not found" marker that is
        // never returned: the insert gives 2, or 0 on an exception.
        _initCmds(db);
        int status = 3;
        try {
            usageCountStmt.bindLong(1, pid);
            usageCountStmt.bindLong(2, time);
            if (usageCountStmt.simpleQueryForLong() > 0) {
                status = 1;
            } else {
                status = 3;
            }
        } catch (SQLiteDoneException ignored) {
        }
        if (status != 3) {
            return status;
        }
        try {
            usageInsertStmt.bindLong(1, pid);
            usageInsertStmt.bindLong(2, time);
            usageInsertStmt.bindLong(3, usageTime);
            usageInsertStmt.bindLong(4, launchCount);
            usageInsertStmt.bindLong(5, notifyCount);
            usageInsertStmt.executeInsert();
            return 2;
        } catch (Exception e) {
            PlaceUtils.reportError("restore usage", e);
            ExportHelper.appendLog("restore usage error=" + e.toString());
            return 0;
        }
    }

	/**
	 * Duplicates are keyed on time alone, so a second activity at the same time is reported as
	 * existing whatever its type or pid.
	 */
	public static int restoreActivity(SQLiteDatabase db, long time, int type, long pid, long duration) {
        _initCmds(db);
        int status = 3;
        try {
            actCountStmt.bindLong(1, time);
            if (actCountStmt.simpleQueryForLong() > 0) {
                status = 1;
            } else {
                status = 3;
            }
        } catch (SQLiteDoneException ignored) {

        }
        if (status != 3) {
            return status;
        }

        try {
            SQLiteStatement stmt;
            // A negative duration leaves dur out of the insert. For example, -1 uses
            // actInsertStmt, while 0 binds dur = 0 through actInsertDurStmt.
            if (duration < 0L) {
                actInsertStmt.bindLong(1, time);
                actInsertStmt.bindLong(2, type);
                actInsertStmt.bindLong(3, pid);
                stmt = actInsertStmt;
            } else {
                actInsertDurStmt.bindLong(1, time);
                actInsertDurStmt.bindLong(2, duration);
                actInsertDurStmt.bindLong(3, type);
                actInsertDurStmt.bindLong(4, pid);
                stmt = actInsertDurStmt;
            }
            stmt.executeInsert();
            return 2;
        } catch (Exception e) {
            PlaceUtils.reportError("restore activity", e);
            ExportHelper.appendLog("restore activity error=" + e.toString());
            return 0;
        }
    }

	public static SQLiteStatement usageCountStmt;
	/**
	 * A non-null pkgIdStmt marks the set as built, and the early return skips compiling even when
	 * a different database is passed. After a failure, pkgIdStmt is null, so the next call
	 * compiles the whole set again.
	 */
	public static void _initCmds(SQLiteDatabase db) {
    if (pkgIdStmt != null) {
        return;
    }
    try {
        catUpdateStmt = db.compileStatement("UPDATE cat SET name=? WHERE cid=? AND sys=?");
        // COLLATE NOCASE makes name matching ignore ASCII case, and sys=0 limits matches to user
        // categories.
        catIdByNameStmt = db.compileStatement("SELECT cid FROM cat WHERE name=? COLLATE NOCASE AND sys=0 LIMIT 1");

        // With no user rows, MAX is NULL and simpleQueryForLong reads it as 0; restoreCategory
        // turns 0 or less into 1024.
        catMaxIdStmt = db.compileStatement("SELECT MAX(cid) + 1 FROM cat WHERE sys=0");
        catInsertStmt = db.compileStatement("INSERT INTO cat (cid,name,sys) VALUES (?,?,?)");
        pkgIdStmt = db.compileStatement("SELECT _id FROM pkg WHERE pkg=? LIMIT 1");
        pkgNoteStmt = db.compileStatement("SELECT note FROM pkg WHERE _id=? LIMIT 1");
        pkgInsertStmt = db.compileStatement("INSERT INTO pkg (pkg,name,ver,vcode,time,type,aiflag,note,ast,cat,ucat) values (?,?,?,?,?,?,?,?,?,?,?)");

        pkgNoteUpdateStmt = db.compileStatement("UPDATE pkg SET note=? WHERE _id=?");

        pkgUcatUpdateStmt = db.compileStatement("UPDATE pkg SET ucat=? WHERE _id=?");
        // Every COUNT statement is used only to test whether the result is above 0 before
        // inserting.
        installCountStmt = db.compileStatement("SELECT COUNT(_id) FROM install WHERE (pid=? AND time=?) LIMIT 1");
        installInsertStmt = db.compileStatement("INSERT INTO install (pid,ver,vcode,type,time) values (?,?,?,?,?)");

        usageCountStmt = db.compileStatement("SELECT COUNT(_id) FROM usage WHERE (pid=? AND time=?) LIMIT 1");

        usageInsertStmt = db.compileStatement("INSERT INTO usage (pid,time,utime,acount,noty) values (?,?,?,?,?)");
        checkyCountStmt = db.compileStatement("SELECT COUNT(_id) FROM checky WHERE (time=?) LIMIT 1");
        checkyInsertStmt = db.compileStatement("INSERT INTO checky (time,ccount,ctime) values (?,?,?)");
        actCountStmt = db.compileStatement("SELECT COUNT(_id) FROM act WHERE (time=?) LIMIT 1");
        actInsertStmt = db.compileStatement("INSERT INTO act (time,type,pid) values (?,?,?)");

        actInsertDurStmt = db.compileStatement("INSERT INTO act (time,dur,type,pid) values (?,?,?,?)");
        hUsageCountStmt = db.compileStatement("SELECT COUNT(_id) FROM h_usage WHERE (pid=?) LIMIT 1");


        hUsageInsertStmt = db.compileStatement("INSERT INTO h_usage (pid,hu_time,shu_time,lc_time) values (?,?,?,?)");
        hUsageCatCountStmt = db.compileStatement("SELECT COUNT(_id) FROM h_usage_cat WHERE (cid=?) LIMIT 1");


        hUsageCatInsertStmt = db.compileStatement("INSERT INTO h_usage_cat (cid,hu_time,lc_time) values (?,?,?)");
        placeCountStmt = db.compileStatement("SELECT COUNT(_id) FROM place WHERE (time=?) LIMIT 1");
        placeInsertStmt = db.compileStatement("INSERT INTO place (time,lat,lng,radius) values (?,?,?,?)");
    } catch (Exception e) {
        PlaceUtils.reportError("restore build sql cmds", e);
        ExportHelper.appendLog("Build sql cmds error=" + e.toString());
        // The set is incomplete, so the next call must compile it again.
        if (pkgIdStmt != null) {
            pkgIdStmt.close();
            pkgIdStmt = null;
        }
    }
}
	/**
	 * compact() changes the passed state even when the shared EMPTY instance is returned. An empty
	 * state is replaced by EMPTY, so callers get one common empty object.
	 */
	public static ActiveState pickActiveState(ActiveState state) {
    SparseSlots slots = state.map;
    slots.compact();

    int itemCount = slots.size;
    if (itemCount > 0) {
        return state;
    }
    return ActiveState.EMPTY;
}
	/**
	 * A package that is not installed or not visible gives back the package name itself as the
	 * label.
	 */
	public static String getAppLabel(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    try {
        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        return info.loadLabel(pm).toString();
    } catch (PackageManager.NameNotFoundException | SecurityException ignored) {
        return packageName;
    }
}
	public static SQLiteStatement pkgUcatUpdateStmt;

	/**
	 * Duplicates are keyed on the category id alone, so there is at most one row per cid. Later
	 * backup values for the same cid are reported as existing (1).
	 */
	public static int restoreHighCatUsage(int categoryId, long highUsageTime, long lastCheckTime, SQLiteDatabase db) {
        _initCmds(db);
        int status = 3;
        try {
            hUsageCatCountStmt.bindLong(1, categoryId);

            if (hUsageCatCountStmt.simpleQueryForLong() > 0) {
                status = 1;
            } else {
                status = 3;
            }
        } catch (SQLiteDoneException ignored) {
        }

        if (status == 3) {
            try {
                hUsageCatInsertStmt.bindLong(1, categoryId);

                hUsageCatInsertStmt.bindLong(2, highUsageTime);

                hUsageCatInsertStmt.bindLong(3, lastCheckTime);

                hUsageCatInsertStmt.executeInsert();
                status = 2;
            } catch (Exception e) {
                PlaceUtils.reportError("restore high_cat_usage", e);
	            ExportHelper.appendLog("restore high_cat_usage error=" + e.toString());
	            status = 0;
            }
        }

        return status;
    }
	/**
	 * Any failure to get the power service, or an exception from isInteractive, gives false.
	 */
	public static boolean isScreenOn(Context context) {
    boolean isScreenOn = false;
    PowerManager powerManager;

    try {
        powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    } catch (Exception e) {
        Diagnostics2.logThrowable(context, "IsScreenOn()", e, false);
        return false;
    }
    if (powerManager != null) {
        try {
            isScreenOn = powerManager.isInteractive();
        } catch (Throwable ignored) {
        }
    }

    return isScreenOn;
}
	/**
	 * Duplicates are keyed on time. The time is stored exactly as passed, whereas
	 * insertCheckyRecord converts its time to a day key first.
	 */
	public static int restoreChecky(int count, long time, long checkTime, SQLiteDatabase db) {
        _initCmds(db);

        int status = 3;
        try {
            checkyCountStmt.bindLong(1, time);
            if (checkyCountStmt.simpleQueryForLong() > 0) {
                status = 1;
            } else {
                status = 3;
            }
        } catch (SQLiteDoneException ignored) {
        }
        if (status == 3) {
            try {
                checkyInsertStmt.bindLong(1, time);
                checkyInsertStmt.bindLong(2, count);
                checkyInsertStmt.bindLong(3, checkTime);
                checkyInsertStmt.executeInsert();
                status = 2;
            } catch (Exception e) {
                PlaceUtils.reportError("restore checky", e);
                ExportHelper.appendLog("restore checky error=" + e.toString());
	            status = 0;
            }
        }

        return status;
    }
	// result[0] receives the category id (-1 on failure), result[1] the status (1 = failed, 2 = restored)
	public static void restoreCategory(Context context, SQLiteDatabase db, int categoryId, String name, boolean isSystem, Object[] result) {
        // System categories (sys=1) are only renamed, never inserted. If the row is missing or the
        // update throws, no row changes, and the result is id -1 with status 1.
        _initCmds(db);

        int status;
        if (isSystem) {
            int updateResult = 0;
            try {
                catUpdateStmt.bindString(1, name);
                catUpdateStmt.bindLong(2, categoryId);
                catUpdateStmt.bindLong(3, 1);
                updateResult = catUpdateStmt.executeUpdateDelete();
            } catch (Exception e) {
                ExportHelper.appendLog(EnumMapper.logErrorBuilder(context, "", e, false, "restore sys category error=").append(e.toString()).append(" when update #").append(categoryId).append("(").append(name).append(")").toString());

            }
            if (updateResult == 0) {
                categoryId = -1;
                status = 1;
            } else {
                status = 2;
            }
        } else {
            // User categories are matched by name, ignoring case. Integer.MIN_VALUE stands for "no
            // match" and sends the code to the add branch.
            int existingId = Integer.MIN_VALUE;
            try {
                catIdByNameStmt.bindString(1, name);
                existingId = (int) catIdByNameStmt.simpleQueryForLong();
            } catch (SQLiteDoneException ignored) {
            }
            // user category ids start at 1024
            if (existingId >= 1024) {
                int updateResult = 0;
                try {
                    catUpdateStmt.bindString(1, name);
                    catUpdateStmt.bindLong(2, existingId);
                    catUpdateStmt.bindLong(3, 0);
                    updateResult = catUpdateStmt.executeUpdateDelete();
                } catch (Exception e) {
                    ExportHelper.appendLog(EnumMapper.logErrorBuilder(context, "", e, false, "restore user category error=").append(e.toString()).append(" when update #").append(existingId).append("(").append(name).append(")").toString());

                }
                if (updateResult == 0) {
                    categoryId = -1;
                    status = 1;
                } else {
                    categoryId = existingId;
                    status = 2;
                }
            } else {
                // A new id is one more than the largest user id: ids 1024 and 1030 give 1031, and
                // no user rows give 1024. A result from 1 to 1023 fails the range check below and
                // is reported as failed.
                int newId = -1;
                try {
                    newId = (int) catMaxIdStmt.simpleQueryForLong();
                } catch (SQLiteDoneException ignored) {
                    newId = 1024;
                } catch (Exception e) {
                    ExportHelper.appendLog(EnumMapper.logErrorBuilder(context, "", e, false, "restore user category error=").append(e.toString()).append(" when add #").append(newId).append("(").append(name).append(")").toString());

                    result[0] = -1;
                    result[1] = 1;
                    return;
                }
                if (newId <= 0) {
                    newId = 1024;
                }
                try {
                    // The upper bound keeps the new id at most Integer.MAX_VALUE - 1.
                    if (newId < 1024 || newId > Integer.MAX_VALUE - 1) {
                        throw new IllegalArgumentException("illegal new category id");
                    }
                    catInsertStmt.bindLong(1, newId);
                    catInsertStmt.bindString(2, name);
                    catInsertStmt.bindLong(3, 0);
                    catInsertStmt.executeInsert();
                    categoryId = newId;
                    status = 2;
                } catch (Exception e) {
                    ExportHelper.appendLog(EnumMapper.logErrorBuilder(context, "", e, false, "restore user category error=").append(e.toString()).append(" when add #").append(newId).append("(").append(name).append(")").toString());

                    categoryId = -1;
                    status = 1;
                }
            }
        }

        result[0] = categoryId;
        result[1] = status;
    }

	/**
	 * Computes (list.hashCode() + seed) * 31 in int arithmetic, which wraps on overflow. Example:
	 * seed 1 and list hash 2 give 93.
	 */
	public static int combineHash(int seed, List list) {
    int listHash = list.hashCode();
    int sum = listHash + seed;
    return sum * 31;
}
	/**
	 * Pending means getPkgInitState returned 1: the key is missing or the init began at least 3
	 * minutes ago.
	 */
	public static final boolean isInitDbPending(Context context) {
	    return 1 == getPkgInitState(context);
	}

	/**
	 * Examples: (3, "1.2", true) gives "v1.2:3" and (0, "1.2", true) gives "v1.2". (3, "1.2",
	 * false) gives "1.2:3". An empty version skips the prefix branch, so (3, "", true) gives ":3",
	 * and a null version gives "".
	 */
	public static String buildVersionedKey(long versionCode, String version, boolean withPrefix) {
    if (version == null) {
        return "";
    }
    Locale locale = Locale.getDefault();
    if (!(version.length() == 0) && withPrefix) {
        if (versionCode != 0L) {
            // Digits follow the default locale (the app's chosen one), so the same inputs can
            // format differently per locale.
            return String.format(locale, "v%s:%d", version, versionCode);
        }
        return "v" + version;
    }
    if (versionCode != 0L) {
        return String.format(locale, "%s:%d", version, versionCode);
    }
    return version;
}
	/**
	 * Duplicates are keyed on pid alone, so each package has at most one h_usage row. A later
	 * backup row for the same pid is reported as existing.
	 */
	public static int restoreHighUsage(SQLiteDatabase db, long pid, long highUsageTime, long shuTime, long lastCheckTime) {
        _initCmds(db);
        int status = 3;
        try {
            hUsageCountStmt.bindLong(1, pid);
            if (hUsageCountStmt.simpleQueryForLong() > 0) {
                status = 1;
            } else {
                status = 3;
            }
        } catch (SQLiteDoneException ignored) {
        }
        if (status == 3) {
            try {
                hUsageInsertStmt.bindLong(1, pid);
                hUsageInsertStmt.bindLong(2, highUsageTime);
                hUsageInsertStmt.bindLong(3, shuTime);
                hUsageInsertStmt.bindLong(4, lastCheckTime);
                hUsageInsertStmt.executeInsert();
                status = 2;
            } catch (Exception e) {
                PlaceUtils.reportError("restore high_usage", e);
                ExportHelper.appendLog("restore high_usage error=" + e.toString());
	            status = 0;
            }
        }

        return status;
    }
	/**
	 * Duplicates are keyed on (pid, time), and a null version is stored as "".
	 */
	public static int restoreInstall(SQLiteDatabase db, long pid, String version, long versionCode, int type, long time) {
        _initCmds(db);

        int status = 3;
        try {
            installCountStmt.bindLong(1, pid);
            installCountStmt.bindLong(2, time);
            if (installCountStmt.simpleQueryForLong() > 0) {
                status = 1;
            } else {
                status = 3;
            }
        } catch (SQLiteDoneException ignored) {
        }

        if (status != 3) {
            return status;
        }

        try {
            installInsertStmt.bindLong(1, pid);
            installInsertStmt.bindString(2, version != null ? version : "");
            installInsertStmt.bindLong(3, versionCode);
            installInsertStmt.bindLong(4, type);
            installInsertStmt.bindLong(5, time);
            installInsertStmt.executeInsert();
            status = 2;
        } catch (Exception e) {
            PlaceUtils.reportError("restore install", e);
            ExportHelper.appendLog("restore install error=" + e.toString());
            status = 0;
        }
        return status;
    }

	public static SQLiteStatement pkgIdStmt;

	/**
	 * The application context whose metadata is held in metaData. getCronetMetaData compares
	 * against it as its cache key.
	 */
	public static Context appContext;

	public static SQLiteStatement catInsertStmt;
	/**
	 * getAntiAddictQuotes never returns an empty array, so nextInt always gets a positive bound.
	 * With exactly one quote, that quote is returned without drawing a random number.
	 */
	public static final String getRandomAntiAddictQuote(Context context) {
    String[] quotes = getAntiAddictQuotes(context);

    int index;
    if(quotes.length == 1) {
        index = 0;
    }
    else {
        index = AppBase.random.nextInt(quotes.length);
    }

    return quotes[index];
}
	public static SQLiteStatement hUsageInsertStmt;
	/**
	 * Closes every statement and nulls it, so the next restore call recompiles the set. All closes
	 * share one try: an exception stops the remaining closes, and those fields keep their
	 * statements.
	 */
	public static void closeStatements(Context context) {
        try {
            if (catUpdateStmt != null) {
                catUpdateStmt.close();
                catUpdateStmt = null;
            }

            if (catIdByNameStmt != null) {
                catIdByNameStmt.close();
                catIdByNameStmt = null;
            }
            if (catMaxIdStmt != null) {
                catMaxIdStmt.close();
                catMaxIdStmt = null;
            }
            if (catInsertStmt != null) {
                catInsertStmt.close();
                catInsertStmt = null;
            }
            if (pkgIdStmt != null) {
                pkgIdStmt.close();
                pkgIdStmt = null;
            }
            if (pkgNoteStmt != null) {
                pkgNoteStmt.close();
                pkgNoteStmt = null;
            }
            if (pkgInsertStmt != null) {
                pkgInsertStmt.close();
                pkgInsertStmt = null;
            }
            if (pkgNoteUpdateStmt != null) {
                pkgNoteUpdateStmt.close();
                pkgNoteUpdateStmt = null;
            }
            if (pkgUcatUpdateStmt != null) {
                pkgUcatUpdateStmt.close();
                pkgUcatUpdateStmt = null;
            }

            if (installCountStmt != null) {
                installCountStmt.close();
                installCountStmt = null;
            }
            if (installInsertStmt != null) {
                installInsertStmt.close();
                installInsertStmt = null;
            }
            if (usageCountStmt != null) {
                usageCountStmt.close();
                usageCountStmt = null;
            }
            if (usageInsertStmt != null) {
                usageInsertStmt.close();
                usageInsertStmt = null;
            }
            if (checkyCountStmt != null) {
                checkyCountStmt.close();
                checkyCountStmt = null;
            }
            if (checkyInsertStmt != null) {
                checkyInsertStmt.close();
                checkyInsertStmt = null;
            }
            if (actCountStmt != null) {
                actCountStmt.close();
                actCountStmt = null;
            }
            if (actInsertStmt != null) {
                actInsertStmt.close();
                actInsertStmt = null;
            }
            if (actInsertDurStmt != null) {
                actInsertDurStmt.close();
                actInsertDurStmt = null;
            }
            if (hUsageCountStmt != null) {
                hUsageCountStmt.close();
                hUsageCountStmt = null;
            }
            if (hUsageInsertStmt != null) {
                hUsageInsertStmt.close();
                hUsageInsertStmt = null;
            }
            if (hUsageCatCountStmt != null) {
                hUsageCatCountStmt.close();
                hUsageCatCountStmt = null;
            }
            if (hUsageCatInsertStmt != null) {
                hUsageCatInsertStmt.close();
                hUsageCatInsertStmt = null;
            }
            if (placeCountStmt != null) {
                placeCountStmt.close();
                placeCountStmt = null;
            }
            if (placeInsertStmt != null) {
                placeInsertStmt.close();
                placeInsertStmt = null;
            }
        } catch (Exception e) {
            ExportHelper.appendLog(EnumMapper.logErrorBuilder(context, "", e, false, "Close opened res error=").append(e.toString()).toString());
        }
    }

	/**
	 * Reads the flag that markActDbInitialized writes; it is false until that has run.
	 */
	public static final boolean isActDbInitialized(Context context) {
	    return MultiProcessPreferencesManager.getPreferences(context, "no_backup_app").getBoolean("init_act_db", false);
	}
	/**
	 * Any failure, including an unknown package, falls back to the no_icon resource.
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
    Drawable d = null;
    PackageManager pm = context.getPackageManager();
    try {
        d = pm.getApplicationIcon(packageName);
    } catch (Exception ignored) {
    }
    if (d == null) {
        d = AppCompatResources.getDrawable(context, R.drawable.no_icon);
    }
    return d;
}

	public static SQLiteStatement usageInsertStmt;
	/**
	 * Returns null when the file is missing or any read fails; a readable empty file gives an
	 * empty builder. Bytes are decoded as UTF-8 in 2048-char blocks, and the whole content is held
	 * in memory.
	 */
	public static StringBuilder readFileToString(File file) {
		if(!file.exists())
			return null;
		
		FileInputStream fis = null;
		InputStreamReader isr = null;
		try {
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis, "UTF-8");
			StringBuilder sb = new StringBuilder(1024);
			char[] buf = new char[2048];
			while(true) {
				int rc = isr.read(buf);
				if(rc < 0)
					break;
				if(rc > 0)
					sb.append(buf, 0, rc);
			}
			
			return sb;
		} catch (Throwable e) {
		} finally {
			// Closing the reader also closes the stream under it, so the second close has no
			// further effect, and both closes swallow errors.
			if(isr != null)
				try {
					isr.close();
				} catch (Throwable ee) {
				}
			if(fis != null)
				try {
					fis.close();
				} catch (Throwable ee) {
				}
		}
		return null;
	}
	/**
	 * Passes the current time as both ends of the range, and with firstDayOnly set, the result is
	 * the plain sum of the rows found.
	 */
	public static int getTodayUsage(Context context) {
    long currentTime = System.currentTimeMillis();
    return computeUsageAverage(context, currentTime, currentTime, true);
}
	/**
	 * Returns the sum of positive counts when firstDayOnly is set or at most one day has usage,
	 * and otherwise their average rounded half up. Example: counts 30, 0 and 45 give 2 valid days
	 * and a total of 75, so (1 + 75) / 2 = 38.
	 */
	public static int computeUsageAverage(Context context, long firstDayTime, long lastDayTime, boolean firstDayOnly) {
        Cursor cursor = queryUsageCursor(context, firstDayTime, lastDayTime);
        if (cursor == null) {
            return 0;
        }

        if (cursor.getCount() == 0) {
            cursor.close();
            return 0;
        }

        int totalUsage = 0;
        int validDays = 0;
        // queryUsageCursor already moved to the first row, so a do-while is needed to read that
        // row before moving on. Columns 1 and 3 are read and discarded; only column 2 is used.
        do {
            cursor.getLong(1);
            int usage = cursor.getInt(2);
            cursor.getLong(3);
            if (usage > 0) {
                validDays++;
                totalUsage += usage;
            }
        } while (cursor.moveToNext());

        cursor.close();
        if (firstDayOnly || validDays <= 1) {
            return totalUsage;
        }
        // rounded average over the days with usage
        return (validDays / 2 + totalUsage) / validDays;
    }
	/**
	 * Unlike readFileToString, this never returns null: any failure empties the builder and
	 * returns it. A 4096-char buffered reader sits over a UTF-8 decoder.
	 */
	public static StringBuilder readRawResource(Context context, int resId) {
        StringBuilder sb = new StringBuilder(1024);
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 4096);
            char[] chars = new char[2048];
            while (true) {
                int count = reader.read(chars);
                if (count < 0) {
                    break;
                }
                if (count > 0) {
                    sb.append(chars, 0, count);
                }
            }
            return sb;
        } catch (Throwable e) {
            sb.setLength(0);
            return sb;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

	/**
	 * The metadata cached for appContext. After the first getCronetMetaData call it is always a
	 * Bundle, possibly an empty one.
	 */
	public static Bundle metaData;

	public static SQLiteStatement actCountStmt;
	/**
	 * Returns null unless the app's signing signature has the exact hash this line checks.
	 * Otherwise it queries day keys from startDay up to but not including endDay + 1, newest
	 * first. A non-null cursor is already on its first row and the caller must close it; a query
	 * with no rows is closed here and gives null.
	 */
	public static Cursor queryUsageCursor(Context context, long startTime, long endTime) {
        Signature signature = ProcessHelper.getSignature(context);
        if (signature == null || signature.hashCode() != -1105923880) {
            return null;
        }

        long startDay = DateSizeUtils.getDayKey(startTime);
        long endDay = DateSizeUtils.getDayKey(endTime);

        String[] selectionArgs = new String[]{
                Long.toString(startDay),
                Long.toString(endDay + 1)
        };

        try {
            Cursor cursor = context.getContentResolver().query(
                    PhoneCheckContract.CHECKY_URI,
                    PhoneCheckContract.FULL_PROJECTION,
                    "time>=? AND time<?",
                    selectionArgs,
                    "time DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                }
                cursor.close();
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "", e, false);
        }
        return null;
    }
	public static SQLiteStatement catMaxIdStmt;

	/**
	 * fragOrAct must be a FragmentActivity or a Fragment. data.get(0) holds package names and
	 * data.get(1) holds labels in the same order; the labels list must be at least as long.
	 */
	public static boolean shareAppList(Object fragOrAct, ArrayList data) {
    FragmentActivity activity = null;
    Fragment fragment = null;
    if (fragOrAct instanceof FragmentActivity) {
        activity = (FragmentActivity) fragOrAct;
    }
    else {
        fragment = (Fragment) fragOrAct;
    }
    Context context = (activity != null) ? activity : fragment.getActivity();
    ArrayList<String> packagesList = (ArrayList<String>) data.get(0);
    ArrayList<String> labelsList = (ArrayList<String>) data.get(1);

    int count = packagesList.size();
    StringBuilder sb = new StringBuilder(256);
    // Each app becomes one line: the label, then the store details link for its package in
    // parentheses.
    for (int i = 0; i < count; i++) {
        String packageName = packagesList.get(i);

        sb.append(labelsList.get(i));
        sb.append(" (");
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append(packageName);
        sb.append(")\n");
    }

    try {
        Intent intent = new Intent("android.intent.action.SEND");

        String subject = context.getString(R.string.share_apps_subject);
        // The shared text fills the string resource with the app list, this app's name and a fixed
        // link.
        String content = context.getString(R.string.share_apps_content, sb.toString(), unnamed.CoroutineUtils.getApp().getAppName(false), "https://share.example/app");

        intent.putExtra("android.intent.extra.TEXT", content);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setType("text/plain");

        String chooserTitle = context.getString(R.string.bl_menu_email);
        if (activity != null) {
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            activity.startActivity(chooser);
        }
        else {
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            fragment.startActivity(chooser);
        }
        return true;
    } catch (ActivityNotFoundException e) {
        String title = context.getString(R.string.bl_pref_share_app_title);
        String message = context.getString(R.string.no_email_client);
        if (activity != null) {
            MessageDialogFragment.showMessage(activity, title, message);
        }
        else {
            MessageDialogFragment.showMessage(fragment, title, message);
        }
        return false;
    }
}

	/**
	 * The manifest metadata lookup runs again only when a different application context arrives;
	 * otherwise the cached Bundle is returned. The flags also match disabled and direct-boot
	 * components. A missing component or metadata yields an empty Bundle, never null.
	 */
	public static Bundle getCronetMetaData(Context context) {
    Context applicationContext = context.getApplicationContext();

    synchronized (lock) {
        if (applicationContext != appContext) {
    // endSection in finally keeps the trace section balanced even if the lookup throws.
    Trace.beginSection("CronetManifest#getMetaData fetching info");
    try {
                PackageManager pm = applicationContext.getPackageManager();
                ComponentName acn = new ComponentName(applicationContext, "android.net.http.MetaDataHolder");
                ServiceInfo info = null;
                try {
                    int flags = PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS
                            | PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE;
                    info = pm.getServiceInfo(acn, flags);
                } catch (PackageManager.NameNotFoundException | NullPointerException ex) {
                    info = null;
                }

                Bundle md = (info != null) ? info.metaData : null;
                metaData = (md != null) ? md : new Bundle();
            appContext = applicationContext;
        } finally {
            Trace.endSection();
    }
        }
        return metaData;
    }
}

	public static SQLiteStatement pkgInsertStmt;
	/**
	 * The result holds a's elements in iteration order, then b's elements not already present.
	 * Example: {1, 2} and [2, 3] give {1, 2, 3}. The capacity hint is the sum of both sizes for a
	 * Collection, or twice a's size for any other Iterable.
	 */
	public static LinkedHashSet unionSets(Set a, Iterable b) {
    Integer initialCapacity;
    int capacityHint;
    if (b instanceof Collection) {
        initialCapacity = ((Collection) b).size();
        capacityHint = a.size() + initialCapacity.intValue();
    } else {
        initialCapacity = null;
        capacityHint = a.size() * 2;
    }
    LinkedHashSet resultSet = new LinkedHashSet(AppUtils.capacityFor(capacityHint));
    resultSet.addAll(a);
    CollectionUtils.addAll(resultSet, b);
    return resultSet;
}
	public static SQLiteStatement actInsertStmt;
	public static SQLiteStatement catUpdateStmt;

	/**
	 * The range starts at the day key of now minus (duration - 1) days, so a duration of 7 covers
	 * today and six earlier days. The end is the day key 31,622,400,000 ms (366 days) ahead plus
	 * 1, so rows dated up to a year ahead are also loaded.
	 */
	public static UsageStatsCursorLoader createUsageLoader(FragmentActivity context) {
        long currentTime = System.currentTimeMillis();
        String startTime = Long.toString(DateSizeUtils.getDayKey(DateSizeUtils.addDays(-(PrefWnd.getAppUsageDuration(context) - 1), currentTime)));
        long futureTime = DateSizeUtils.getDayKey(currentTime + 31622400000L);
        String endTime = Long.toString(futureTime + 1);
        return new UsageStatsCursorLoader(context,
                PhoneCheckContract.CHECKY_URI,
                PhoneCheckContract.FULL_PROJECTION,
                new String[]{startTime, endTime});
    }

	public static SQLiteStatement hUsageCatCountStmt;
	/**
	 * Asks the system to exempt this app's own package from battery optimization, with a result
	 * expected under requestCode. Any exception shows an error dialog and returns false.
	 * requireContext runs before the try, so a fragment that is not attached throws out of this
	 * method.
	 */
	public static boolean requestIgnoreBatteryOptimization(int requestCode, Fragment fragment) {
    Context context = fragment.requireContext();
    try {
        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        Uri appUri = Uri.parse("package:" + context.getPackageName());
        intent.setData(appUri);
        fragment.startActivityForResult(intent, requestCode, null);
        return true;
    } catch (Exception e) {
        MessageDialogFragment.showMessage(fragment, context.getString(R.string.bl_error), context.getString(R.string.bl_no_app_found));
        return false;
    }
}
	/**
	 * apply() saves asynchronously, so the flag may not be on disk yet when this returns.
	 */
	public static final void markActDbInitialized(Context context) {
	    PrefStore prefs = MultiProcessPreferencesManager.getPreferences(context, "no_backup_app");
	    PrefsEditor editor = new PrefsEditor(prefs);
	    editor.putBoolean("init_act_db", true);
	    editor.apply();
	}
	/**
	 * A package without a launch intent shows a long toast and returns false, and so does any
	 * exception while starting it.
	 */
	public static boolean launchApp(FragmentActivity activity, String packageName) {
    try {
        PackageManager pm = activity.getPackageManager();
        Intent intent = null;
        try {
            intent = pm.getLaunchIntentForPackage(packageName);
        } catch (Exception ignored) {
        }
        if (intent != null) {
            activity.startActivity(intent);
            return true;
        }
    } catch (Exception ignored) {
    }

    ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_launchable_activity));
    return false;
}
	/**
	 * Tries the platform app-details settings screen first. If that fails to resolve or start, it
	 * tries the settings app's InstalledAppDetails screen, passing the package in the "pkg" extra.
	 * A positive requestCode starts the screen for a result. A fragment with no activity returns
	 * false before anything is tried.
	 */
	public static boolean openAppDetails(int requestCode, Object target, String packageName) {
        Fragment fragment = null;
        FragmentActivity activity = null;
        if (target instanceof FragmentActivity) {
            activity = (FragmentActivity) target;
        } else {
            fragment = (Fragment) target;
        }

        Context context = (activity != null) ? activity : fragment.getActivity();
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        Intent intent;
        try {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
            ActivityInfo info = intent.resolveActivityInfo(pm, 0);
            // An unresolved intent throws on purpose to reach the fallback block below.
            if (info == null) {
                throw new Exception();
            }

            if (requestCode > 0) {
                try {
                    if (activity != null) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        fragment.startActivityForResult(intent, requestCode, null);
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                    // fall back to InstalledAppDetails below
                }
            } else {
                try {
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        fragment.startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    // fall back to InstalledAppDetails below
                }
            }
        } catch (Exception e) {
            // fall back to InstalledAppDetails below
        }

        // Legacy app details screen of the settings app
        try {
            intent = new Intent("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("pkg", packageName);
            ActivityInfo info = intent.resolveActivityInfo(pm, 0);
            if (info == null) {
                throw new Exception();
            }

            if (requestCode > 0) {
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivityForResult(intent, requestCode, null);
                }
                return true;
            } else {
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    fragment.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            // Both screens failed, so the error is logged, a toast is shown and false is returned.
            Diagnostics2.logThrowable(context, "OpenAppInfoActivity()", e, false);
            ToastHelper.show(Toast.LENGTH_LONG, context, context.getString(R.string.no_detail_activity));
            return false;
        }
    }
	/**
	 * Adds only packages that handle the HOME category. Any failure, including a null result list,
	 * is swallowed, leaving packages already added in place.
	 */
	public static void collectHomePackages(PackageManager pm, Set destination) {
    try {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        List<ResolveInfo> resolved = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolved) {
            destination.add(info.activityInfo.packageName);
        }
    } catch (Throwable ignored) {
    }
}

	/** The usage database in short: each table of data.db with its row count, one "name: count" line each (CoroutineAction kind 1). */
	public static String getSummary(Context context) {
		// A missing database file gives an empty string. Exceptions from opening or querying the
		// database are not caught.
		StringBuilder summary = new StringBuilder();
		File path = context.getDatabasePath("data.db");
		if (path == null || !path.exists()) {
			return summary.toString();
		}
		// Opened read-only. try-with-resources closes the cursor and then the database, even on an
		// exception. Every table listed in sqlite_master appears, internal ones included.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		     Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
			while (tables.moveToNext()) {
				String table = tables.getString(0);
				// queryNumEntries runs a COUNT on the whole table, so each line costs one full
				// count query.
				summary.append(table).append(": ").append(android.database.DatabaseUtils.queryNumEntries(db, table)).append('\n');
			}
		}
		return summary.toString();
	}

}
