/*
 * SQLite helper for data.db at schema version 21, holding the tables pkg, install, usage, h_usage,
 * h_usage_cat, checky, act, place and cat. onCreate builds the full current schema and seeds the
 * built-in categories. onUpgrade steps an older schema forward one version at a time through a
 * fall-through switch, or drops everything and rebuilds when oldVersion is 21 or more. Category
 * seeding is shared by onCreate and the v15=>v16 step, while insertMissingCategories tops up
 * absent categories in the v19=>v20 step. Progress and failures are reported through Diagnostics2
 * using appContext.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.Locale;

public final class UsageDatabaseHelper extends SQLiteOpenHelper {
    
    /**
     * Application context rather than the caller's context, so the helper doesn't hold on to an
     * Activity; in this class it is used only for Diagnostics2 logging.
     */
    public final Context appContext;

    public UsageDatabaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is
        // below 21.
        super(context, "data.db", null, 21);
        appContext = context.getApplicationContext();
    }

    /**
     * Creates cat with a UNIQUE cid and inserts every built-in category with sys=1. CREATE TABLE
     * has no IF NOT EXISTS here, so this must only run where cat doesn't exist yet.
     */
    public static void seedCategories(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cat (_id INTEGER PRIMARY KEY, name TEXT NOT NULL DEFAULT '', sys INTEGER DEFAULT 0, cid INTEGER UNIQUE);");
        db.execSQL("CREATE INDEX cat_cid ON cat ( cid );");

        // Ids and names are paired by index, so both arrays must keep the same length and order;
        // for example, i=1 inserts cid 0 with the name GAME.
        int[] cids = categoryIds();
        String[] names = categoryNames();
        for (int i = 0; i < names.length; ++i) {
            db.execSQL("INSERT INTO cat (cid, name, sys) VALUES (" + cids[i] + ", \"" + names[i] + "\", 1)");
        }
    }

    /**
     * Eleven built-in ids: -1, 0 through 8, and 1023.
     */
    public static int[] categoryIds() {
        return new int[] { -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 1023 };
    }

    public static String[] categoryNames() {
        return new String[] { "OTHERS", "GAME", "AUDIO", "VIDEO", "IMAGE", "SOCIAL", "NEWS", "MAPS", "PRODUCTIVITY", "ACCESSIBILITY", "SYS_DEFINED_END" };
    }

    /**
     * Inserts only the built-in categories whose cid has no row yet. This lets it run on a table
     * seeded from an older list without hitting the UNIQUE cid constraint.
     */
    public static void insertMissingCategories(SQLiteDatabase db) {
        String sql = "SELECT COUNT(cid) FROM cat WHERE cid=? LIMIT 1";
        // One compiled COUNT statement is rebound for each cid instead of being compiled again per
        // category.
        SQLiteStatement stmt = db.compileStatement(sql);

        int[] cids = categoryIds();
        String[] names = categoryNames();

        for (int i = 0; i < names.length; i++) {
            int cid = cids[i];
            stmt.bindLong(1, cid);
            long count = 0;
            // A failed count leaves count at 0, so an insert is attempted anyway; if that cid
            // already exists, the UNIQUE constraint makes execSQL throw out of this method.
            try {
                count = stmt.simpleQueryForLong();
            } catch (Exception ignored) {
            }
            if (count <= 0) {
                Locale locale = Locale.US;
                String name = names[i];
                String insert = "INSERT INTO cat (cid, name, sys) VALUES (" + cid + ", \"" + name + "\", 1)";
                db.execSQL(insert);
            }
        }

        try {
            // A failure while closing the statement is ignored.
            stmt.close();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Context context = appContext;
        Diagnostics2.logEvent(context, "create v21 db");

        db.execSQL("CREATE TABLE pkg (_id INTEGER PRIMARY KEY, pkg TEXT UNIQUE, name TEXT NOT NULL DEFAULT '', time INTEGER DEFAULT 0, note TEXT NOT NULL DEFAULT '', type INTEGER DEFAULT 3, aiflag INTEGER DEFAULT 0, ast INTEGER DEFAULT 0, cat INTEGER DEFAULT -1, ucat INTEGER DEFAULT -1, vcode INTEGER DEFAULT 0, ver TEXT NOT NULL DEFAULT '');");
        db.execSQL("CREATE INDEX pkg_type ON pkg ( type );");

        db.execSQL("CREATE TABLE install (_id INTEGER PRIMARY KEY, pid INTEGER DEFAULT 0, ver TEXT NOT NULL DEFAULT '', vcode INTEGER DEFAULT 0, time INTEGER DEFAULT 0, type INTEGER);");
        db.execSQL("CREATE INDEX install_time ON install ( time );");
        db.execSQL("CREATE INDEX install_pid ON install ( pid );");

        db.execSQL("CREATE TABLE usage (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, pid INTEGER DEFAULT 0, utime INTEGER DEFAULT 0, acount INTEGER DEFAULT 0, noty INTEGER DEFAULT 0);");
        db.execSQL("CREATE INDEX usage_pid_time ON usage ( pid,time );");
        db.execSQL("CREATE TABLE h_usage (_id INTEGER PRIMARY KEY, pid INTEGER DEFAULT 0, hu_time INTEGER DEFAULT -1, shu_time INTEGER DEFAULT 2147483647, lc_time INTEGER DEFAULT -1);");
        db.execSQL("CREATE INDEX h_usage_pid ON h_usage ( pid );");

        db.execSQL("CREATE TABLE h_usage_cat (_id INTEGER PRIMARY KEY, cid INTEGER DEFAULT 0, hu_time INTEGER DEFAULT -1, lc_time INTEGER DEFAULT -1);");
        db.execSQL("CREATE INDEX h_usage_cat_cid ON h_usage_cat ( cid );");

        db.execSQL("CREATE TABLE checky (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, ccount INTEGER DEFAULT 0, ctime INTEGER DEFAULT 0);");
        db.execSQL("CREATE INDEX checky_time ON checky ( time );");

        db.execSQL("CREATE TABLE act (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, type INTEGER DEFAULT 0, pid INTEGER DEFAULT 0, dur INTEGER DEFAULT 0);");
        db.execSQL("CREATE INDEX act_time ON act ( time );");

        db.execSQL("CREATE TABLE place (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, lat DOUBLE DEFAULT 0.0, lng DOUBLE DEFAULT 0.0, radius INTEGER DEFAULT 0);");
        db.execSQL("CREATE INDEX place_time ON place ( time );");

        // The category table is created and seeded after all the other tables.
        seedCategories(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Context context = appContext;
        // statusMsg is overwritten before each step, so a caught failure is logged under the step
        // that was running.
        String statusMsg = "upgrade db v" + oldVersion + " => v" + newVersion;
        Diagnostics2.logEvent(context, statusMsg);

        // A null or read-only database is logged and left unchanged.
        if (db == null) {
            Diagnostics2.logEvent(context, "upgrade db error: db is null");
            return;
        }
        if (db.isReadOnly()) {
            Diagnostics2.logEvent(context, "upgrade db error: readonly");
            return;
        }
        // An equal or lower oldVersion returns without touching the schema.
        if (oldVersion >= newVersion) {
            return;
        }

        if (oldVersion < 21) {
            // Upgrade one version at a time via fall-through; the first failing step is logged and ends the upgrade
            try {
                // Entering at oldVersion runs that step and every later one. For example,
                // oldVersion 18 runs v18=>v19, v19=>v20 and v20=>v21: it adds the vcode columns,
                // fills in missing categories and adds shu_time. Any value outside 1..20 matches
                // default and changes nothing.
                switch (oldVersion) {
                    case 1:
                        statusMsg = "upgrade db v1=>v2";
                        db.execSQL("ALTER TABLE pkg ADD COLUMN type INTEGER DEFAULT 3");
                        db.execSQL("CREATE INDEX IF NOT EXISTS pkg_type ON pkg ( type );");
                        // fall through
                    case 2:
                        statusMsg = "upgrade db v2=>v3";
                        // usage starts here without acount or noty; the v6=>v7 and v12=>v13 steps
                        // add them, so the upgraded table ends with the same columns as
                        // onCreate's.
                        db.execSQL("CREATE TABLE usage (_id INTEGER PRIMARY KEY, pid INTEGER DEFAULT 0, time INTEGER DEFAULT 0, utime INTEGER DEFAULT 0);");
                        db.execSQL("CREATE INDEX usage_pid_time ON usage ( pid,time );");
                        // fall through
                    case 3:
                        statusMsg = "upgrade db v3=>v4";
                        db.execSQL("DELETE FROM usage");
                        // fall through
                    case 4:
                        statusMsg = "upgrade db v4=>v5";
                        // h_usage gets its shu_time column only in the v20=>v21 step.
                        db.execSQL("CREATE TABLE h_usage (_id INTEGER PRIMARY KEY, pid INTEGER DEFAULT 0, hu_time INTEGER DEFAULT -1, lc_time INTEGER DEFAULT -1);");
                        db.execSQL("CREATE INDEX h_usage_pid ON h_usage ( pid );");
                        // fall through
                    case 5:
                        statusMsg = "upgrade db v5=>v6";
                        db.execSQL("ALTER TABLE pkg ADD COLUMN aiflag INTEGER DEFAULT 0");
                        // fall through
                    case 6:
                        statusMsg = "upgrade db v6=>v7";
                        db.execSQL("ALTER TABLE usage ADD COLUMN acount INTEGER DEFAULT 0");
                        // fall through
                    case 7:
                        statusMsg = "upgrade db v7=>v8";
                        db.execSQL("CREATE TABLE checky (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, ccount INTEGER DEFAULT 0, ctime INTEGER DEFAULT 0);");
                        db.execSQL("CREATE INDEX checky_time ON checky ( time );");
                        // fall through
                    case 8:
                        statusMsg = "upgrade db v8=>v9";
                        // act is created without dur; the next step adds that column and backfills
                        // it.
                        db.execSQL("CREATE TABLE act (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, type INTEGER DEFAULT 0, pid INTEGER DEFAULT 0);");
                        db.execSQL("CREATE INDEX act_time ON act ( time );");
                        // fall through
                    case 9:
                        statusMsg = "upgrade db v9=>v10";
                        // The ALTER TABLE at the start of backfillActDuration can still throw into
                        // this catch; failures after it are logged inside the method and don't
                        // stop the later steps.
                        backfillActDuration(db);
                        // fall through
                    case 10:
                        statusMsg = "upgrade db v10=>v11";
                        // TRIM of a blank string gives '' rather than NULL, so only rows whose pkg
                        // is NULL are deleted.
                        db.execSQL("DELETE FROM  pkg WHERE TRIM(pkg) ISNULL;");
                        // fall through
                    case 11:
                        statusMsg = "upgrade db v11=>v12";
                        db.execSQL("ALTER TABLE pkg ADD COLUMN ast INTEGER DEFAULT 0");
                        // fall through
                    case 12:
                        statusMsg = "upgrade db v12=>v13";
                        db.execSQL("ALTER TABLE usage ADD COLUMN noty INTEGER DEFAULT 0");
                        // fall through
                    case 13:
                        statusMsg = "upgrade db v13=>v14";
                        db.execSQL("ALTER TABLE pkg ADD COLUMN cat INTEGER DEFAULT -1");
                        // fall through
                    case 14:
                        statusMsg = "upgrade db v14=>v15";
                        db.execSQL("ALTER TABLE pkg ADD COLUMN ucat INTEGER DEFAULT -1");
                        // fall through
                    case 15:
                        statusMsg = "upgrade db v15=>v16";
                        // cat doesn't exist before this step, so the plain CREATE TABLE in
                        // seedCategories succeeds here.
                        seedCategories(db);
                        // fall through
                    case 16:
                        statusMsg = "upgrade db v16=>v17";
                        db.execSQL("CREATE TABLE h_usage_cat (_id INTEGER PRIMARY KEY, cid INTEGER DEFAULT 0, hu_time INTEGER DEFAULT -1, lc_time INTEGER DEFAULT -1);");
                        db.execSQL("CREATE INDEX h_usage_cat_cid ON h_usage_cat ( cid );");
                        // fall through
                    case 17:
                        statusMsg = "upgrade db v17=>v18";
                        db.execSQL("CREATE TABLE place (_id INTEGER PRIMARY KEY, time INTEGER DEFAULT 0, lat DOUBLE DEFAULT 0.0, lng DOUBLE DEFAULT 0.0, radius INTEGER DEFAULT 0);");
                        db.execSQL("CREATE INDEX place_time ON place ( time );");
                        // fall through
                    case 18:
                        statusMsg = "upgrade db v18=>v19";
                        db.execSQL("ALTER TABLE pkg ADD COLUMN vcode INTEGER DEFAULT 0");
                        // Both pkg and install gain vcode in this step; onCreate's tables already
                        // include it.
                        db.execSQL("ALTER TABLE install ADD COLUMN vcode INTEGER DEFAULT 0");
                        // fall through
                    case 19:
                        statusMsg = "upgrade db v19=>v20";
                        // Adds any built-in categories that the v16 seeding didn't insert,
                        // skipping cids that already have a row.
                        insertMissingCategories(db);
                        // fall through
                    case 20:
                        statusMsg = "upgrade db v20=>v21";
                        db.execSQL("ALTER TABLE h_usage ADD COLUMN shu_time INTEGER DEFAULT 2147483647");
                        break;

                    default:
                        break;
                }
            } catch (Throwable e) {
                // Catching the Throwable lets onUpgrade return normally, so the steps before the
                // failing one stay applied and the rest are skipped.
                Diagnostics2.logThrowable(context, statusMsg, e, false);
            }
            // Returning here keeps the step-by-step path from falling into the drop-and-rebuild
            // path below.
            return;
        }

        // Database is at or above version 21, drop and recreate all tables
        db.execSQL("DROP TABLE IF EXISTS pkg");
        // Dropping a table also drops its indexes, so these index drops usually find nothing; IF
        // EXISTS keeps them from failing.
        db.execSQL("DROP INDEX IF EXISTS pkg_type");
        db.execSQL("DROP TABLE IF EXISTS install");
        db.execSQL("DROP INDEX IF EXISTS install_time");
        db.execSQL("DROP INDEX IF EXISTS install_pid");
        db.execSQL("DROP TABLE IF EXISTS usage");
        db.execSQL("DROP INDEX IF EXISTS usage_pid_time");
        db.execSQL("DROP TABLE IF EXISTS h_usage");
        db.execSQL("DROP INDEX IF EXISTS h_usage_pid");
        db.execSQL("DROP TABLE IF EXISTS h_usage_cat");
        db.execSQL("DROP INDEX IF EXISTS h_usage_cat_cid");
        db.execSQL("DROP TABLE IF EXISTS checky");
        db.execSQL("DROP INDEX IF EXISTS checky_time");
        db.execSQL("DROP TABLE IF EXISTS act");
        db.execSQL("DROP INDEX IF EXISTS act_time");
        db.execSQL("DROP TABLE IF EXISTS cat");
        db.execSQL("DROP INDEX IF EXISTS cat_cid");
        db.execSQL("DROP TABLE IF EXISTS place");
        db.execSQL("DROP INDEX IF EXISTS place_time");
        // Rebuilds the full v21 schema and reseeds the categories; all earlier rows are gone.
        onCreate(db);
    }

    /**
     * Adds act.dur, then walks rows newest first and sets each zero dur to the gap until the next
     * newer row's time; the newest row keeps 0. For example, times 500, 300 and 100 give the 300
     * row and the 100 row a dur of 200 each.
     */
    public void backfillActDuration(SQLiteDatabase db) {
        String TAG_UPGRADE = "_UpgradeTo10";
        SQLiteStatement updateStmt = null;

        Context context = appContext;

        // This runs outside the try, so a failure here propagates to onUpgrade's catch.
        db.execSQL("ALTER TABLE act ADD COLUMN dur INTEGER DEFAULT 0");

        Cursor cursor = null;
        try {
            String table = "act";
            String[] columns = new String[] { "_id", "time", "dur" };
            String where = null;
            String[] whereArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = "time DESC";
            String limit = null;

            cursor = db.query(table, columns, where, whereArgs, groupBy, having, orderBy, limit);
            // An empty act table skips the transaction entirely.
            if (cursor != null && cursor.moveToFirst()) {
                long lastTime = 0L;
                int index = 0;

                try {
                    db.beginTransaction();
                    updateStmt = db.compileStatement("UPDATE act SET dur=? WHERE _id=?");

                    // Rows are newest first: each row's duration runs until the next newer row's time
                    do {
                        long rowId = cursor.getLong(0);
                        long time = cursor.getLong(1);
                        long dur = cursor.getLong(2);

                        // Rows that already have a nonzero dur, and gaps that aren't positive
                        // (such as equal timestamps), are left as they are; lastTime still
                        // advances to this row's time.
                        if (index >= 1 && dur == 0) {
                            long duration = lastTime - time;
                            if (duration > 0) {
                                try {
                                    updateStmt.bindLong(1, duration);
                                    updateStmt.bindLong(2, rowId);
                                    updateStmt.execute();
                                } catch (Exception e) {
                                    // A row whose update fails is logged and skipped, and the loop
                                    // carries on inside the same transaction.
                                    Diagnostics2.logThrowable(context, TAG_UPGRADE + ".update.execute", e, false);
                                }
                            }
                        }

                        index++;
                        lastTime = time;
                    } while (cursor.moveToNext());

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Diagnostics2.logThrowable(context, TAG_UPGRADE + ".update", e, false);
                } finally {
                    try {
                        cursor.close();
                        // endTransaction commits only if setTransactionSuccessful ran, so an
                        // exception that leaves the loop rolls back every update.
                        db.endTransaction();
                        if (updateStmt != null) {
                            updateStmt.close();
                        }
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, TAG_UPGRADE + ".end", e, false);
                    }
                }
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, TAG_UPGRADE + ".query", e, false);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
