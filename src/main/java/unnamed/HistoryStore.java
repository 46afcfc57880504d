/*
 * Reads and rewrites a time-ordered history kept behind a content provider and mirrored in the
 * PackageRegistry singleton. Provider queries report any exception under a short tag and fall back
 * to a default value. sortByTime orders three parallel lists by time, installs them in the
 * registry, rewrites its queue file as 13-byte records and notifies observers. It holds the
 * registry lock throughout and the registry's writerLock while writing the file.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.lorsaza.gphone.uninstaller.db.DataProvider;

import java.util.ArrayList;
import kotlin.io.CloseableKt;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class HistoryStore {
    public static final Uri HISTORY_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/pwr_history");

    public static void loadHistory(Context ctx, UsageEventLogger callback) {
        UsageEvent result = new UsageEvent();
        try {
            // The event and the callback are handed to the writer that is passed into queryCount.
            BatteryRowWriter updater = new BatteryRowWriter(result, callback, (byte) 7);
            ContentBatchHelper.queryCount(ctx, HISTORY_URI, updater);
            // Timestamp, state flags and level are filled only after the query. The catch block
            // repeats the same steps, so the callback gets one event whether or not the query
            // fails.
            result.timestamp = System.currentTimeMillis();
            result.flags = PackageRegistry.computeStateFlags(0);
            result.level = (byte) (BatteryUtils.getBatteryLevel() * 100);
            callback.log(result);
        } catch (Exception e) {
            PlaceUtils.reportError("GetData", e);
            result.timestamp = System.currentTimeMillis();
            result.flags = PackageRegistry.computeStateFlags(0);
            result.level = (byte) (BatteryUtils.getBatteryLevel() * 100);
            callback.log(result);
        }
    }

    public static void sortByTime(MultiTypeHolder data) {
        int lstSize = ((ArrayList) data.first).size();
        // Bubble sort on the times in first, mirroring each swap in second and third so the three
        // lists stay aligned. A pass with no swap ends the sort early: times 5,3,4 become 3,4,5 in
        // one pass, and the next pass stops.
        for (int i = 0; i < lstSize - 1;++i) {
            boolean sorted = true;
            for (int j = 0; j < lstSize - i - 1;++j) {
                long lj = (Long) ((ArrayList) data.first).get(j);
                long lj1 = (Long) ((ArrayList) data.first).get(j + 1);
                if (lj > lj1) {
                    ((ArrayList) data.first).set(j, lj1);
                    ((ArrayList) data.first).set(j + 1, lj);
                    int iJ = (Integer) ((ArrayList) data.second).get(j);
                    ((ArrayList) data.second).set(j, (Integer) ((ArrayList) data.second).get(j + 1));
                    ((ArrayList) data.second).set(j + 1, (Integer) iJ);
                    byte bJ = (Byte) ((ArrayList) data.third).get(j);
                    ((ArrayList) data.third).set(j, (Byte) ((ArrayList) data.third).get(j + 1));
                    ((ArrayList) data.third).set(j + 1, (Byte) bJ);
                    sorted = false;
                }
            }
            if (sorted) {
                break;
            }
        }
        PackageRegistry history = PackageRegistry.getInstance();
        ArrayList times = (ArrayList) data.first;
        ArrayList values = (ArrayList) data.second;
        ArrayList flags = (ArrayList) data.third;
        // The registry's lists are emptied and refilled in place under its lock, and recalculate
        // runs before the file rewrite reads them.
        synchronized (history) {
            ((LinkedList) history.times).clear();
            ((LinkedList) history.values).clear();
            ((LinkedList) history.flags).clear();
            ((LinkedList) history.times).addAll(times);
            ((LinkedList) history.values).addAll(values);
            ((LinkedList) history.flags).addAll(flags);
            history.recalculate();
            synchronized (history.writerLock) {
                HistoryWriter writer = (HistoryWriter) history.queueFile;
                if (writer != null) {
                    writer.clear();
                    // Record layout: big-endian time in bytes 0-7, value from byte 8, flag in byte 12
                    byte[] record = new byte[13];
                    Iterator timeIterator = ((LinkedList) history.times).iterator();
                    Iterator valueIterator = ((LinkedList) history.values).iterator();
                    Iterator flagIterator = ((LinkedList) history.flags).iterator();
                    while (timeIterator.hasNext()) {
                        long time = (Long) timeIterator.next();
                        int value = (Integer) valueIterator.next();
                        byte flag = (Byte) flagIterator.next();
                        // Puts the low byte into each slot from index 7 down, so time 0x0102 sets
                        // byte 7 to 0x02 and byte 6 to 0x01 and leaves the higher bytes zero.
                        for (int k = 7; k >= 0; k--) {
                            record[k] = (byte) (int) (0xffL & time);
                            time >>= 8;
                        }
                        RecordCodec.putValue(record, value);
                        record[12] = flag;
                        ((HistoryWriter) history.queueFile).append(record);
                    }
                }
            }
            // Observers are notified while the registry lock is still held. The caller's three
            // lists and its fourth index are emptied afterwards, outside the lock.
            DataProvider.notifyChange(ObjectUtils.createDefault(), HISTORY_URI);
        }
        ((ArrayList) data.first).clear();
        ((ArrayList) data.second).clear();
        ((ArrayList) data.third).clear();
        ((HistoryIndex) data.fourth).clear();
    }

    /**
     * Returns the first column of the num query plus one. A missing cursor or an empty result
     * gives 1, and any exception is reported under GetDataCount and also gives 1.
     */
    public static int countEntries(Context ctx) {
        int cnt = 0;
        try {
            AppCursorFactory c = ProviderClientUtils.queryProvider(ctx, Uri.parse("content://com.lorsaza.gphone.uninstaller.data/pwr_history/num"),
                    null, null, null, null, null);
            if (null != c) {
                try {
                    if (c.moveToFirst()) {
                        cnt = c.getInt(0);
                    }
                } catch (Throwable t) {
                    // On a read failure the cursor is closed with the failure attached and the
                    // error is rethrown, so an Exception reaches the outer catch. On success the
                    // cursor is closed normally.
                    CloseableKt.closeFinally(c, t);
                    throw t;
                }
                c.close();
            }
        } catch (Exception e) {
            PlaceUtils.reportError("GetDataCount", e);
            return 1;
        }
        return cnt + 1;
    }

    public static int indexForTime(Context ctx, long time) {
        // In direct boot the result comes from the provider's delete on the time URI for the start
        // of that day. Otherwise the registry computes it under its lock.
        if (DirectBootChecker.isDirectBoot(ctx)) {
            return ContentBatchHelper.delete(ctx, Uri.parse("content://com.lorsaza.gphone.uninstaller.data/pwr_history/time/" + DateUtil.startOfDay(time)), null, null);
        }
        PackageRegistry history = PackageRegistry.getInstance();
        synchronized (history) {
            return history.computeRemoved(time);
        }
    }

    public static String readLog(Context context) {
        String result = "";
        try {
            AppCursorFactory c = ProviderClientUtils.queryProvider(context, Uri.parse("content://com.lorsaza.gphone.uninstaller.data/pwr_history/log"),
                    null, null, null, null, null);
            if (null != c) {
                try {
                    if (c.moveToFirst()) result = c.getString(0);
                } catch (Throwable th$1) {
                    CloseableKt.closeFinally(c, th$1);
                    throw th$1;
                }
                c.close();
            }
            // A null string from the cursor, a missing row and any exception all return the
            // initial empty string.
            return result != null ? result : "";
        } catch (Exception e) {
            PlaceUtils.reportError("GetLog", e);
            return "";
        }
    }
}
