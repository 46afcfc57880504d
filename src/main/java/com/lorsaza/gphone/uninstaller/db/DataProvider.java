/*
 * Exposes the app's SQLite tables, and an in-memory power history kept by PackageRegistry, through
 * one ContentProvider. UriMatcher codes decide which table or join each query, insert, update,
 * delete and bulkInsert call works on. Write paths first turn a package name into its pkg row id,
 * adding a pkg row from PackageManager when the name is unknown. They then store the dependent
 * usage, activity, install or high-usage row under that id. Each successful write notifies a
 * contract URI, except while applyBatch runs on the same thread: a ThreadLocal flag holds those
 * notifications back, and one notifyAllUris call follows the batch. onCreate only builds the
 * helper; getDb opens the database on first use.
 */
package com.lorsaza.gphone.uninstaller.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityHistoryProvider;
import unnamed.BackupRestorer;
import unnamed.CategoryUri;
import unnamed.Diagnostics2;
import unnamed.HighCategoryUsageContract;
import unnamed.HighUsageContract;
import unnamed.InstallHistoryProvider;
import unnamed.Logger3;
import unnamed.PackageCountCursor;
import unnamed.PackageRegistry;
import unnamed.PlaceColumns;
import unnamed.TextLogCursor;
import unnamed.UninstallerContract;
import unnamed.UsageContract;
import unnamed.PhoneCheckContract;
import unnamed.UsageDatabaseHelper;
import unnamed.UsageLogCursor;

/**
 * One provider serves every table under the authority com.lorsaza.gphone.uninstaller.data. Database
 * errors are logged and swallowed, so callers see 0, -1 or null instead of an exception. Only
 * unrecognized URIs reach throwIllegalArgumentWithValue.
 */
public final class DataProvider extends ContentProvider {
    /**
     * Rejects a URI that no branch handles; the message is followed by the URI.
     */
    public static void throwIllegalArgumentWithValue(Uri uri, String message) {
        throw new IllegalArgumentException(message + uri);
    }

    public static final AtomicBoolean batchRunning = new AtomicBoolean(false);
    /**
     * Set to TRUE only on the thread inside applyBatch and removed in its finally block. Because
     * it is a ThreadLocal, other threads writing at the same time keep notifying normally while a
     * batch runs.
     */
    private static final ThreadLocal<Boolean> batchOnThread = new ThreadLocal<>();
    /**
     * Built with -1 as the no-match code, so any URI not added in the static block yields -1 and
     * reaches each method's unrecognized branch. A # segment accepts only digits; a * segment
     * accepts any text.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Created in onCreate. getDb opens the database through it on demand and returns null if it is
     * missing or opening fails.
     */
    public UsageDatabaseHelper dbHelper;

    /**
     * Match codes are grouped in tens by table, with the power history at 200 to 203. Only their
     * distinctness matters, since every method compares them by equality or in a switch.
     */
    private static final int PKG = 1;
    private static final int PKG_ID = 2;
    private static final int PKG_BULK_DEL = 3;
    private static final int APP_INSTALL_DATE = 10;
    private static final int APP_INSTALL_DATE_PKG = 11;
    private static final int INSTALL_TIME = 12;
    private static final int INSTALL_TIME_DAILY = 13;
    private static final int USAGE_RANGE = 20;
    private static final int USAGE_TIME = 21;
    private static final int USAGE_DETAIL = 22;
    private static final int USAGE_VACUUM = 23;
    private static final int HY_USAGE_RANGE = 30;
    private static final int HY_USAGE_PKG = 31;
    private static final int HY_USAGE_CATE_RANGE = 40;
    private static final int HY_USAGE_CATE = 41;
    private static final int IMPORT_FILE = 50;
    private static final int CHECKY_RANGE = 60;
    private static final int CHECKY_TIME = 61;
    private static final int ACTIVITY_RANGE = 70;
    private static final int ACTIVITY_TIME = 71;
    private static final int CATE_RANGE = 80;
    private static final int CATE_ID = 81;
    private static final int PLACES_RANGE = 90;
    private static final int PLACES_TIME = 91;
    private static final int PWR_LOG_RANGE = 200;
    private static final int PWR_LOG_NUM = 201;
    private static final int PWR_LOG_TEXT = 202;
    private static final int PWR_LOG_TIME = 203;

    static {
        // pkg/bulkdel is registered after pkg/#, but # accepts only digits, so the literal bulkdel
        // segment still resolves to PKG_BULK_DEL.
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pkg", PKG);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pkg/#", PKG_ID);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pkg/bulkdel", PKG_BULK_DEL);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "install", APP_INSTALL_DATE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "install/pkg/*", APP_INSTALL_DATE_PKG);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "install/time", INSTALL_TIME);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "install/daily", INSTALL_TIME_DAILY);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "usage", USAGE_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "usage/time", USAGE_TIME);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "usage/detail", USAGE_DETAIL);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "usage/vacuum", USAGE_VACUUM);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "husage", HY_USAGE_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "husage/pkg/*", HY_USAGE_PKG);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "husage_cat", HY_USAGE_CATE_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "husage_cat/cat/#", HY_USAGE_CATE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "checky", CHECKY_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "checky/time", CHECKY_TIME);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "act", ACTIVITY_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "act/time", ACTIVITY_TIME);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "cat", CATE_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "cat/#", CATE_ID);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "place", PLACES_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "place/time", PLACES_TIME);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "import/file/*", IMPORT_FILE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pwr_history", PWR_LOG_RANGE);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pwr_history/num", PWR_LOG_NUM);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pwr_history/log", PWR_LOG_TEXT);
        uriMatcher.addURI("com.lorsaza.gphone.uninstaller.data", "pwr_history/time/#", PWR_LOG_TIME);
    }

    /**
     * Looks up the _id of the pkg row whose pkg column equals the given name, reading at most one
     * row. Returns -1 when the name is null or empty, when no row matches, when the cursor is
     * null, or, after logging, when the query throws. Callers treat any negative result as
     * unknown, and some then call _AddPackageFromInstalledPackages.
     */
    public static long _GetPkgID(Context context, SQLiteDatabase db, String pkg) {
        if (!TextUtils.isEmpty(pkg)) {
            try {
                Cursor c = db.query("pkg", UninstallerContract.ID_COLUMNS, "pkg=?",
                        new String[]{ pkg }, null, null, null, "1");
                if (c != null) {
                    // moveToFirst is false on an empty result, which gives -1. The cursor is
                    // closed before returning on both the found and the not-found path.
                    final long ret = c.moveToFirst() ? c.getLong(0) : -1;
                    c.close();
                    return ret;
                }
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "_GetPkgID()", e, false);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Creates or refreshes the pkg row for a package and returns its _id, or a negative value when
     * nothing was stored. Every call that stores a row writes type and the current time. Version,
     * version code, name, aiflag and category are written only when type is 1 or 3, and a null
     * name, a null ver or a cat of -1 leaves the stored value as it is. A new row also gets pkg,
     * an empty note and ast 0.
     */
    public static long updatePkg(Context context, SQLiteDatabase db, String pkg, String name, String ver,
                                 long vcode, int type, int aiflag, int cat) {
        // A negative id selects the insert branch below. An existing id selects an update, which
        // is matched by the pkg name rather than by _id.
        long pid = _GetPkgID(context, db, pkg);
        final ContentValues values = new ContentValues(9);
        values.put("type", type);
        // For example, a type 2 call puts only type and time into values, so an update keeps the
        // stored name and version.
        if (type == 1 || type == 3) {
            if (ver != null) {
                values.put("ver", ver);
            }
            values.put("vcode", vcode);
            if (name != null) {
                values.put("name", name);
            }
            values.put("aiflag", aiflag);
            if (cat != -1) {
                values.put("cat", cat);
            }
        }
        values.put("time", System.currentTimeMillis());
        // An empty name skips both writes and leaves pid at the -1 returned by _GetPkgID, so the
        // failure event below is logged.
        if (!TextUtils.isEmpty(pkg)) {
            if (pid < 0) {
                values.put("pkg", pkg);
                values.put("note", "");
                values.put("ast", 0);
                try {
                    // SQLiteDatabase.insert returns -1 when the insert fails, and a thrown
                    // exception leaves pid unchanged and negative, so both cases reach the failure
                    // log.
                    pid = db.insert("pkg", null, values);
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "_UpdatePkg(), insert", e, false);
                }
            } else {
                try {
                    db.update("pkg", values, "pkg=?", new String[]{ pkg });
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "_UpdatePkg(), update", e, false);
                }
            }
        }
        // PACKAGE_URI is notified only on success, and that notification is held back while this
        // thread is inside applyBatch.
        if (pid < 0) {
            Diagnostics2.logEvent(context, "failed to update package table for pkg [" + pkg + "]");
        } else {
            notifyUri(context, UninstallerContract.PACKAGE_URI);
        }
        return pid;
    }

    /**
     * Turns a numeric category segment into the stored cid by subtracting one: "5" gives 4, "1"
     * gives 0 and "0" gives -1. Null, empty or non-numeric text returns Integer.MIN_VALUE, which
     * every caller checks before using the id. A digit string too large for int fails to parse and
     * also returns MIN_VALUE.
     */
    public static int _GetCategoryID(Context context, String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return Integer.MIN_VALUE;
        }
        final int parsed;
        try {
            parsed = Integer.parseInt(categoryId);
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "convert category id", e, false);
            return Integer.MIN_VALUE;
        }
        return parsed - 1;
    }

    /** notifyUri under the name HistoryStore uses. */
    public static void notifyChange(Context context, Uri uri) {
        notifyUri(context, uri);
    }

    /**
     * Sends a change for uri through the ContentResolver, with no observer excluded, unless the
     * calling thread is running applyBatch. Boolean.TRUE.equals treats a thread that never set the
     * flag, whose value is null, as not batching.
     */
    public static void notifyUri(Context context, Uri uri) {
        if (Boolean.TRUE.equals(batchOnThread.get())) {
            // Delay until batch completed
            return;
        }

        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * Reads the label, flags, version name, long version code and category of an installed package
     * from PackageManager. It stores them through updatePkg with type 3, which makes updatePkg
     * write all of those fields. Returns the pkg _id or a negative value.
     */
    public static long _AddPackageFromInstalledPackages(Context context, SQLiteDatabase db, String pkg) {
        final PackageManager pm = context.getPackageManager();
        int cat = -1;
        String name;
        String ver;
        long vcode;
        int flags;
        try {
            final PackageInfo pi = pm.getPackageInfo(pkg, 0);
            final ApplicationInfo ai = pi.applicationInfo;
            name = ai.loadLabel(pm).toString();
            flags = ai.flags;
            ver = pi.versionName;
            if (ver == null) {
                ver = "";
            }
            vcode = PackageInfoCompat.getLongVersionCode(pi);
            // ApplicationInfo.category exists only from Android O. On older releases -1 makes
            // updatePkg leave the stored cat unchanged.
            cat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ai.category : -1;
        } catch (Exception e) {
            name = null;
            vcode = 0;
            ver = "";
            flags = 0;
        }
        return updatePkg(context, db, pkg, name, ver, vcode, 3, flags, cat);
    }

    /**
     * Notifies eight contract URIs, one call each. applyBatch, archive import and VACUUM use it
     * because their changes may reach any of those tables.
     */
    public static void notifyAllUris(Context context) {
        notifyUri(context, UninstallerContract.PACKAGE_URI);
        notifyUri(context, InstallHistoryProvider.CONTENT_URI);
        notifyUri(context, UsageContract.USAGE_URI);
        notifyUri(context, PhoneCheckContract.CHECKY_URI);
        notifyUri(context, ActivityHistoryProvider.ACT_URI);
        notifyUri(context, HighUsageContract.CONTENT_URI);
        notifyUri(context, CategoryUri.CONTENT_URI);
        notifyUri(context, PlaceColumns.CONTENT_URI);
    }

    /**
     * Runs all operations in one SQLite transaction on this thread. super.applyBatch sends each
     * operation back to this provider's insert, update or delete, which get the helper's same
     * database, so their writes join this transaction. The thread flag holds back their
     * notifications. If any operation throws, the transaction is never marked successful,
     * endTransaction rolls everything back, and the empty array is returned without a
     * notification.
     */
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        // Starts as an empty array, so the early returns and the failure path report no results
        // and skip notifyAllUris in the finally block.
        ContentProviderResult[] results = new ContentProviderResult[0];
        final SQLiteDatabase db = getDb(true);
        if (db == null || db.isReadOnly()) {
            return results;
        }
        final Context context = getContext();
        if (context == null) {
            return results;
        }

        // The flag is per thread, so only the thread running this batch is affected.
        // While it is set, notifyUri() drops that thread's change notifications, and one
        // notifyAllUris() call covers the whole batch afterwards. The finally block clears it
        // whether or not the batch succeeded.
        batchOnThread.set(Boolean.TRUE);
        try {
            db.beginTransaction();
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "applyBatch", e, false);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "applyBatch.finally", e, false);
            }
            // The flag is cleared before notifyAllUris runs; otherwise that call would itself be
            // suppressed. Removing the value also lets a reused thread start without the flag.
            batchOnThread.remove();
            if (results.length > 0) {
                notifyAllUris(context);
            }
        }
        return results;
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        final SQLiteDatabase db = getDb(true);
        if (db == null || db.isReadOnly()) {
            return 0;
        }
        final Context context = getContext();
        if (context == null) {
            return 0;
        }

        Uri notifyUri = null;
        final int code = uriMatcher.match(uri);
        if (code == PKG) {
            final int size;
            // A null or empty array returns 0 before any transaction starts.
            if (valuesArray == null
                    || (size = valuesArray.length) == 0) {
                return 0;
            }

            int succCount = 0;
            SQLiteStatement INSERT_PKG_SQL = null;
            SQLiteStatement INSERT_PKG_SQL_NAME = null;
            SQLiteStatement QUERY_PKG_SQL = null;
            try {
                db.beginTransaction();
                // The three statements are compiled once and rebound for each row. Each row binds
                // every index of the statements it uses, so values left from the previous row are
                // always overwritten and no clear is needed.
                QUERY_PKG_SQL = db.compileStatement("SELECT COUNT(_id) FROM pkg WHERE pkg=? LIMIT 1");
                INSERT_PKG_SQL = db.compileStatement(
                        "INSERT INTO pkg (pkg,name,ver,vcode,time,type,aiflag,cat) values (?,?,?,?,?,?,?,?)");
                INSERT_PKG_SQL_NAME = db.compileStatement(
                        "UPDATE pkg SET name=?, ver=?, vcode=?, time=?, type=?, aiflag=?, cat=? WHERE pkg=?");
                for (int i = 0; i < size; ++i) {
                    final ContentValues values = valuesArray[i];
                    if (values == null) {
                        continue;
                    }
                    // Null entries and rows without a pkg value are skipped and not counted.
                    final String pkg = values.getAsString("pkg");
                    if (TextUtils.isEmpty(pkg)) {
                        continue;
                    }

                    boolean existed = false;
                    QUERY_PKG_SQL.bindString(1, pkg);
                    try {
                        // A failed existence check counts as not existing. The insert is then
                        // tried, and if it throws, for example on a constraint, the row falls
                        // through to the update branch.
                        existed = QUERY_PKG_SQL.simpleQueryForLong() > 0;
                    } catch (Exception ignored) {
                    }

                    boolean succ = false;
                    if (!existed) {
                        final String name = values.getAsString("name");
                        final String ver = values.getAsString("ver");
                        // getAsLong returns null for a missing key, so the unboxing here throws.
                        // The outer catch then rolls back the whole batch and returns 0, which
                        // means every row must carry vcode, time, type, aiflag and cat.
                        final long vcode = values.getAsLong("vcode");
                        final long time = values.getAsLong("time");
                        final long type = values.getAsLong("type");
                        final long aiflag = values.getAsLong("aiflag");
                        final long cat = values.getAsLong("cat");
                        INSERT_PKG_SQL.bindString(1, pkg);
                        // bindObjectToProgram binds SQL NULL for a missing name or ver, where
                        // bindString would reject null.
                        DatabaseUtils.bindObjectToProgram(INSERT_PKG_SQL, 2, name);
                        DatabaseUtils.bindObjectToProgram(INSERT_PKG_SQL, 3, ver);
                        INSERT_PKG_SQL.bindLong(4, vcode);
                        INSERT_PKG_SQL.bindLong(5, time);
                        INSERT_PKG_SQL.bindLong(6, type);
                        INSERT_PKG_SQL.bindLong(7, aiflag);
                        INSERT_PKG_SQL.bindLong(8, cat);
                        try {
                            INSERT_PKG_SQL.execute();
                            succ = true;
                        } catch (Exception ignored) {
                        }
                    }

                    // Runs for a package that is already present or whose insert threw. The
                    // existing row, matched by pkg, is rewritten with the incoming name, version,
                    // code, time, type, flags and category.
                    if (existed || !succ) {
                        final String ver = values.getAsString("ver");
                        final long vcode = values.getAsLong("vcode");
                        final long time = values.getAsLong("time");
                        final long type = values.getAsLong("type");
                        final long aiflag = values.getAsLong("aiflag");
                        final long cat = values.getAsLong("cat");
                        final String name = values.getAsString("name");
                        DatabaseUtils.bindObjectToProgram(INSERT_PKG_SQL_NAME, 1, name);
                        DatabaseUtils.bindObjectToProgram(INSERT_PKG_SQL_NAME, 2, ver);
                        INSERT_PKG_SQL_NAME.bindLong(3, vcode);
                        INSERT_PKG_SQL_NAME.bindLong(4, time);
                        INSERT_PKG_SQL_NAME.bindLong(5, type);
                        INSERT_PKG_SQL_NAME.bindLong(6, aiflag);
                        INSERT_PKG_SQL_NAME.bindLong(7, cat);
                        INSERT_PKG_SQL_NAME.bindString(8, pkg);
                        try {
                            INSERT_PKG_SQL_NAME.execute();
                            succ = true;
                        } catch (Exception e) {
                            Diagnostics2.logThrowable(context, "bulkInsert: update pkg tbl", e, false);
                        }
                    }

                    // A row counts once, whether it was inserted or updated. A row whose update
                    // also failed is logged and not counted, but the transaction still commits the
                    // other rows.
                    if (succ) {
                        ++succCount;
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The transaction is rolled back, so nothing was stored
                succCount = 0;
                Diagnostics2.logThrowable(context, "bulkInsert", e, false);
            } finally {
                try {
                    // endTransaction commits when setTransactionSuccessful ran and rolls back
                    // otherwise. The compiled statements are closed after it.
                    db.endTransaction();
                    if (INSERT_PKG_SQL != null) {
                        INSERT_PKG_SQL.close();
                    }
                    if (INSERT_PKG_SQL_NAME != null) {
                        INSERT_PKG_SQL_NAME.close();
                    }
                    if (QUERY_PKG_SQL != null) {
                        QUERY_PKG_SQL.close();
                    }
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "bulkInsert.finally", e, false);
                }
                // PACKAGE_URI is notified once for the whole batch rather than once per row, and
                // only when at least one row was stored.
                if (succCount > 0) {
                    notifyUri = UninstallerContract.PACKAGE_URI;
                }
            }

            if (notifyUri != null) {
                notifyUri(context, notifyUri);
            }
            return succCount;
        }
        if (code == IMPORT_FILE) {
            String filePath;
            try {
                // The file path is the third segment of import/file/<path>, passed through
                // URLDecoder with UTF-8. Java always supports UTF-8, so the catch that returns 0
                // depends on a charset the platform guarantees.
                filePath = URLDecoder.decode(uri.getPathSegments().get(2), "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                return 0;
            }
            // restoreArchive writes into the same database and returns a count. A positive count
            // notifies every contract URI, because the archive may touch any table.
            final int succCount = new BackupRestorer().restoreArchive(context, db, filePath);
            if (succCount > 0) {
                notifyAllUris(context);
            }
            return succCount;
        }

        // Unknown
        {
            Diagnostics2.logEvent(context, "bulkInsert: unrecognized " + uri);
            // throwIllegalArgumentWithValue always throws. The return that follows exists only
            // because the compiler cannot see that.
            throwIllegalArgumentWithValue(uri, "bulkInsert: cannot insert into URL: ");
            return 0;
        }
    }

    /**
     * Deletes according to the match code. Most codes pass the caller's selection to one table.
     * pkg/bulkdel removes packages together with their dependent rows, the husage, husage_cat and
     * cat codes delete by a key taken from the URI, and pwr_history/time hands the work to
     * PackageRegistry. Returns the affected count, or 0 when the database is missing or read-only
     * or the context is missing.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = getDb(true);
        if (db == null || db.isReadOnly()) {
            return 0;
        }
        final Context context = getContext();
        if (context == null) {
            return 0;
        }

        Uri notifyUri = null;
        int rowCount = 0;
        final int code = uriMatcher.match(uri);
        // pkg/bulkdel takes package names in selectionArgs and no selection. The result is the
        // number of names that resolved to a pkg id, not the number of rows deleted.
        if (code == PKG_BULK_DEL) {
            if (selection != null) {
                // Not support
                return rowCount;
            }
            if (selectionArgs == null
                    || selectionArgs.length <= 0) {
                return rowCount;
            }
            final int len = selectionArgs.length;
            final String DELIMITER = ",";
            final StringBuilder sb = new StringBuilder(1024);
            sb.setLength(0);
            sb.append(" IN (");
            int successCount = 0;
            // Each name is resolved to its id, and an unknown name is logged and left out. For two
            // names with ids 3 and 7, the builder holds " IN (3,7)" once the ')' below is added.
            // Only numeric ids are appended, so the list needs no quoting.
            for (int i = 0; i < len; ++i) {
                final String pkg = selectionArgs[i];
                final long pid = _GetPkgID(context, db, pkg);
                if (pid <= 0) {
                    Diagnostics2.logEvent(context, "failed to find " + pkg
                            + " from package table");
                    continue;
                }

                if (successCount != 0) {
                    sb.append(DELIMITER);
                }
                sb.append(pid);
                successCount++;
            }
            if (successCount > 0) {
                sb.append(')');
                final String pids = sb.toString();
                try {
                    // One transaction covers the deletes from pkg and from the four tables keyed
                    // by pid. Each statement catches its own error, so a failing table is logged
                    // while the others are still deleted and committed.
                    db.beginTransaction();

                    // Remove pkg table
                    sb.setLength(0);
                    // The same pids suffix is reused for every table: DELETE FROM pkg WHERE _id IN
                    // (3,7), then install, usage, h_usage and act with WHERE pid IN (3,7).
                    sb.append("DELETE FROM ").append("pkg")
                            .append(" WHERE ").append("_id")
                            .append(pids);
                    try {
                        db.execSQL(sb.toString());
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "delete from pkg tbl", e, false);
                    }

                    // Remove install table
                    sb.setLength(0);
                    sb.append("DELETE FROM ").append("install")
                            .append(" WHERE ").append("pid")
                            .append(pids);
                    try {
                        db.execSQL(sb.toString());
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "delete from install tbl", e, false);
                    }

                    // Remove usage table
                    sb.setLength(0);
                    sb.append("DELETE FROM ").append("usage")
                            .append(" WHERE ").append("pid")
                            .append(pids);
                    try {
                        db.execSQL(sb.toString());
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "delete from usage tbl", e, false);
                    }

                    // Remove high usage table
                    sb.setLength(0);
                    sb.append("DELETE FROM ").append("h_usage")
                            .append(" WHERE ").append("pid")
                            .append(pids);
                    try {
                        db.execSQL(sb.toString());
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "delete from high usage tbl", e, false);
                    }

                    // Remove activity table
                    sb.setLength(0);
                    sb.append("DELETE FROM ").append("act")
                            .append(" WHERE ").append("pid")
                            .append(pids);
                    try {
                        db.execSQL(sb.toString());
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "delete from activity tbl", e, false);
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
                } finally {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "delete.finally", e, false);
                    }
                }

                // These five URIs match the five tables touched above. They are sent whenever at
                // least one name resolved.
                notifyUri(context, UninstallerContract.PACKAGE_URI);
                notifyUri(context, InstallHistoryProvider.CONTENT_URI);
                notifyUri(context, UsageContract.USAGE_URI);
                notifyUri(context, HighUsageContract.CONTENT_URI);
                notifyUri(context, ActivityHistoryProvider.ACT_URI);
            }
            return successCount;
        }
        if (code == INSTALL_TIME) {
            try {
                // selection and selectionArgs come from the caller unchanged. As with
                // SQLiteDatabase.delete, a null selection removes every row of the table, and the
                // same holds for the usage, checky, act and place branches.
                rowCount = db.delete("install",
                        selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyUri = InstallHistoryProvider.CONTENT_URI;
            }
        } else if (code == USAGE_TIME) {
            try {
                rowCount = db.delete("usage",
                        selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyUri = UsageContract.USAGE_URI;
            }
        } else if (code == USAGE_VACUUM) {
            try {
                // VACUUM rebuilds the database file and deletes nothing. rowCount 1 only marks
                // success, so that all URIs are notified and 1 is returned.
                db.execSQL("VACUUM");
                rowCount = 1;
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyAllUris(context);
            }
        } else if (code == CHECKY_TIME) {
            try {
                rowCount = db.delete("checky",
                        selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyUri = PhoneCheckContract.CHECKY_URI;
            }
        } else if (code == ACTIVITY_TIME) {
            try {
                rowCount = db.delete("act",
                        selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyUri = ActivityHistoryProvider.ACT_URI;
            }
        } else if (code == HY_USAGE_PKG) {
            // In husage/pkg/<name> the third segment is the package name. An unknown package or a
            // missing h_usage row returns 0 without an error.
            final String pkg = uri.getPathSegments().get(2);
            if (TextUtils.isEmpty(pkg)) {
                return rowCount;
            }
            final long pid = _GetPkgID(context, db, pkg);
            if (pid < 0) {
                return rowCount;
            }

            long husageRowId = _GetHighUsageID(db, pid);
            if (husageRowId > 0) {
                try {
                    rowCount = db.delete("h_usage",
                            "_id=?",
                            new String[]{ Long.toString(husageRowId) });
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "del high usage tbl for " + uri, e, false);
                }
                if (rowCount > 0) {
                    // The notified URI is the high usage URI with the removed row's id appended.
                    notifyUri = ContentUris.withAppendedId(HighUsageContract.CONTENT_URI, husageRowId);
                }
            }
        } else if (code == HY_USAGE_CATE) {
            // husage_cat/cat/# maps to a cid one less than the number in the URI, so .../cat/3
            // deletes the h_usage_cat row with cid 2.
            final String categoryId = uri.getPathSegments().get(2);
            final int cid = _GetCategoryID(context, categoryId);
            if (cid == Integer.MIN_VALUE) {
                return rowCount;
            }

            long husageCateRowId = _GetHighCategoryUsageRowID(db, cid);
            if (husageCateRowId > 0) {
                try {
                    rowCount = db.delete("h_usage_cat",
                            "_id=?",
                            new String[]{ Long.toString(husageCateRowId) });
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "del high category usage tbl for " + uri, e, false);
                }
                if (rowCount > 0) {
                    notifyUri = ContentUris.withAppendedId(HighCategoryUsageContract.CONTENT_URI,
                            husageCateRowId);
                }
            }
        } else if (code == CATE_ID) {
            // cat/# applies the same minus-one rule as _GetCategoryID, written inline here, and
            // deletes by the cid column rather than _id. For example, cat/1 removes the rows with
            // cid 0.
            final String categoryId = uri.getPathSegments().get(1);
            int cid;
            if (TextUtils.isEmpty(categoryId)) {
                cid = Integer.MIN_VALUE;
            } else {
                try {
                    cid = Integer.parseInt(categoryId) - 1;
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "convert category id", e, false);
                    cid = Integer.MIN_VALUE;
                }
            }
            if (cid == Integer.MIN_VALUE) {
                return rowCount;
            }

            try {
                rowCount = db.delete("cat",
                        "cid=?",
                        new String[]{ Long.toString(cid) });
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "del category tbl for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyUri = CategoryUri.CONTENT_URI;
            }
        } else if (code == PWR_LOG_TIME) {
            // The third segment is the cutoff passed to computeRemoved, and its result is returned
            // as the delete count. A number too large for long fails to parse, is logged, and
            // returns 0.
            final String timeStr = uri.getPathSegments().get(2);
            try {
                final long time = Long.parseLong(timeStr);
                // PackageRegistry drops the older power records and notifies the power history URI
                // itself.
                return PackageRegistry.getInstance().computeRemoved(time);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            return rowCount;
        } else if (code == PLACES_TIME) {
            try {
                rowCount = db.delete("place",
                        selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "delete for " + uri, e, false);
            }
            if (rowCount > 0) {
                notifyUri = PlaceColumns.CONTENT_URI;
            }
        } else {
            // Unknown
            Diagnostics2.logEvent(context, "delete: unrecognized " + uri);
            throwIllegalArgumentWithValue(uri, "delete: cannot delete for URL: ");
            return rowCount;
        }

        // Single-table branches notify only when rows were removed. Branches that returned earlier
        // sent their own notifications or none.
        if (notifyUri != null) {
            notifyUri(context, notifyUri);
        }

        return rowCount;
    }

    /**
     * Maps each handled match code to a MIME type under vnd.android.cursor.item, with one type per
     * table shared by that table's codes. Codes with no case, such as the usage time, detail and
     * vacuum codes and pkg/bulkdel, fall through to logging and return null, as an unmatched URI
     * does.
     */
    @Override
    public final String getType(Uri uri) {
        final int code = uriMatcher.match(uri);
        switch (code) {
            case PKG:
            case PKG_ID:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.pkg";
            case USAGE_RANGE:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.usage";
            case IMPORT_FILE:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.import";
            case HY_USAGE_RANGE:
            case HY_USAGE_PKG:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.husage";
            case HY_USAGE_CATE_RANGE:
            case HY_USAGE_CATE:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.husage_cat";
            case CHECKY_RANGE:
            case CHECKY_TIME:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.checky";
            case ACTIVITY_RANGE:
            case ACTIVITY_TIME:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.act";
            case CATE_RANGE:
            case CATE_ID:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.cat";
            case PLACES_RANGE:
            case PLACES_TIME:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.place";
            case APP_INSTALL_DATE:
            case APP_INSTALL_DATE_PKG:
            case INSTALL_TIME:
            case INSTALL_TIME_DAILY:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.install";
            case PWR_LOG_RANGE:
            case PWR_LOG_NUM:
            case PWR_LOG_TEXT:
            case PWR_LOG_TIME:
                return "vnd.android.cursor.item/com.lorsaza.gphone.uninstaller.data.pwr_history";
        }

        // getContext can be null, so the diagnostic event is written only when a context exists.
        // Logger3 warns in either case.
        final Context context = getContext();
        if (context != null) {
            Diagnostics2.logEvent(context, "getType: unrecognized " + uri);
        }
        Logger3.warn("getType: Unknown URL");

        return null;
    }

    /**
     * Returns the URI of the new or reused row, or null when nothing was stored. Several codes
     * upsert: they look for an existing row by key and update or add to it instead of inserting a
     * second row.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues initialValues) {
        final SQLiteDatabase db = getDb(true);
        if (db == null || db.isReadOnly()) {
            return null;
        }
        final Context context = getContext();
        if (context == null) {
            return null;
        }

        Uri notifyUri = null;
        long rowId = -1;
        Uri returnUri = null;
        final ContentValues values;
        // Works on a copy, so the puts and removes below leave the caller's ContentValues
        // unchanged. A null argument becomes empty values.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        final int code = uriMatcher.match(uri);
        // For install/pkg/<name> the third segment names the package. values must hold vcode,
        // type, aiflag and cat, because their unboxing throws on a missing key; name and ver may
        // be absent.
        if (code == APP_INSTALL_DATE_PKG) {
            final String pkg = uri.getPathSegments().get(2);
            if (TextUtils.isEmpty(pkg)) {
                return null;
            }

            final String ver = values.getAsString("ver");
            final long vcode = values.getAsLong("vcode");

            final int type = values.getAsInteger("type");
            // The pkg row is upserted first so that the install row can reference its id.
            final long pid = updatePkg(context, db, pkg, values.getAsString("name"),
                    ver, vcode, type, values.getAsInteger("aiflag"),
                    values.getAsInteger("cat"));
            if (pid < 0) {
                return null;
            }

            values.put("pid", pid);
            // The install row's time is the moment of this call and replaces any time the caller
            // supplied. The pkg row gets its own time inside updatePkg.
            values.put("time", System.currentTimeMillis());

            // Remove columns which declared in Pkg
            values.remove("name");
            values.remove("aiflag");
            values.remove("cat");

            try {
                rowId = db.insert("install",
                        null, values);
                if (rowId > 0) {
                    notifyUri = InstallHistoryProvider.CONTENT_URI;
                    returnUri = ContentUris.withAppendedId(notifyUri, rowId);
                }
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "insert install tbl", e, false);
            }
        } else if (code == USAGE_RANGE) {
            // values carry pkg, time and the counters. A package missing from the pkg table is
            // added from PackageManager first, and if that add fails null is returned.
            final String pkg = values.getAsString("pkg");
            if (TextUtils.isEmpty(pkg)) {
                return null;
            }
            long pid = _GetPkgID(context, db, pkg);
            if (pid < 0) {
                pid = _AddPackageFromInstalledPackages(context, db, pkg);
                if (pid < 0) {
                    return null;
                }
            }

            // time must be present, or the unboxing throws to the caller. Together with pid it
            // keys the usage row, so this path keeps at most one row per package and time value.
            final long time = values.getAsLong("time");

            try {
                Cursor c = db.query("usage", UsageContract.EMPTY_PROJECTION, "pid=? AND time=?",
                        new String[]{ Long.toString(pid), Long.toString(time) },
                        null, null, null, "1");
                if (c != null) {
                    rowId = c.moveToFirst() ? c.getLong(0) : -1;
                    c.close();
                }
            } catch (Exception e) {
                Diagnostics2.logThrowable(getContext(), "_GetUsageID()", e, false);
            }
            // A new row replaces the pkg name with its numeric pid, because usage rows store the
            // id.
            if (rowId < 0) {
                values.remove("pkg");
                values.put("pid", pid);
                try {
                    rowId = db.insert("usage",
                            null, values);
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "insert usage tbl", e, false);
                }
            } else {
                // For an existing row the counters are added, not replaced: with utime 120000
                // stored and 30000 incoming, the row ends at 150000. utime, acount and noty must
                // all be present. When none of them is positive the statement is skipped, but the
                // row URI is still returned.
                final long utime = values.getAsLong("utime");
                final int acount = values.getAsInteger("acount");
                final int noty = values.getAsInteger("noty");
                if (utime > 0 || acount > 0 || noty > 0) {
                    final StringBuilder sb = new StringBuilder(128);
                    sb.append("UPDATE usage SET utime=utime+?, acount=acount+?, noty=noty+? WHERE _id=?");
                    try {
                        db.execSQL(sb.toString(),
                                new String[]{
                                        Long.toString(utime),
                                        Integer.toString(acount),
                                        Integer.toString(noty),
                                        Long.toString(rowId),
                                });
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "insert: update usage tbl", e, false);
                    }
                }
            }

            if (rowId > 0) {
                notifyUri = UsageContract.USAGE_URI;
                returnUri = ContentUris.withAppendedId(notifyUri, rowId);
            }
        } else if (code == CHECKY_RANGE) {
            // checky rows are keyed by time alone, and time must be present. A second insert for
            // the same time adds its ccount and ctime to the stored row, so a stored ccount of 4
            // plus 1 gives 5.
            final long time = values.getAsLong("time");
            try {
                Cursor c = db.query("checky", PhoneCheckContract.ID_PROJECTION, "time=?",
                        new String[]{ Long.toString(time) },
                        null, null, null, "1");
                if (c != null) {
                    rowId = c.moveToFirst() ? c.getLong(0) : -1;
                    c.close();
                }
            } catch (Exception e) {
                Diagnostics2.logThrowable(getContext(), "_GetCheckyID()", e, false);
            }
            if (rowId < 0) {
                try {
                    rowId = db.insert("checky",
                            null, values);
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "insert checky tbl", e, false);
                }
            } else {
                // ccount and ctime must both be present for this branch. Unlike the usage branch,
                // the addition runs even when both are zero.
                final int ccount = values.getAsInteger("ccount");
                final long ctime = values.getAsLong("ctime");
                final StringBuilder sb = new StringBuilder(128);
                sb.append("UPDATE checky SET ccount=ccount+?, ctime=ctime+? WHERE _id=?");
                try {
                    db.execSQL(sb.toString(),
                            new String[]{
                                    Integer.toString(ccount),
                                    Long.toString(ctime),
                                    Long.toString(rowId),
                            });
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "insert: update checky tbl", e, false);
                }
            }
            if (rowId > 0) {
                notifyUri = PhoneCheckContract.CHECKY_URI;
                returnUri = ContentUris.withAppendedId(notifyUri, rowId);
            }
        } else if (code == ACTIVITY_RANGE) {
            // An empty pkg is stored with pid -1, which the LEFT OUTER JOIN in query keeps. A
            // named package is resolved, or added from PackageManager, as in the usage branch.
            final String pkg = values.getAsString("pkg");
            long pid;
            if (TextUtils.isEmpty(pkg)) {
                pid = -1;
            } else {
                pid = _GetPkgID(context, db, pkg);
                if (pid < 0) {
                    pid = _AddPackageFromInstalledPackages(context, db, pkg);
                    if (pid < 0) {
                        return null;
                    }
                }
            }

            // type must be present. Its low byte is the main type: 0x0305 gives main type 5. The
            // full value 0x0305 is compared only for main types 5 and 6.
            final int type = values.getAsInteger("type");
            final int main_type = type & 0xff;
            // Only main types 0 to 11 are compared with the previous record. Any other main type
            // skips this block and goes straight to the insert.
            if (main_type >= 0 && main_type <= 11) {
                Cursor cursor;
                try {
                    // Fetches the newest act row, by highest _id, whose main type is 0 to 11; the
                    // SQL applies the same &255 mask. An empty result yields a null cursor, and
                    // the new record is then inserted without comparison.
                    cursor = db.query("act",
                            ActivityHistoryProvider.PROJECTION_RAW,
                            "(((type&255)>=0) AND ((type&255)<=11))",
                            null, null, null,
                            "_id DESC", "1");
                    if (cursor != null) {
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            cursor = null;
                        }
                    }
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "__GetLatestActivityRecordOfGeneralTypesById()", e, false);
                    cursor = null;
                }
                if (cursor != null) {
                    final Long time = values.getAsLong("time");
                    // A record without time returns null when there is a previous record to
                    // compare with. With no previous record, the insert below goes ahead without
                    // checking time.
                    if (time == null) {
                        cursor.close();
                        return null;
                    }
                    // Indexes 0 to 4 are read as _id, pid, dur, time and type in the order shown.
                    // ActivityHistoryProvider.PROJECTION_RAW must keep _id, time, type, pid, dur at
                    // positions 0, 1, 2, 3, 4.
                    final long old_rid = cursor.getLong(0);
                    final long old_pid = cursor.getLong(3);
                    final long old_dur = cursor.getLong(4);
                    final long old_time = cursor.getLong(1);
                    final int old_type = cursor.getInt(2);
                    cursor.close();

                    // Two records count as the same when their main types match, with extra
                    // conditions: main type 7 also needs the same positive package id, and 5 and 6
                    // need the whole type value equal. For example, two main type 7 entries for
                    // pid 12 reuse the first row, while pids 12 and 15 do not.
                    final boolean succ;
                    final int old_main_type = old_type & 0xff;
                    final long dur = time - old_time;
                    if (main_type != old_main_type) {
                        succ = false;
                    } else if (main_type == 7) {
                        succ = pid > 0 && pid == old_pid;
                    } else if (main_type == 5 || main_type == 6) {
                        succ = type == old_type;
                    } else {
                        succ = true;
                    }
                    if (succ) {
                        // Same as the latest record, reuse it
                        rowId = old_rid;
                    } else if (dur > 0) {
                        // A new record writes a duration onto the previous one only for main type
                        // 9 or 1, or for 2 right after a 1 or 6, and never when the previous main
                        // type was 8, 10 or 11. A previous main type 1 at time 1000 followed by a
                        // 9 at 61000 stores dur 60000 on the old row. A time that is not later
                        // than the old one writes nothing.
                        boolean updateDuration = main_type == 9 || main_type == 1
                                || (main_type == 2 && (old_main_type == 1 || old_main_type == 6));
                        if (updateDuration && (old_main_type == 10 || old_main_type == 11
                                || old_main_type == 8)) {
                            updateDuration = false;
                        }

                        if (updateDuration) {
                            // Update duration for old record
                            final ContentValues valuesUpdate = new ContentValues(1);
                            valuesUpdate.put("dur", dur);
                            try {
                                db.update("act", valuesUpdate,
                                        "_id=?", new String[] { Long.toString(old_rid) });
                            } catch (Exception e) {
                                Diagnostics2.logThrowable(context, "_UpdateActivityRecordDuration()", e, false);
                            }
                        }
                    }
                }

                // Returning null here also skips the notification, so act observers are not told
                // about a duration written just above.
                if (main_type == 9) {
                    // This type only closes the previous record and is not stored
                    return null;
                }
            }

            // rowId is still -1 unless the previous record was reused. A reused record returns its
            // existing URI and still notifies.
            if (rowId < 0) {
                values.remove("pkg");
                values.put("pid", pid);
                try {
                    rowId = db.insert("act",
                            null, values);
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "insert activity tbl", e, false);
                }
            }

            if (rowId > 0) {
                notifyUri = ActivityHistoryProvider.ACT_URI;
                returnUri = ContentUris.withAppendedId(notifyUri, rowId);
            }
        } else if (code == HY_USAGE_PKG) {
            // husage/pkg/<name> keeps one h_usage row per package. An existing row is overwritten
            // with the given columns; otherwise a row is inserted with pid added. An unknown
            // package is first added from PackageManager.
            final String pkg = uri.getPathSegments().get(2);
            if (TextUtils.isEmpty(pkg)) {
                return null;
            }
            long pid = _GetPkgID(context, db, pkg);
            if (pid < 0) {
                pid = _AddPackageFromInstalledPackages(context, db, pkg);
                if (pid < 0) {
                    return null;
                }
            }

            rowId = _GetHighUsageID(db, pid);
            if (rowId < 0) {
                values.put("pid", pid);
                try {
                    rowId = db.insert("h_usage",
                            null, values);
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "insert high usage tbl", e, false);
                }
            } else {
                try {
                    // Columns absent from values keep their stored values. pid is not added here,
                    // because the row was found by it.
                    db.update("h_usage", values,
                            "_id=?",
                            new String[]{ Long.toString(rowId) });
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "replace high usage tbl", e, false);
                }
            }
            if (rowId > 0) {
                // The returned and notified URI is the high usage URI with the h_usage _id
                // appended.
                returnUri = ContentUris.withAppendedId(HighUsageContract.CONTENT_URI, rowId);
                notifyUri = returnUri;
            }
        } else if (code == HY_USAGE_CATE) {
            // The same upsert for h_usage_cat, keyed by cid, which is the URI number minus one:
            // husage_cat/cat/8 writes cid 7.
            final String categoryId = uri.getPathSegments().get(2);
            final int cid = _GetCategoryID(context, categoryId);
            if (cid == Integer.MIN_VALUE) {
                return null;
            }

            rowId = _GetHighCategoryUsageRowID(db, cid);
            if (rowId < 0) {
                values.put("cid", cid);
                try {
                    rowId = db.insert("h_usage_cat",
                            null, values);
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "insert high category usage tbl", e, false);
                }
            } else {
                try {
                    db.update("h_usage_cat", values,
                            "_id=?",
                            new String[]{ Long.toString(rowId) });
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "replace high category usage tbl", e, false);
                }
            }
            if (rowId > 0) {
                returnUri = ContentUris.withAppendedId(HighCategoryUsageContract.CONTENT_URI, rowId);
                notifyUri = returnUri;
            }
        } else if (code == CATE_RANGE) {
            // A name already present, compared without case, returns null, so "Games" is refused
            // when "games" exists. A lookup error is logged and the insert continues.
            final String name = values.getAsString("name");
            if (!TextUtils.isEmpty(name)) {
                try {
                    Cursor cursor = db.query("cat", CategoryUri.ID_COLUMNS,
                            "name=? COLLATE NOCASE",
                            new String[]{ name }, null, null, null, "1");
                    long existing;
                    if (cursor != null) {
                        existing = cursor.moveToFirst() ? cursor.getLong(0) : -1;
                        cursor.close();
                    } else {
                        existing = -1;
                    }
                    if (existing >= 1) {
                        return null;
                    }
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, "_GetCategoryDbID()", e, false);
                }
            }

            // sys must be present: getAsBoolean returns null for a missing key and the unboxing
            // throws.
            if (values.getAsBoolean("sys")) {
                // Don't store system item
                return null;
            }

            int cid;
            try {
                // New user categories get cid values from 1024 upward: the highest user cid
                // (sys=0) at or above 1024 plus one, or 1024 when there is none. With 1024 to 1030
                // taken, the new cid is 1031. A gap left by a deleted 1027 is not refilled.
                Cursor cursor = db.query("cat",
                        CategoryUri.CID_COLUMNS,
                        "sys=0 AND cid>=1024",
                        null, null, null,
                        "cid DESC", "1");
                int max;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        max = cursor.getInt(0);
                    } else {
                        max = -1;
                    }
                    cursor.close();
                } else {
                    max = -1;
                }
                if (max != -1 && max >= 1024) {
                    cid = max + 1;
                } else {
                    cid = 1024;
                }
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "_GetCategoryDbID()", e, false);
                cid = Integer.MIN_VALUE;
            }
            // A failed lookup, which leaves Integer.MIN_VALUE, is refused by the first test. A
            // computed cid of Integer.MAX_VALUE is refused by the second. A stored maximum of
            // MAX_VALUE would wrap to MIN_VALUE on +1 and is also refused by the first test.
            if (cid < 1024 ||
                    cid == Integer.MAX_VALUE) {
                // Full
                return null;
            }

            values.put("cid", cid);

            try {
                rowId = db.insert("cat",
                        null, values);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "insert category tbl", e, false);
            }
            if (rowId > 0) {
                notifyUri = CategoryUri.CONTENT_URI;
                returnUri = ContentUris.withAppendedId(notifyUri, rowId);
            }
        } else if (code == PLACES_RANGE) {
            try {
                // place rows are inserted as given, with no duplicate check.
                rowId = db.insert("place",
                        null, values);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "insert place tbl", e, false);
            }
            if (rowId > 0) {
                notifyUri = PlaceColumns.CONTENT_URI;
                returnUri = ContentUris.withAppendedId(notifyUri, rowId);
            }
        } else {
            // Unknown
            Diagnostics2.logEvent(context, "insert: unrecognized " + uri);
            throwIllegalArgumentWithValue(uri, "insert: cannot insert into URL: ");
            return null;
        }

        // Every branch that reaches here with rowId -1 stored nothing. The URI is logged and null
        // is returned before any notification.
        if (rowId < 0) {
            Diagnostics2.logEvent(context, "failed to update install table for "
                    + uri);
            return null;
        }

        if (notifyUri != null) {
            notifyUri(context, notifyUri);
        }
        return returnUri;
    }

    /**
     * Only builds the helper around the context; the database file is opened on the first getDb
     * call. Returns true unconditionally.
     */
    @Override
    public final boolean onCreate() {
        final Context context = getContext();
        dbHelper = new UsageDatabaseHelper(context);
        return true;
    }

    /**
     * Builds a SQLiteQueryBuilder for the match code, then runs it with the caller's projection,
     * selection, arguments and sort order. Joins alias their tables (u, p, h, c, a, i), so callers
     * must qualify shared columns such as _id with the alias. The power history codes return
     * in-memory cursors built from PackageRegistry instead.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        // Read access is enough here, so unlike the write methods there is no isReadOnly check.
        final SQLiteDatabase db = getDb(false);
        if (db == null) {
            return null;
        }
        final Context context = getContext();
        if (context == null) {
            return null;
        }

        String sGroupBy = null;
        final StringBuilder sb = new StringBuilder();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        final int code = uriMatcher.match(uri);
        if (code == PKG) {
            qb.setTables("pkg");
        } else if (code == PKG_ID) {
            qb.setTables("pkg");
            qb.appendWhere("_id");
            qb.appendWhere("=");
            // The # in pkg/# lets only digits through, so the segment can be appended straight
            // into the WHERE clause, giving for example _id=42.
            qb.appendWhere(uri.getPathSegments().get(1));
        } else if (code == USAGE_RANGE) {
            sb.setLength(0);
            sb.append("usage")
                    .append(" u,")
                    .append("pkg")
                    .append(" p");
            qb.setTables(sb.toString());
            qb.appendWhere("u.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere("p.");
            qb.appendWhere("_id");
            sb.setLength(0);
            // Grouping by u.pid returns one row per package, so aggregates in the caller's
            // projection act over each package's usage rows. usage/detail below uses the same join
            // without grouping.
            sGroupBy = sb.append("u.")
                    .append("pid")
                    .toString();
        } else if (code == USAGE_DETAIL) {
            sb.setLength(0);
            sb.append("usage")
                    .append(" u,")
                    .append("pkg")
                    .append(" p");
            qb.setTables(sb.toString());
            qb.appendWhere("u.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere("p.");
            qb.appendWhere("_id");
        } else if (code == CATE_RANGE) {
            qb.setTables("cat");
        } else if (code == PLACES_RANGE) {
            qb.setTables("place");
        } else if (code == HY_USAGE_RANGE) {
            sb.setLength(0);
            sb.append("h_usage")
                    .append(" h,")
                    .append("pkg")
                    .append(" p");
            qb.setTables(sb.toString());
            qb.appendWhere("h.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere("p.");
            qb.appendWhere("_id");
        } else if (code == HY_USAGE_PKG) {
            // An unknown package name returns null instead of an empty cursor, and
            // APP_INSTALL_DATE_PKG below does the same.
            final long pid = _GetPkgID(context, db, uri.getPathSegments().get(2));
            if (pid < 0) {
                return null;
            }

            sb.setLength(0);
            qb.setTables(sb.append("h_usage")
                    .append(" h,")
                    .append("pkg")
                    .append(" p").toString());
            qb.appendWhere("h.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere("p.");
            qb.appendWhere("_id");
            qb.appendWhere(" AND ");
            qb.appendWhere("h.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere(Long.toString(pid));
        } else if (code == HY_USAGE_CATE_RANGE) {
            sb.setLength(0);
            sb.append("h_usage_cat")
                    .append(" h,")
                    .append("cat")
                    .append(" c");
            qb.setTables(sb.toString());
            qb.appendWhere("h.");
            qb.appendWhere("cid");
            qb.appendWhere("=");
            qb.appendWhere("c.");
            qb.appendWhere("cid");
        } else if (code == HY_USAGE_CATE) {
            // The URI number minus one is matched against h.cid, so husage_cat/cat/3 selects cid
            // 2.
            final int categoryId = _GetCategoryID(context, uri.getPathSegments().get(2));
            if (categoryId == Integer.MIN_VALUE) {
                return null;
            }

            sb.setLength(0);
            sb.append("h_usage_cat")
                    .append(" h,")
                    .append("cat")
                    .append(" c");
            qb.setTables(sb.toString());
            qb.appendWhere("h.");
            qb.appendWhere("cid");
            qb.appendWhere("=");
            qb.appendWhere("c.");
            qb.appendWhere("cid");
            qb.appendWhere(" AND ");
            qb.appendWhere("h.");
            qb.appendWhere("cid");
            qb.appendWhere("=");
            qb.appendWhere(Integer.toString(categoryId));
        } else if (code == CHECKY_RANGE ||
                code == CHECKY_TIME) {
            qb.setTables("checky");
        } else if (code == ACTIVITY_RANGE ||
                code == ACTIVITY_TIME) {
            // The LEFT OUTER JOIN keeps act rows whose pid matches no pkg row, such as those
            // stored with pid -1, and gives them null package columns. act/time uses the same join
            // and takes its time filter from the caller's selection.
            sb.setLength(0);
            sb.append("act");
            sb.append(" a LEFT OUTER JOIN ");
            sb.append("pkg");
            sb.append(" p ON (a.").append("pid").append("=p.").append("_id");
            qb.setTables(sb.append(")").toString());
        } else if (code == APP_INSTALL_DATE ||
                code == INSTALL_TIME) {
            sb.setLength(0);
            sb.append("install")
                    .append(" i,")
                    .append("pkg")
                    .append(" p");
            qb.setTables(sb.toString());
            qb.appendWhere("i.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere("p.");
            qb.appendWhere("_id");
        } else if (code == APP_INSTALL_DATE_PKG) {
            // install/pkg/<name> limits the install join to the rows of one package.
            final long pid = _GetPkgID(context, db,
                    uri.getPathSegments().get(2));
            if (pid < 0) {
                return null;
            }

            sb.setLength(0);
            sb.append("install")
                    .append(" i,")
                    .append("pkg")
                    .append(" p");
            qb.setTables(sb.toString());
            qb.appendWhere("i.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere("p.");
            qb.appendWhere("_id");
            qb.appendWhere(" AND ");
            qb.appendWhere("i.");
            qb.appendWhere("pid");
            qb.appendWhere("=");
            qb.appendWhere(Long.toString(pid));
        } else if (code == INSTALL_TIME_DAILY) {
            // install/daily reads install alone, grouped by i.pid, which gives one row per
            // package.
            sb.setLength(0);
            sb.append("install");
            sb.append(" i");
            qb.setTables(sb.toString());
            sb.setLength(0);
            sGroupBy = sb.append("i.")
                    .append("pid")
                    .toString();
        } else if (code == PWR_LOG_RANGE) {
            // Copies the three registry lists to arrays under the registry lock, so the cursor
            // holds a snapshot that later recording cannot change. Index i of each array is taken
            // as one record: its time, flag and level.
            final UsageLogCursor cursor = new UsageLogCursor();
            final PackageRegistry registry = PackageRegistry.getInstance();
            final Object[] pieces;
            synchronized (registry) {
                pieces = new Object[]{
                        ((LinkedList<Long>) registry.array_time).toArray(new Long[0]),
                        ((LinkedList<Integer>) registry.array_).toArray(new Integer[0]),
                        ((LinkedList<Byte>) registry.baselist).toArray(new Byte[0]),
                };
            }
            cursor.times = (Long[]) pieces[0];
            cursor.flags = (Integer[]) pieces[1];
            cursor.levels = (Byte[]) pieces[2];
            return cursor;
        } else if (code == PWR_LOG_NUM) {
            // PackageCountCursor is returned as constructed, with no notification URI set.
            return new PackageCountCursor();
        } else if (code == PWR_LOG_TEXT) {
            final TextLogCursor cursor = new TextLogCursor();
            final PackageRegistry registry = PackageRegistry.getInstance();
            final String text;
            // Builds one text line per record while holding the lock. The three lists are read in
            // step, so they must have equal length, or next() throws NoSuchElementException.
            synchronized (registry) {
                final StringBuilder log = new StringBuilder();
                final long now = System.currentTimeMillis();
                final LinkedList<Long> times = (LinkedList<Long>) registry.array_time;
                final int size = times.size();
                final Long[] timeArray = times.toArray(new Long[size]);
                final Iterator<Long> timeIt = times.iterator();
                final Iterator<Integer> flagIt = ((LinkedList<Integer>) registry.array_).iterator();
                final Iterator<Byte> levelIt = ((LinkedList<Byte>) registry.baselist).iterator();
                log.append("===================================\n");
                for (int i = 0; i < size; i++) {
                    final long time = timeIt.next();
                    final int flag = flagIt.next();
                    final byte level = levelIt.next();
                    // A record lasts until the next one starts, the last one until now
                    final long end = i < size - 1 ? timeArray[i + 1].longValue() : now;
                    // A record at 10:00:00 followed by one at 10:05:00 prints its start, then
                    // "(05:00)" from 300 elapsed seconds, then its level, such as "80%, ", and the
                    // flag text from describeFlags.
                    log.append(DateFormat.format("MM/dd kk:mm:ss", time));
                    log.append(" (");
                    log.append(DateUtils.formatElapsedTime((end - time) / 1000L));
                    log.append(") ");
                    log.append((int) level + "%, ");
                    PackageRegistry.describeFlags(flag, log);
                    log.append("\n");
                }
                text = log.toString();
            }
            cursor.text = text;
            return cursor;
        } else {
            // Unknown
            Diagnostics2.logEvent(context, "query: unrecognized " + uri);
            // Unlike insert, update and delete, an unknown URI here returns null without throwing.
            Logger3.warn("Unknown URL");
            return null;
        }

        Cursor ret = null;
        try {
            // No HAVING clause and no row limit are passed. A failed query is logged and leaves
            // ret null.
            ret = qb.query(db, projection, selection, selectionArgs,
                    sGroupBy, null, sortOrder, null);
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "query", e, false);
        }

        if (ret != null) {
            // Registers the requested URI on the cursor, so notifications sent for it by the write
            // methods can refresh it.
            ret.setNotificationUri(context.getContentResolver(), uri);
        }
        return ret;
    }

    /**
     * Updates rows of pkg, act, cat or place with the caller's values and selection and returns
     * the count. Returns -1 when there is no writable database or context. A failed update is
     * logged and returns 0.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = getDb(true);
        if (db == null || db.isReadOnly()) {
            return -1;
        }
        final Context context = getContext();
        if (context == null) {
            return -1;
        }

        Uri notifyUri = null;
        int rowCount = 0;
        final int code = uriMatcher.match(uri);
        if (code == PKG) {
            try {
                rowCount = db.update("pkg",
                        values, selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "update pkg tbl", e, false);
            }
            if (rowCount > 0) {
                notifyUri = UninstallerContract.PACKAGE_URI;
            }
        } else if (code == ACTIVITY_RANGE) {
            try {
                rowCount = db.update("act",
                        values, selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "update activity tbl", e, false);
            }
            if (rowCount > 0) {
                notifyUri = ActivityHistoryProvider.ACT_URI;
            }
        } else if (code == CATE_RANGE) {
            try {
                rowCount = db.update("cat",
                        values, selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "update category tbl", e, false);
            }
            if (rowCount > 0) {
                notifyUri = CategoryUri.CONTENT_URI;
            }
        } else if (code == PLACES_RANGE) {
            try {
                rowCount = db.update("place",
                        values, selection, selectionArgs);
            } catch (Exception e) {
                Diagnostics2.logThrowable(context, "update place tbl", e, false);
            }
            if (rowCount > 0) {
                notifyUri = PlaceColumns.CONTENT_URI;
            }
        } else {
            // Unknown
            Diagnostics2.logEvent(context, "update: unrecognized " + uri);
            throwIllegalArgumentWithValue(uri, "update: cannot update into URL: ");
            return 0;
        }

        if (rowCount < 0) {
            Diagnostics2.logEvent(context, "failed to update db for "
                    + uri);
            return -1;
        }

        if (notifyUri != null) {
            notifyUri(context, notifyUri);
        }

        return rowCount;
    }

    /**
     * Opens the database through the helper. A writable request that comes back read-only is
     * logged and still returned, which is why every write method checks isReadOnly. Any exception,
     * including one from a missing helper, is logged and returns null.
     */
    public final SQLiteDatabase getDb(boolean readWrite) {
        SQLiteDatabase db = null;
        final SQLiteOpenHelper helper = dbHelper;
        try {
            if (readWrite) {
                db = helper.getWritableDatabase();
                if (db.isReadOnly()) {
                    Diagnostics2.logEvent(getContext(), "failed to get writable db");
                }
            } else {
                db = helper.getReadableDatabase();
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(getContext(), "failed to get db", e, false);
        }
        return db;
    }

    /**
     * Returns the _id of the first h_usage_cat row with this cid, or -1 when there is none or the
     * query fails. insert uses it to choose between update and insert, and delete uses it to find
     * the row to remove.
     */
    public final long _GetHighCategoryUsageRowID(SQLiteDatabase db, int cid) {
        long rowId = -1;
        try {
            Cursor c = db.query("h_usage_cat",
                    HighCategoryUsageContract.ID_COLUMNS,
                    "cid=?",
                    new String[]{ Integer.toString(cid) },
                    null, null, null,
                    "1");
            if (c != null) {
                if (c.moveToFirst()) {
                    rowId = c.getLong(0);
                }
                c.close();
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(getContext(), "_GetHighCategoryUsageRowId()", e, false);
        }
        return rowId;
    }

    /**
     * The same lookup for h_usage by package id. A positive result means the package already has
     * its row, so insert updates it instead of adding another.
     */
    public final long _GetHighUsageID(SQLiteDatabase db, long pid) {
        try {
            Cursor c = db.query("h_usage",
                    HighUsageContract.ID_COLUMNS,
                    "pid=?",
                    new String[] { Long.toString(pid) },
                    null, null, null, "1");
            if (c != null) {
                long ret;
                if (c.moveToFirst()) {
                    ret = c.getLong(0);
                } else {
                    ret = -1;
                }
                c.close();
                return ret;
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(getContext(), "_GetHighUsageID()", e, false);
        }
        return -1;
    }

}
