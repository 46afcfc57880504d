/*
 * Reads a backup zip of CSV files back into the usage database, with one restorer method per file
 * and restoreArchive calling them in a fixed order. Each CSV method skips rows until its
 * column-name header, then parses each data row and writes it. Every 500 written rows are
 * committed, so earlier work stays even if a later row fails. Old ids from the backup are mapped
 * to the ids the database now assigns: categories fill categoryIds and packages fill packageIds,
 * and later files translate their ids through these maps. Progress goes out as broadcasts to this
 * app, per-row messages go to an ImportLogger, and errors go to the ExportHelper log.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.MutableScatterMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Holds the id maps and counters of one restore run. restoreArchive resets them under the instance
 * lock before each run, and the per-file methods that use the maps expect them to be set the way
 * restoreArchive sets them.
 */
public final class BackupRestorer {
    /**
     * Restore progress broadcast (RestoreAppDataWnd listens): "st" 1 started with the file in "fn";
     * 2 progress "mac" of "mat" stages, item "mic" of "mit" (Integer.MAX_VALUE = count only);
     * 3 done, "fn" the file and "suc" whether it worked.
     */
    public static final String ACTION_PROGRESS = BackupRestorer.class.getName() + ".su";

    /**
     * Maps a package id read from pkgs.csv (boxed Long key) to the id restorePackages got back
     * from the database (Long value). Installs, usage, high usage and activity rows look up their
     * package here. The keys must stay boxed as Long, because a lookup with an Integer key never
     * equals a Long key and would miss.
     */
    public Map packageIds;
    /**
     * Maps a backup category id (Integer key) to the id now in use (Integer value).
     * restoreCategories first seeds it with the built-in ids mapped to themselves, then adds each
     * restored custom category; restorePackages and restoreHighCategoryUsage read it afterwards.
     */
    public Map categoryIds;
    /**
     * Stage number of the current run, from 1 to 12, raised by restoreArchive before each file.
     * Every broadcastProgress call sends it as "mac", including the per-row calls made from inside
     * the file methods.
     */
    public int progress;
    /**
     * Running count of rows and icons written in this run. restoreArchive takes a snapshot before
     * each file and reports the difference: for example, 40 before and 95 after pkgs.csv gives "55
     * records restored". restoreArchive also returns this total.
     */
    public int restoredCount;
    /**
     * Backup format version taken from version.csv, -1 until read. restoreArchive compares it
     * against thresholds to decide whether a missing file is an error or only a note.
     */
    public int version;

    /**
     * Scans rows until the first single-column row that starts with "version=", strips that text
     * and parses the rest, so "version=12" gives 12. Values from 1 to 14 are stored in the version
     * field and return true. No such row, a non-number, zero, a negative value or a value above 14
     * all leave the field alone and return false, with the reason written to the ExportHelper log.
     */
    public final boolean restoreVersion(Context context, BufferedInputStream stream, ImportLogger logger) {
        boolean ok = false;

        CsvReader reader = null;
        try {
            reader = new CsvReader(new InputStreamReader(stream));

            // This local shadows the field; the field is written only after the value passes both
            // range checks below.
            int version = -1;
            final String K = "version=";

            String[] row;
            while ((row = reader.readNext()) != null) {
                // Wider rows, and single-column rows with other text, are passed over. The scan
                // stops at the first matching row, even when its number turns out to be bad.
                if (row.length == 1 && row[0].startsWith(K)) {
                    // replace removes every occurrence of the text, not only the leading one, so
                    // "version=version=3" still parses to 3.
                    row[0] = row[0].replace(K, "");
                    try {
                        version = Integer.parseInt(row[0]);
                        break;
                    }
                    catch (NumberFormatException e) {
                        break;
                    }
                }
            }

            // -1 remains when no row matched or parsing failed, and a 0 read from the file also
            // lands in this branch.
            if (version <= 0) {
                ExportHelper.appendLog("failed to find version information");
            }
            else {
                if (version <= 14) {
                    this.version = version;
                    ok = true;
                    reportProgress(context, "version " + version + " ok", logger);
                }
                else {
                    ExportHelper.appendLog("version " + version + " does not support");
                    ExportHelper.appendLog("latest supported version is 14");
                }
            }
        }
        catch (Throwable t) {
            ExportHelper.appendLog("restore version error=" + t);
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    // A failed close turns an accepted version into a false result, even though
                    // the field was already set.
                    ok = false;
                    ExportHelper.appendLog("restore version error=" + e);
                }
            }
        }

        return ok;
    }

    /**
     * Restores categories.csv: after a "cid" header, each row is an id, a name and a built-in
     * flag. UsageDb.restoreCategory reports through params: params[0] holds the id now in use and
     * params[1] a result code, where 0 fails the row, 1 means ignored and 2 means written. Custom
     * categories enter categoryIds under their backup id, so packages and high category usage can
     * translate them. The method returns true only when the whole file was read and no data row
     * failed.
     */
    public final boolean restoreCategories(Context context,
                                           SQLiteDatabase database,
                                           BufferedInputStream stream,
                                           ImportLogger logger) {
        // The first 11 built-in ids are entered as identity mappings before any row is read, so a
        // package naming a built-in category resolves even when its row here is marked built-in or
        // fails. These entries exist only when this method runs; if it is never called, the map
        // stays empty.
        int[] builtInCatIds = UsageDatabaseHelper.categoryIds();
        // built-in categories map to themselves
        for (int i = 0; i < 11; i++) {
            int id = builtInCatIds[i];
            categoryIds.put(id, Integer.valueOf(id));
        }

        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            // All row writes share this transaction until 500 have counted; then it is committed
            // and a new one is started at the batch check at the end of the loop.
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean colChecked = false;
                String[] row;
                // Reused for every row as the two output slots of UsageDb.restoreCategory.
                Object[] params = new Object[2];

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;
                    int catId = 0;
                    int oldCatId = 0;
                    boolean builtIn = true;

                    messageBuilder.setLength(0);
                    messageBuilder.append("Category line #").append(lineIndex).append(": ");

                    // Blank lines and single-field lines are skipped before the column-count
                    // check, so they never end the read.
                    if (row.length <= 1) continue;
                    else if (row.length == 3) {
                        // Until the header has been seen, 3-column rows are only checked for "cid"
                        // in the first field and are never restored.
                        if (colChecked) {
                            try {
                                oldCatId = Integer.parseInt(row[0]);
                                catId = oldCatId;
                                final String catName = row[1];
                                if (!TextUtils.isEmpty(catName)) {
                                    messageBuilder.append(catName).append(' ');
                                    // The item count goes out with Integer.MAX_VALUE as its
                                    // maximum, so the listener shows a running count rather than a
                                    // fraction of a known total.
                                    broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                                    // Any non-zero flag marks the category as built-in. A flag
                                    // that is not a number throws here and fails only this row.
                                    builtIn = Integer.parseInt(row[2]) != 0;
                                    UsageDb.restoreCategory(context, database, catId, catName, builtIn, params);
                                    // The database may hand back a different id than the backup's;
                                    // for example, backup #12 may come back as #15.
                                    catId = (Integer) params[0];
                                    rt = (Integer) params[1];
                                    if (rt == 0) {
                                        throw new IllegalArgumentException("failed to restore " + catName);
                                    }
                                    // Built-in rows are not added here; the identity entries
                                    // seeded at the start cover the built-in ids. A custom row
                                    // with old #12 and new #15 puts 12 -> 15.
                                    if (!builtIn) this.categoryIds.put(oldCatId, Integer.valueOf(catId));
                                }
                                else {
                                    throw new IllegalArgumentException("category name is empty");
                                }
                            }
                            catch (Throwable t) {
                                // A parse or restore error fails only this row: it goes to the
                                // ExportHelper log, is counted and later to the import log, and
                                // the loop goes on. One bad row makes the method return false but
                                // does not stop later rows.
                                messageBuilder.append("error, ").append(t);
                                ExportHelper.appendLog(messageBuilder.toString());
                                ++failCount;
                                rt = 0;
                            }
                        }
                        else {
                            if ("cid".equals(row[0])) colChecked = true;
                            continue;
                        }
                    }
                    else {
                        // Any row with a column count other than 3, header rows included, leaves
                        // the loop through the outer catch. The rest of the file is not read and
                        // the method returns false, but rows already counted in the batch are
                        // still committed below.
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }

                    // Only written rows (code 2) raise restoredCount and the batch count; ignored
                    // rows (code 1) add only a note to the message.
                    if (rt == 2) {
                        ++this.restoredCount;
                        ++batchCount;
                        messageBuilder.append("all restored");
                    }
                    else if (rt == 1) {
                        messageBuilder.append("ignored");
                    }

                    // A full message looks like "Category line #4: Work all restored, #12 > #15".
                    // The arrow part appears only when the id changed.
                    if (rt != 0) {
                        messageBuilder.append(", #").append(oldCatId);
                        if (oldCatId != catId) {
                            messageBuilder.append(" > #").append(catId);
                        }
                    }

                    // Ignored rows are not written to the import log. Failed rows are, after also
                    // going to the ExportHelper log.
                    if (rt != 1) logger.log(messageBuilder.toString());

                    // After 500 written rows, the work so far is committed and a fresh transaction
                    // is opened. A 1200-row file therefore commits at 500 and at 1000, and the
                    // last 200 at the end. A later failure does not undo earlier batches.
                    if (batchCount == 500) {
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        database.beginTransaction();
                        batchCount = 0;
                    }
                }

                // Reached only when the whole file was read; an exception out of the loop leaves
                // ok false.
                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore category error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore category error=" + e);
                    }
                }
            }

            // The open transaction is marked for commit when it holds written rows, even if the
            // read stopped with an error. When the count is 0, the transaction is ended without
            // being marked, so nothing done in it since the last batch commit is kept.
            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            // Catches a failure of the first beginTransaction or of the final
            // setTransactionSuccessful. Errors inside the row loop, including the batch commits,
            // are handled by the inner catch.
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore category error=" + e);
        }
        finally {
            try {
                // Ends the current transaction on every path; it commits only if it was marked
                // successful. A failure here also makes the result false.
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore category error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores pkgs.csv: after a "pid" header come rows of 8 to 12 columns. They hold an id, a
     * name, two more text fields, time used, three integer fields and a URL-encoded label, then
     * optional trailing fields. Each row's category is translated through categoryIds, the row
     * goes to UsageDb.restorePkg, and the old-to-new id pair is stored in packageIds. Result codes
     * are 0 failed, 1 ignored, 2 fully written and 3 partly written.
     */
    public final boolean restorePackages(Context context,
                                         SQLiteDatabase database,
                                         BufferedInputStream stream,
                                         ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                String[] row;
                Object[] rest = new Object[2];

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;
                    long pkgId = -1, oldPkgId = -1;

                    messageBuilder.setLength(0);
                    messageBuilder.append("Package line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // The column count is checked before the header test. A header row with fewer
                    // than 8 or more than 12 fields therefore ends the whole read with a false
                    // result.
                    if (row.length < 8 || row.length > 12) {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }

                    // Rows of valid width that come before the "pid" header are dropped without
                    // being parsed.
                    if (!readColHeader) {
                        if ("pid".equals(row[0])) readColHeader = true;
                        continue;
                    }

                    try {
                        oldPkgId = Long.parseLong(row[0]);
                        pkgId = oldPkgId;
                        final String pkgName = row[1];
                        if (!TextUtils.isEmpty(pkgName)) {
                            messageBuilder.append(pkgName).append(' ');
                            broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                            final String cloudPkgName = row[2];
                            final String impkg = row[3];
                            final long timeUsed = Long.parseLong(row[4]);
                            final int bkfg = Integer.parseInt(row[5]);
                            final int verCode = Integer.parseInt(row[6]);
                            String loliLabel = row[7];
                            if (!TextUtils.isEmpty(loliLabel)) {
                                // Only non-empty labels are decoded: "A%20b" becomes "A b". A
                                // malformed percent escape throws and fails the row.
                                loliLabel = URLDecoder.decode(loliLabel, "UTF-8");
                            }
                            // Shorter rows take defaults for the missing trailing fields. An
                            // 8-column row gives an action count of 0, backup flag -1, category -1
                            // and count 0. Each extra column fills one more of these fields, in
                            // that order.
                            final long actCount = (row.length >= 9) ? Long.parseLong(row[8]) : 0;
                            final int shouldBackup = (row.length >= 10) ? Integer.parseInt(row[9]) : -1;
                            final int catId = (row.length >= 11) ? Integer.parseInt(row[10]) : -1;
                            final long count = (row.length >= 12) ? Long.parseLong(row[11]) : 0;
                            int curCatId = catId;
                            // When the map has no entry for the id, the id is passed on as read.
                            // When the id maps to a different one, say 12 to 15, the new id is
                            // used and the message notes "category #12 > #15".
                            Integer theCurCatId = (Integer) this.categoryIds.get(catId);
                            // theCurCatId is unboxed for the comparison, so values are compared,
                            // not object references.
                            if (theCurCatId != null && theCurCatId != catId) {
                                curCatId = theCurCatId;
                                messageBuilder.append(", category #").append(catId).append(" > #").append(curCatId).append(", ");
                            }
                            UsageDb.restorePkg(database,
                                    pkgName,
                                    cloudPkgName,
                                    impkg,
                                    count,
                                    timeUsed,
                                    verCode,
                                    loliLabel,
                                    actCount,
                                    shouldBackup,
                                    curCatId,
                                    rest);
                            // rest[0] carries the package id the database now uses and rest[1] the
                            // result code.
                            pkgId = (Long) rest[0];
                            rt = (Integer) rest[1];
                            if (rt == 0) {
                                throw new IllegalArgumentException("failed to restore " + pkgName);
                            }
                            // Stored for ignored and partly written rows as well as fully written
                            // ones, because any non-zero code reaches this point. Later files can
                            // therefore find every package that did not fail.
                            this.packageIds.put(oldPkgId, pkgId);
                        }
                        else {
                            // A row with an empty package name is skipped without a log line or a
                            // failure count; the continue jumps past the result handling.
                            continue;
                        }
                    }
                    catch (Throwable t) {
                        messageBuilder.append("error, ").append(t);
                        ExportHelper.appendLog(messageBuilder.toString());
                        ++failCount;
                        rt = 0;
                    }

                    if (rt == 2) {
                        ++this.restoredCount;
                        ++batchCount;
                        messageBuilder.append("all restored");
                    }
                    else if (rt == 3) {
                        ++this.restoredCount;
                        ++batchCount;
                        messageBuilder.append("partial restored");
                    }
                    else if (rt == 1) {
                        messageBuilder.append("ignored");
                    }

                    if (rt != 0) {
                        messageBuilder.append(", #").append(oldPkgId);
                        if (oldPkgId != pkgId) {
                            messageBuilder.append(" > #").append(pkgId);
                        }
                    }

                    if (rt != 1) logger.log(messageBuilder.toString());

                    // Same 500-row commit point as for categories; both fully and partly written
                    // rows advance it.
                    if (batchCount == 500) {
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        database.beginTransaction();
                        batchCount = 0;
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore pkg error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore pkg error=" + e);
                    }
                }
            }

            // As for categories, the last batch is committed only when it holds written rows.
            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore pkg error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore pkg error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores usage.csv: after a "pid" header, each row is an old package id, total, last time
     * and count, plus a backup flag in 5-column rows that defaults to 0. Each old id is translated
     * through packageIds, so this file depends on pkgs.csv having run. Result codes from
     * UsageDb.restoreUsage: 0 fails the row, 1 is ignored and not logged, 2 is written and
     * counted.
     */
    public final boolean restoreUsage(Context context,
                                      SQLiteDatabase database,
                                      BufferedInputStream stream,
                                      ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                String[] row;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;
                    long oldPkgId, pkgId;

                    messageBuilder.setLength(0);
                    messageBuilder.append("Usage line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // Only 4- and 5-column rows are read. Any other width, header included, stops
                    // the read through the outer catch and makes the method return false.
                    if (row.length == 4 || row.length == 5) {
                        if (!readColHeader) {
                            if ("pid".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            oldPkgId = Long.parseLong(row[0]);
                            final long total = Long.parseLong(row[1]);
                            final long lastTime = Long.parseLong(row[2]);
                            final int count = Integer.parseInt(row[3]);
                            final int shouldBackup = (row.length >= 5) ? Integer.parseInt(row[4]) : 0;
                            Long curPkgId = (Long) packageIds.get(oldPkgId);
                            // A missing mapping or a negative stored id fails this row but not the
                            // rest of the file.
                            if (curPkgId != null && curPkgId >= 0) {
                                pkgId = curPkgId;
                                messageBuilder.append("pid ").append(pkgId).append(' ');
                                broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                                rt = UsageDb.restoreUsage(database, pkgId, total, lastTime, count, shouldBackup);
                                if (rt == 0) {
                                    throw new IllegalArgumentException("failed to restore row, pkg id=" + pkgId);
                                }
                            }
                            else {
                                throw new IllegalArgumentException("failed to get cur pkg id for " + oldPkgId);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        // Written rows are logged with "all restored" and failures with their
                        // error. Ignored rows leave no line in the import log.
                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        // Only written rows advance the batch, so 500 ignored rows never trigger a
                        // commit.
                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore usage error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore usage error=" + e);
                    }
                }
            }

            // When the last partial batch is empty, for example because every row was ignored, the
            // transaction ends unmarked.
            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore usage error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore usage error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores high_usage.csv: after a "pid" header, each row is an old package id, a limit, a
     * last time and, in 4-column rows, a top value. The h_usage table is emptied once, just before
     * the first row whose package resolves, so the backup replaces its contents rather than adding
     * to them. A file with no resolvable row never runs the delete. Result codes are handled as in
     * restoreUsage.
     */
    public final boolean restoreHighUsage(Context context,
                                          SQLiteDatabase database,
                                          BufferedInputStream stream,
                                          ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                long oldPkgId, pkgId;
                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                // Stays true until the first resolved row has triggered the delete, so the delete
                // runs at most once per call.
                boolean clean = true;
                String[] row;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;

                    messageBuilder.setLength(0);
                    messageBuilder.append("High usage line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    if (row.length == 3 || row.length == 4) {
                        if (!readColHeader) {
                            if ("pid".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            oldPkgId = Long.parseLong(row[0]);
                            final long limit = Long.parseLong(row[1]);
                            final long lastTime = Long.parseLong(row[2]);
                            // A 3-column row gives -1 for the missing top value.
                            final long top = (row.length >= 4) ? Long.parseLong(row[3]) : -1;
                            Long curPkgId = (Long) packageIds.get(oldPkgId);
                            if (curPkgId != null && curPkgId >= 0) {
                                pkgId = curPkgId;
                                messageBuilder.append("pid ").append(pkgId).append(' ');
                                broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                                // The delete runs inside the current transaction. It is committed
                                // with the first batch that holds a written row; if no row after
                                // it is written, the transaction ends unmarked and the table keeps
                                // its old rows.
                                if (clean) {
                                    // clear the table once, before the first restored row
                                    database.execSQL("DELETE FROM h_usage");
                                    clean = false;
                                }
                                // The argument order differs from the column order: limit, then
                                // top, then last time.
                                rt = UsageDb.restoreHighUsage(database, pkgId, limit, top, lastTime);
                                if (rt == 0) {
                                    throw new IllegalArgumentException("failed to restore row, pkg id=" + pkgId);
                                }
                            }
                            else {
                                throw new IllegalArgumentException("failed to get cur pkg id for " + oldPkgId);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                // As in the other stages, a single failed row makes the result false while the
                // other rows stay written.
                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore high_usage error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore high_usage error=" + e);
                    }
                }
            }

            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore high_usage error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore high_usage error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores high_cat_usage.csv: after a "cid" header, each row is an old category id, a total
     * and a last time, in exactly 3 columns. The old id goes through categoryIds, so this file
     * depends on categories.csv. When categories.csv was absent, even the built-in entries are
     * missing, because they are seeded only inside restoreCategories, and every row here fails.
     * h_usage_cat is emptied once, before the first resolved row.
     */
    public final boolean restoreHighCategoryUsage(Context context,
                                                  SQLiteDatabase database,
                                                  BufferedInputStream stream,
                                                  ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                int oldCatId, catId;
                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                String[] row;
                boolean clean = true;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;

                    messageBuilder.setLength(0);
                    messageBuilder.append("High category usage line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // Any width other than 3, header included, stops the read and returns false.
                    if (row.length == 3) {
                        if (!readColHeader) {
                            if ("cid".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            oldCatId = Integer.parseInt(row[0]);
                            final long total = Long.parseLong(row[1]);
                            final long lastTime = Long.parseLong(row[2]);
                            Integer curCatId = (Integer) this.categoryIds.get(oldCatId);
                            // Unlike the package lookups, any mapped value is accepted here,
                            // negative ones included.
                            if (curCatId != null) {
                                catId = curCatId;
                                messageBuilder.append("cid ").append(catId).append(' ');
                                broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                                // As with h_usage, the delete belongs to the open transaction and
                                // is kept only once a written row in the same transaction is
                                // committed.
                                if (clean) {
                                    // clear the table once, before the first restored row
                                    database.execSQL("DELETE FROM h_usage_cat");
                                    clean = false;
                                }
                                // The database is passed last here, while restoreHighUsage takes
                                // it first.
                                rt = UsageDb.restoreHighCatUsage(catId, total, lastTime, database);
                                if (rt == 0) {
                                    throw new IllegalArgumentException("failed to restore row, category id #" + catId);
                                }
                            }
                            else {
                                throw new IllegalArgumentException("failed to get cur category id for #" + oldCatId);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore high_cat_usage error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore high_cat_usage error=" + e);
                    }
                }
            }

            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore high_cat_usage error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore high_cat_usage error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores checky.csv: after a "time" header, each row is a time, a category id and a
     * foreground value, in exactly 3 columns. The category id goes to UsageDb.restoreChecky
     * exactly as read, without a lookup in either id map. Result codes are handled as in the other
     * row stages.
     */
    public final boolean restoreChecky(Context context,
                                       SQLiteDatabase database,
                                       BufferedInputStream stream,
                                       ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                String[] row;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;

                    messageBuilder.setLength(0);
                    messageBuilder.append("Checky line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // Any width other than 3, header included, stops the read through the outer
                    // catch.
                    if (row.length == 3) {
                        if (!readColHeader) {
                            if ("time".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            final long time = Long.parseLong(row[0]);
                            final int catId = Integer.parseInt(row[1]);
                            final long foreground = Long.parseLong(row[2]);
                            messageBuilder.append("time ").append(time).append(' ');
                            broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                            // The argument order is category id, time, value, then database, which
                            // differs from the column order.
                            rt = UsageDb.restoreChecky(catId, time, foreground, database);
                            if (rt == 0) {
                                throw new IllegalArgumentException("failed to restore row: time=" + time);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore checky error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore checky error=" + e);
                    }
                }
            }

            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore checky error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore checky error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores place.csv: after a "time" header, each row is a time, a latitude, a longitude and
     * an integer accuracy, in exactly 4 columns. No id map is used. A latitude such as "51.5"
     * parses as a double, but an accuracy written with a decimal point, such as "12.0", fails
     * Integer.parseInt and so fails its row.
     */
    public final boolean restorePlaces(Context context,
                                       SQLiteDatabase database,
                                       BufferedInputStream stream,
                                       ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                String[] row;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;

                    messageBuilder.setLength(0);
                    messageBuilder.append("Place line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // Any width other than 4, header included, stops the read and returns false.
                    if (row.length == 4) {
                        if (!readColHeader) {
                            if ("time".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            final long time = Long.parseLong(row[0]);
                            final double lat = Double.parseDouble(row[1]);
                            final double lng = Double.parseDouble(row[2]);
                            final int acc = Integer.parseInt(row[3]);
                            messageBuilder.append("time ").append(time).append(' ');
                            broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                            // A time, latitude and longitude go in with the accuracy; codes 0, 1
                            // and 2 are handled like the other stages.
                            rt = UsageDb.restorePlace(database, time, lat, lng, acc);
                            if (rt == 0) {
                                throw new IllegalArgumentException("failed to restore row, time=" + time);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore place error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore place error=" + e);
                    }
                }
            }

            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore place error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore place error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores battery.csv without the database handle. After a "time" header, each 3-column row
     * is time, state flags and battery percent (BackupExporter.backupBattery). Valid rows are
     * collected in a BatterySamples and merged into the power log (PackageRegistry.restoreSamples)
     * after reading ends.
     */
    public final boolean restoreBattery(Context context,
                                        BufferedInputStream stream,
                                        ImportLogger logger) {
        CsvReader reader = null;
        // Declared outside the try so the finally block can hand over whatever was collected, even
        // after a failure.
        BatterySamples param = null;
        boolean ok = false;

        // The inner try handles reading. The outer catch only sees an exception thrown from the
        // finally block, such as one from restoreSamples.
        try {
            try {
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);

                param = new BatterySamples();
                reader = new CsvReader(new InputStreamReader(stream));
                String[] row;
                int lineIndex = 0;
                int inserted;
                boolean readColHeader = false;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;
                    messageBuilder.setLength(0);
                    messageBuilder.append("Battery line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    if (row.length == 3) {
                        if (!readColHeader) {
                            if ("time".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            long time = Long.parseLong(row[0]);
                            int flags = Integer.parseInt(row[1]);
                            // The percent is parsed as a byte, so values outside -128 to 127 fail
                            // the row.
                            byte level = Byte.parseByte(row[2]);
                            messageBuilder.append("time ").append(time).append(' ');
                            broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);

                            // Duplicate times keep only the first row: two rows with the same time
                            // add one sample, and the second is dropped without a log line.
                            if (param.timeSet.contains(time)) {
                                inserted = 1;
                            }
                            else {
                                // The four adds keep the lists index-aligned, so sample i is
                                // times[i], levels[i] and scales[i].
                                param.times.add(time);
                                param.levels.add(flags);
                                param.scales.add(level);
                                param.timeSet.add(time);
                                inserted = 2;
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            inserted = 0;
                        }

                        // There is no batch counter here, since the loop only fills memory and
                        // writes nothing to a database.
                        if (inserted == 2) {
                            ++this.restoredCount;
                            messageBuilder.append("all restored");
                        }
                        else if (inserted == 1) {
                            // Duplicate rows skip the log call; written and failed rows reach it.
                            continue;
                        }

                        logger.log(messageBuilder.toString());
                    }
                    else {
                        // Any width other than 3, header included, ends the read. The samples
                        // gathered so far are still handed over in finally.
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore battery error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore battery error=" + e);
                    }
                }

                // Runs in finally, so samples read before a wrong-width row or another error are
                // still merged. The method can return false after some samples were applied.
                if (param != null) PackageRegistry.getInstance().restoreSamples(param.times, param.levels, param.scales);
            }
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore battery error=" + e);
        }

        return ok;
    }

    /**
     * Restores installs.csv: after a "pid" header, each row is an old package id, a text prefix,
     * an installed flag, a last time and, in 5-column rows, a last ping time that defaults to 0.
     * The package id must resolve to a non-negative id in packageIds, so this file depends on
     * pkgs.csv.
     */
    public final boolean restoreInstalls(Context context,
                                         SQLiteDatabase database,
                                         BufferedInputStream stream,
                                         ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                reader = new CsvReader(new InputStreamReader(stream));

                long oldPkgId, pkgId;
                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                boolean readColHeader = false;
                String[] row;

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;

                    messageBuilder.setLength(0);
                    messageBuilder.append("Install line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // Widths outside 4 to 5, header included, stop the read and make the method
                    // return false.
                    if (row.length >= 4 && row.length <= 5) {
                        if (!readColHeader) {
                            if ("pid".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            oldPkgId = Long.parseLong(row[0]);
                            String prefix = row[1];
                            final int installed = Integer.parseInt(row[2]);
                            final long lastTime = Long.parseLong(row[3]);
                            final long lastPingTime = (row.length >= 5) ? Long.parseLong(row[4]) : 0;
                            Long curPkgId = (Long) packageIds.get(oldPkgId);
                            if (curPkgId != null && curPkgId >= 0) {
                                pkgId = curPkgId;
                                messageBuilder.append("pid ").append(pkgId).append(' ');
                                broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                                // The argument order differs from the column order: ping time
                                // comes before the installed flag, and last time comes last.
                                rt = UsageDb.restoreInstall(database, pkgId, prefix, lastPingTime, installed, lastTime);
                                if (rt == 0) {
                                    throw new IllegalArgumentException("failed to restore row, pkg id=" + pkgId);
                                }
                            }
                            else {
                                throw new IllegalArgumentException("failed to get cur pkg id for " + oldPkgId);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore install error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore install error=" + e);
                    }
                }
            }

            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore install error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore install error=" + e);
            }
        }

        return ok;
    }

    /**
     * Restores act.csv: after a "time" header come rows of 3 to 5 columns: time, event, package
     * id, an optional type value (default -1) and an optional add-on value (default 0). The event
     * and add-on are OR-ed into one value, so event 3 with add-on 256 gives 259. A negative
     * package id skips translation and is stored as -1; a non-negative one must resolve in
     * packageIds or the row fails.
     */
    public final boolean restoreActivities(Context context,
                                           SQLiteDatabase database,
                                           BufferedInputStream stream,
                                           ImportLogger logger) {
        CsvReader reader = null;
        boolean ok = false;
        int batchCount = 0;

        try {
            database.beginTransaction();

            try {
                int rt;
                int lineIndex = 0;
                int itemCount = 0;
                int failCount = 0;
                StringBuilder messageBuilder = new StringBuilder(256);
                String[] row;
                boolean readColHeader = false;

                reader = new CsvReader(new InputStreamReader(stream));

                while ((row = reader.readNext()) != null) {
                    ++lineIndex;
                    messageBuilder.setLength(0);
                    messageBuilder.append("Activity line #").append(lineIndex).append(": ");

                    if (row.length <= 1) {
                        continue;
                    }

                    // Widths outside 3 to 5, header included, stop the read through the outer
                    // catch.
                    if (row.length == 3 || row.length == 4 || row.length == 5) {
                        if (!readColHeader) {
                            if ("time".equals(row[0])) readColHeader = true;
                            continue;
                        }

                        try {
                            final long time = Long.parseLong(row[0]);
                            int event = Integer.parseInt(row[1]);
                            final String kPkgId = row[2];
                            final long pid = Long.parseLong(kPkgId);
                            final long typeInfo = (row.length >= 4) ? Long.parseLong(row[3]) : -1;
                            final int addon = (row.length >= 5) ? Integer.parseInt(row[4]) : 0;
                            long pkgId = -1;
                            // The lookup uses the long id, which is boxed as Long and so matches
                            // the keys stored by restorePackages.
                            if (pid >= 0) {
                                Long curPkgId = (Long) packageIds.get(pid);
                                if (curPkgId == null || curPkgId < 0) {
                                    throw new IllegalArgumentException("failed to get cur pkg id for " + pid);
                                }
                                pkgId = curPkgId;
                            }
                            messageBuilder.append("time ").append(time).append(' ');
                            broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++itemCount);
                            rt = UsageDb.restoreActivity(database, time, event | addon, pkgId, typeInfo);
                            if (rt == 0) {
                                throw new IllegalArgumentException("failed to restore row, time=" + time);
                            }
                        }
                        catch (Throwable t) {
                            messageBuilder.append("error, ").append(t);
                            ExportHelper.appendLog(messageBuilder.toString());
                            ++failCount;
                            rt = 0;
                        }

                        if (rt == 2) {
                            ++this.restoredCount;
                            ++batchCount;
                            messageBuilder.append("all restored");
                            logger.log(messageBuilder.toString());
                        }
                        else if (rt != 1) {
                            logger.log(messageBuilder.toString());
                        }

                        if (batchCount == 500) {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            database.beginTransaction();
                            batchCount = 0;
                        }
                    }
                    else {
                        throw new IllegalArgumentException("column number " + row.length + " is not correct, ignore it!");
                    }
                }

                ok = failCount == 0;
            }
            catch (Throwable t) {
                ExportHelper.appendLog("restore act error=" + t);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        ok = false;
                        ExportHelper.appendLog("restore act error=" + e);
                    }
                }
            }

            // one more activity row, stamped with the current time
            if (UsageDb.restoreActivity(database, System.currentTimeMillis(), 10, -1, 1) == 2) ++batchCount;
            // The extra row counts only toward the batch, not toward restoredCount. It is
            // attempted even when reading the file failed. When it returns 2, the transaction is
            // marked for commit even if the file added no written rows.
            if (batchCount > 0) database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ok = false;
            Diagnostics2.logThrowable(context, "", e, false);
            ExportHelper.appendLog("restore act error=" + e);
        }
        finally {
            try {
                database.endTransaction();
            }
            catch (Exception e) {
                ok = false;
                Diagnostics2.logThrowable(context, "", e, false);
                ExportHelper.appendLog("restore act error=" + e);
            }
        }

        return ok;
    }

    /**
     * Walks every entry of a zip stream, restores each file under "icon/" into the app's files
     * directory, and counts failures. Icons are copied from the stream's current position, so
     * restoreIcon must consume the current entry before getNextEntry moves on. Returns true when
     * no icon failed; an exception from the stream returns false.
     */
    public final boolean restoreIcons(Context context,
                                      ZipInputStream zipInputStream,
                                      ImportLogger logger) {
        StringBuilder messageBuilder = new StringBuilder(256);
        StringBuilder iconMessageBuilder = new StringBuilder(128);
        boolean ok = false;

        try {
            int failCount = 0;
            final String iconPrefix = "icon/";
            final int iconPrefixLength = iconPrefix.length();
            ZipEntry entry;
            String name;
            String iconName;
            int iconIndex = 0;

            while ((entry = zipInputStream.getNextEntry()) != null) {
                // The do-while(false) lets each continue leave only this entry. A continue in a
                // do-while jumps to the false condition and ends the block, and the outer while
                // then fetches the next entry.
                do {
                    if (entry.isDirectory()) continue;

                    name = entry.getName();
                    // Only names that start with "icon/" are restored; "icon/a.png", for example,
                    // becomes "a.png" in the files directory.
                    if (!name.startsWith(iconPrefix)) continue;

                    // skip entries that would resolve outside the files directory
                    try {
                        final File destDir = context.getFilesDir();
                        // Example: "icon/../x" gives "../x", which resolves to the parent of the
                        // files directory, fails the prefix test and is skipped.
                        final File outFile = new File(destDir, name.substring(iconPrefixLength));
                        final String temp1 = outFile.getCanonicalPath();
                        final String temp2 = destDir.getCanonicalPath();
                        // Canonical paths are compared, so ".." parts and symbolic links are
                        // resolved before the prefix test.
                        if (!temp1.startsWith(temp2)) continue;
                    }
                    catch (Throwable t) {
                        continue;
                    }

                    iconName = name.substring(iconPrefixLength);
                    // An entry named just "icon/", with nothing after the prefix, is skipped.
                    if (TextUtils.isEmpty(iconName)) continue;

                    // Stage 12 stays as "mac" while iconIndex counts the icons handled.
                    broadcastProgress(context, this.progress, Integer.MAX_VALUE, ++iconIndex);

                    if (restoreIcon(context, zipInputStream, iconName, iconMessageBuilder)) {
                        messageBuilder.setLength(0);
                        messageBuilder.append(iconName).append(" restored");
                        logger.log(messageBuilder.toString());
                        this.restoredCount++;
                    }
                    else if (iconMessageBuilder.length() != 0) {
                        ++failCount;
                        ExportHelper.appendLog(iconMessageBuilder.toString());
                    }
                } while (false);
            }

            ok = failCount == 0;
        }
        catch (Exception e) {
            ExportHelper.appendLog("restore icon error=" + e);
        }

        return ok;
    }

    /**
     * Runs one full restore of a backup zip and returns the number of records and icons written.
     * Under the instance lock it resets the maps and counters, signals the start and sets the
     * working flag file. It then restores the CSV entries in a fixed order, where any failure
     * aborts the rest; icons follow only if every CSV stage worked. Rows committed before an abort
     * stay in the database.
     */
    public final int restoreArchive(Context context, SQLiteDatabase database, String fileName) {
        // The logger is prepared before anything else, so the start messages below are recorded.
        ImportLogger logger = new ImportLogger(context);
        logger.prepare();
        String message;
        // Usage booking pauses while the restore runs (AppUsageTracker state -1); paired with
        // setActive(true) at the end of the method.
        AppUsageTracker.setActive(false);

        do {
            // Serialises restores on this instance; the maps and counters belong to the run that
            // holds the lock.
            synchronized (this) {
                this.version = -1;
                this.restoredCount = 0;
                // Fresh maps each run, so ids from an earlier archive never carry over. The 64 and
                // 512 are initial capacities, not limits.
                this.packageIds = new MutableScatterMap(64).asMutableMap();
                this.categoryIds = new MutableScatterMap(512).asMutableMap();
                boolean ok = false;
                File file = new File(fileName);
                final String name = file.getName();
                Intent intent = new Intent(ACTION_PROGRESS);
                // setPackage limits delivery to receivers in this app. The start broadcast carries
                // only the file name, while the final result carries the absolute path.
                intent.setPackage(context.getPackageName());
                intent.putExtra("st", 1);
                intent.putExtra("fn", name);
                UsageReportHelper.sendBroadcastSafely(context, intent);
                reportProgress(context, "restore " + file.getAbsolutePath(), logger);

                // The log is cleared after the start messages and before any stage, so it holds
                // only errors from this run.
                ExportHelper.clearLog();
                // When createWorkingFile returns false, the run ends with only a failure message
                // and none of the stages run.
                boolean flag = ExportHelper.createWorkingFile(context);

                if (flag) {
                    if (file.exists() && file.canRead()) {
                        this.progress = 0;

                        ZipFile zipFile = null;

                        try {
                            zipFile = new ZipFile(file);
                            ZipEntry zipEntry;
                            String entryName;
                            BufferedInputStream bis;
                            // Each stage throws on a missing required entry or a false result,
                            // which skips every later stage and leaves ok false. The
                            // do-while(false) only groups the sequence.
                            do {
                                // version.csv
                                broadcastProgress(context, ++this.progress, 1, 1);
                                entryName = "version.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry == null) {
                                    throw new FileNotFoundException("failed to find " + entryName);
                                }
                                bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                // Must run first, because the version checks for missing entries
                                // below read the field it sets.
                                if (!restoreVersion(context, bis, logger)) {
                                    throw new IllegalArgumentException("failed to restore " + entryName);
                                }

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // categories.csv
                                entryName = "categories.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                // Snapshot taken before the stage, so the message shows only this
                                // file's rows.
                                int preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreCategories(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        message = "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored";
                                    }
                                }
                                else {
                                    // Archives of version 10 and above must contain
                                    // categories.csv; for version 9, its absence is only reported
                                    // as "no categories.csv file".
                                    if (this.version >= 10) {
                                        throw new FileNotFoundException("failed to find " + entryName);
                                    }
                                    else {
                                        message = "no " + entryName + " file";
                                    }
                                }
                                reportProgress(context, message, logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // pkgs.csv
                                entryName = "pkgs.csv";
                                // Runs after categories because restorePackages translates
                                // category ids through categoryIds, and it fills packageIds for
                                // installs, usage, activities and high usage.
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restorePackages(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                }
                                else {
                                    // pkgs.csv, installs.csv and usage.csv are required at every
                                    // version.
                                    throw new FileNotFoundException("failed to find " + entryName);
                                }
                                reportProgress(context, "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored", logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // installs.csv
                                entryName = "installs.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreInstalls(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                }
                                else {
                                    throw new FileNotFoundException("failed to find " + entryName);
                                }
                                reportProgress(context, "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored", logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // usage.csv
                                entryName = "usage.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreUsage(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                }
                                else {
                                    throw new FileNotFoundException("failed to find " + entryName);
                                }
                                reportProgress(context, "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored", logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // checky.csv
                                entryName = "checky.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                // When checky.csv or act.csv is missing, the stage is skipped with
                                // no message, at any version.
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreChecky(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        reportProgress(context, "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored", logger);
                                    }
                                }


                                broadcastProgress(context, ++this.progress, 1, 1);

                                // act.csv
                                entryName = "act.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreActivities(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        reportProgress(context, "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored", logger);
                                    }
                                }


                                broadcastProgress(context, ++this.progress, 1, 1);

                                // high_usage.csv
                                entryName = "high_usage.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreHighUsage(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        message = "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored";
                                    }
                                }
                                else {
                                    // high_usage.csv is required from version 7 on; version 6
                                    // archives may lack it.
                                    if (this.version >= 7) {
                                        throw new FileNotFoundException("failed to find " + entryName);
                                    }
                                    else {
                                        message = "no " + entryName + " file";
                                    }
                                }
                                reportProgress(context, message, logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // high_cat_usage.csv
                                entryName = "high_cat_usage.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreHighCategoryUsage(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        message = "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored";
                                    }
                                }
                                else {
                                    // high_cat_usage.csv is required from version 11 on, and its
                                    // rows resolve only through categoryIds filled in the
                                    // categories stage.
                                    if (this.version >= 11) {
                                        throw new FileNotFoundException("failed to find " + entryName);
                                    }
                                    else {
                                        message = "no " + entryName + " file";
                                    }
                                }
                                reportProgress(context, message, logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // place.csv
                                entryName = "place.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restorePlaces(context, database, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        message = "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored";
                                    }
                                }
                                else {
                                    // place.csv is required from version 12 on.
                                    if (this.version >= 12) {
                                        throw new FileNotFoundException("failed to find " + entryName);
                                    }
                                    else {
                                        message = "no " + entryName + " file";
                                    }
                                }
                                reportProgress(context, message, logger);

                                broadcastProgress(context, ++this.progress, 1, 1);

                                // battery.csv
                                entryName = "battery.csv";
                                reportProgress(context, "restore " + entryName, logger);
                                preRestoredCount = this.restoredCount;
                                zipEntry = zipFile.getEntry(entryName);
                                if (zipEntry != null) {
                                    bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                    if (!restoreBattery(context, bis, logger)) {
                                        throw new IllegalArgumentException("failed to restore " + entryName);
                                    }
                                    else {
                                        message = "restore " + entryName + ", " + (this.restoredCount - preRestoredCount) + " records restored";
                                    }
                                }
                                else {
                                    // battery.csv is required from version 8 on, and its stage
                                    // writes through PackageRegistry instead of the database
                                    // handle.
                                    if (this.version >= 8) {
                                        throw new FileNotFoundException("failed to find " + entryName);
                                    }
                                    else {
                                        message = "no " + entryName + " file";
                                    }
                                }
                                reportProgress(context, message, logger);

                                // Reached only when all eleven CSV stages passed.
                                ok = true;
                            } while (false);
                        }
                        catch (Throwable t) {
                            // Any stage failure, missing entry or error opening the zip lands
                            // here, leaving ok false so the icon stage is skipped.
                            ExportHelper.appendLog("restore error=" + t);
                        }
                        finally {
                            if (zipFile != null) {
                                try {
                                    zipFile.close();
                                }
                                catch (IOException e) {
                                    ExportHelper.appendLog("restore error=" + e);
                                    // A failed close also turns the run into a failure and blocks
                                    // the icon stage.
                                    ok = false;
                                }
                            }
                        }

                        // Called after the zip is closed and before the icons, whether or not the
                        // CSV stages passed.
                        UsageDb.closeStatements(context);

                        if (ok) {
                            ZipInputStream zipInputStream = null;
                            do {
                                try {
                                    // Stage 12, which matches the fixed maximum of 12 sent as
                                    // "mat".
                                    broadcastProgress(context, ++this.progress, 1, 1);
                                    reportProgress(context, "restore icons", logger);
                                    int preRestoredCount = this.restoredCount;
                                    // The archive is opened again as a sequential stream, because
                                    // restoreIcons copies each entry from the stream's current
                                    // position.
                                    zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
                                    // icon
                                    if (!restoreIcons(context, zipInputStream, logger)) {
                                        throw new IllegalArgumentException("failed to restore icon");
                                    }
                                    else {
                                        reportProgress(context, "restore icon, " + (this.restoredCount - preRestoredCount) + " icons restored", logger);
                                    }
                                }
                                catch (Throwable t) {
                                    ExportHelper.appendLog("restore error=" + t);
                                    ok = false;
                                }
                                finally {
                                    if (zipInputStream != null) {
                                        try {
                                            zipInputStream.close();
                                        }
                                        catch (IOException e) {
                                            ExportHelper.appendLog("restore error=" + e);
                                            ok = false;
                                        }
                                    }
                                }
                            } while (false);
                        }

                        // The working flag file is removed under the class lock on every branch
                        // that created or tried to create it.
                        synchronized (BackupRestorer.class) {
                            ExportHelper.deleteWorkingFile(context);
                            message = ok ? "success" : "fail";
                        }
                        reportProgress(context, "restore " + message, logger);
                    }
                    else {
                        ExportHelper.appendLog(fileName + " does not exist or cannot be read!");
                        synchronized (BackupRestorer.class) {
                            ExportHelper.deleteWorkingFile(context);
                        }
                    }
                }
                else {
                    ExportHelper.appendLog("failed to set working flag file!");
                    synchronized (BackupRestorer.class) {
                        ExportHelper.deleteWorkingFile(context);
                    }
                }

                // Sent on every outcome. "suc" is true exactly when the ExportHelper log holds no result
                // message.
                broadcastFileResult(context, file.getAbsolutePath(), ExportHelper.getLog());
                // On success the loop ends here, releasing the lock. On failure it falls through,
                // and the collected ExportHelper log is also written to the import log.
                if (ok) break;
            }
            // Read after the lock is released; a null or empty log adds nothing.
            message = ExportHelper.getLog();
            if (!TextUtils.isEmpty(message)) {
                reportProgress(context, message, logger);
            }
            break;
        } while (false);

        // Runs on every outcome after the lock is released.
        // The session open before the restore is closed without booking it, then booking resumes.
        AppUsageTracker.getInstance().onForegroundChanged((android.content.ContextWrapper) context.getApplicationContext(), null, 0L, true, false);
        // The tracker is paused before the lock is taken and resumed only after it is released, so
        // no booking happens during any stage.
        AppUsageTracker.setActive(true);
        // Returned on every outcome, so a failed run still reports the rows it committed before
        // the abort.
        return this.restoredCount;
    }

    /**
     * Sends the message to both the Diagnostics2 event log and the import log. It is used for
     * stage messages, while per-row messages go only to the import log.
     */
    public static void reportProgress(Context context, String message, ImportLogger logger) {
        Diagnostics2.logEvent(context, message);
        logger.log(message);
    }

    /**
     * Broadcasts only to this app's package. "mat" is fixed at 12 stages. Stage changes pass 1 of
     * 1, and per-row calls pass Integer.MAX_VALUE with a running item number, for example stage 3,
     * item 40.
     */
    public static void broadcastProgress(Context context, int cur_progress, int max_progress, int cur_item) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("st", 2);
        intent.putExtra("mat", 12);
        intent.putExtra("mac", cur_progress);
        intent.putExtra("mit", max_progress);
        intent.putExtra("mic", cur_item);
        UsageReportHelper.sendBroadcastSafely(context, intent);
    }

    public static void broadcastFileResult(Context context, String fileName, String message) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("st", 3);
        intent.putExtra("fn", fileName);
        // Only a null message counts as success; any non-null text, even an empty one, reports
        // failure.
        intent.putExtra("suc", message == null);
        UsageReportHelper.sendBroadcastSafely(context, intent);
    }

    /**
     * Copies the current zip entry to files/<iconName> (where BackupExporter took the icon files
     * from), through a temp file. On failure the reason goes into message and false is returned.
     */
    static boolean restoreIcon(Context context, java.util.zip.ZipInputStream zip, String iconName, StringBuilder message) {
        message.setLength(0);
        final File dir = context.getFilesDir();
        final File target = new File(dir, iconName);
        final File temp = new File(dir, iconName + ".tmp");
        // Copying into "<name>.tmp" means a failed copy, deleted in the catch, leaves any existing
        // file under the real name untouched.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(temp)) {
            final byte[] buffer = new byte[8192];
            int n;
            // ZipInputStream.read returns -1 at the end of the current entry, which ends the copy
            // while the stream stays open for the next entry. An empty entry yields an empty icon
            // file.
            while ((n = zip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            temp.delete();
            message.append("restore icon ").append(iconName).append(" error=").append(e);
            return false;
        }
        // An existing icon is removed first, so the rename does not depend on replacing a file
        // that is already there.
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            message.append("restore icon ").append(iconName).append(": rename failed");
            return false;
        }
        return true;
    }

    /** Battery rows read from battery.csv: index-aligned time, flags and percent. */
    static final class BatterySamples {
        /**
         * Sample times, added in the same order as the flag and percent lists.
         */
        final java.util.ArrayList<Long> times = new java.util.ArrayList<>();
        /** The flag words (named levels in the row parser). */
        final java.util.ArrayList<Integer> levels = new java.util.ArrayList<>();
        /** The battery percents. */
        final java.util.ArrayList<Byte> scales = new java.util.ArrayList<>();
        /**
         * Holds every time already added to times, so duplicates are found with a set lookup
         * instead of a scan of the list.
         */
        final java.util.HashSet<Long> timeSet = new java.util.HashSet<>();
    }
}
