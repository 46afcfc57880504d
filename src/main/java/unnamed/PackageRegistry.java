/*
 * Keeps a week-long log of power samples (time, state flags and battery percent) in three parallel
 * in-memory lists, mirrored by fixed 13-byte records in the pwr.dat queue file. The shared
 * instance is built lazily, and building it reloads the lists from disk under lock; if nothing
 * could be read, an initial sample is recorded. recordSample appends to the lists, trims them, and
 * posts the encoded record with the trimmed count to the queue handler. computeRemoved drops
 * entries older than a cutoff and removes the same count from the file. describeFlags renders a
 * stored flag word as text. restoreSamples merges samples read back from a backup.
 */
package unnamed;

import android.os.PowerManager;

import com.lorsaza.gphone.uninstaller.db.DataProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class PackageRegistry {
    /**
     * Age limit in milliseconds: 7*24*60*60*1000 = 604,800,000. trimOldEntries drops samples older
     * than this.
     */
    private static final long ONE_WEEK = 7L * 24 * 60 * 60 * 1000;
    private static final String FILE_PWR = "pwr.dat";
    /**
     * Record layout: bytes 0–7 hold the big-endian time, 8–11 the big-endian flags and 12 the
     * battery percent. reloadFromDisk rejects a record of any other length.
     */
    private static final int DATA_SIZE = 13; // timestamp(long) + nFlags(int) + nBatLvlPct(byte)

    /**
     * volatile so that the double-checked read in getInstance sees a fully constructed instance.
     */
    public static volatile PackageRegistry sharedInstance;
    // Object-typed as DataProvider/PackageCountCursor read them with casts.
    public PowerLogFile queueFile;
    /**
     * In the log role this holds the sample times as Long values, oldest at the head. array_ holds
     * the Integer flags and baselist the Byte levels, and the three lists are always added to and
     * removed from together so that an index refers to the same sample in each.
     */
    public Object array_time;
    public Object array_;
    public Object baselist;
    /**
     * Guards reloading and file trimming. It is a different monitor from the instance lock that
     * the synchronized methods take.
     */
    public Object lock;
    /**
     * The same three lists and lock under the names HistoryStore (the first-commit backup restore,
     * the other form of restoreSamples) uses: times = array_time, values = array_, flags = baselist,
     * writerLock = lock.
     */
    public Object times;
    public Object values;
    public Object flags;
    public Object writerLock;
    /**
     * The same lists under the names the battery-log copy (CategoryViewHolder's snapshot constructor) reads:
     * timestamps = array_time, levels = baselist, auxValues = array_ (the flags).
     */
    public Object timestamps;
    public Object levels;
    public Object auxValues;
    /** And under the names MultiTypeHolder type 16's copy of that snapshot reads: names, emails, tokens. */
    public Object names;
    public Object emails;
    public Object tokens;

    public PackageRegistry() {
        array_time = new LinkedList<>();
        array_ = new LinkedList<>();
        baselist = new LinkedList<>();
        lock = new Object();
        times = array_time;
        values = array_;
        flags = baselist;
        writerLock = lock;
        timestamps = array_time;
        levels = baselist;
        auxValues = array_;
        names = array_time;
        emails = baselist;
        tokens = array_;
        synchronized (lock) {
            // Reading in the constructor means the first getInstance call does disk I/O and may
            // record a first sample.
            reloadFromDisk();
        }
    }

    /**
     * The unsynchronized check avoids locking once the instance exists. The second check, inside
     * the class lock, stops two racing threads from both constructing it.
     */
    public static PackageRegistry getInstance() {
        if (sharedInstance == null) {
            synchronized (PackageRegistry.class) {
                if (sharedInstance == null) {
                    sharedInstance = new PackageRegistry();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Adds the current device state to the caller's event bits as pairs in which exactly one bit
     * is set: 256/512 for plugged or not, 16384/32768 for screen on or off, 1024/2048 for power
     * saver on or off, and 4096/8192 for idle or not. For example, flags 0 while plugged, screen
     * off, saver off and not idle gives 256|32768|2048|8192 = 43264.
     */
    public static int computeStateFlags(int flags) {
        AppBase context = ObjectUtils.createDefault();
        int result = flags | (BatteryUtils.getPlugType() != 0 ? 256 : 512) | (UsageDb.isScreenOn(context) ? 16384 : 32768);
        PowerManager powerManager = context.getPowerManager();
        return result | (powerManager.isPowerSaveMode() ? 1024 : 2048) | (powerManager.isDeviceIdleMode() ? 4096 : 8192);
    }

    /**
     * The low byte holds the event (1/2 reboot or shutdown, 4/8 monitor, 16/32 plug, 64/128
     * screen), and the higher bits hold the state added by computeStateFlags. Event text has no
     * separator, while state text starts with ", ". Tracing 43264 gives "level changed, screen
     * off, charge on".
     */
    public static void describeFlags(int flags, StringBuilder sb) {
        boolean isPlugOrUnplug = true;
        switch (flags & 3) {
            case 1:
                sb.append("reboot");
                break;
            case 2:
                sb.append("shutdown");
                break;
        }
        switch (flags & 12) {
            case 4:
                sb.append("monitor enabled");
                break;
            case 8:
                sb.append("monitor disabled");
                break;
        }
        switch (flags & 48) {
            case 16:
                sb.append("plug");
                break;
            case 32:
                sb.append("unplug");
                break;
            default:
                isPlugOrUnplug = false;
                break;
        }
        int screen;
        switch (flags & 192) {
            case 64:
                sb.append("screen on");
                screen = 1;
                break;
            case 128:
                sb.append("screen off");
                screen = 2;
                break;
            default:
                screen = 0;
                break;
        }
        // A word with no event bits is a plain level sample, such as the one from recordSample(0).
        if ((flags & 255) == 0) {
            sb.append("level changed");
        }
        // Screen state is shown only when no screen event was named, which avoids text like
        // "screen on, screen on".
        if (screen == 0) {
            switch (flags & 49152) {
                case 16384:
                    sb.append(", screen on");
                    break;
                case 32768:
                    sb.append(", screen off");
                    break;
            }
        }
        // Charge state is likewise left out after a plug or unplug event.
        if (!isPlugOrUnplug) {
            switch (flags & 768) {
                case 256:
                    sb.append(", charge on");
                    break;
                case 512:
                    sb.append(", charge off");
                    break;
            }
        }
        // Idle and power saver are reported only when on. Their off bits, 8192 and 2048, add no
        // text.
        if ((flags & 12288) == 4096) {
            sb.append(", device idle on");
        }
        if ((flags & 3072) == 1024) {
            sb.append(", power saver on");
        }
    }

    /**
     * Empties all three lists together so they stay aligned. This synchronizes on the instance,
     * not on lock.
     */
    public synchronized void clearAll() {
        ((LinkedList) this.array_time).clear();
        ((LinkedList) this.array_).clear();
        ((LinkedList) this.baselist).clear();
    }

    /**
     * Opens pwr.dat. If that fails the file is deleted and opened once more; null (after
     * reporting) when that fails too.
     */
    public PowerLogFile loadQueueFile(AppBase context) {
        File file = context.getFileStreamPath(FILE_PWR);
        if (file == null) {
            return null;
        }
        try {
            return new PowerLogFile(file, DATA_SIZE);
        } catch (IOException e) {
            try {
                file.delete();
                return new PowerLogFile(file, DATA_SIZE);
            } catch (Throwable t) {
                PlaceUtils.reportError("create queue file", t);
                return null;
            }
        }
    }

    /**
     * First drops head entries more than a week old, then caps the lists at 2048 entries by
     * removing the oldest. It returns the total removed; for example, 2050 fresh entries give 2.
     */
    /** HistoryStore's name for trimming the lists to the week / 2048 limit after they were replaced. */
    public void recalculate() {
        trimOldEntries();
    }

    public int trimOldEntries() {
        LinkedList levelList = (LinkedList) this.baselist;
        LinkedList flagList = (LinkedList) this.array_;
        long nNow = System.currentTimeMillis();
        LinkedList timeList = (LinkedList) this.array_time;
        int nRemoved = 0;
        if (!timeList.isEmpty()) {
            Long next = (Long) timeList.peek();
            // A null time is read as 0, which is always more than a week old, so that entry is
            // removed.
            long nTime = next == null ? 0L : next.longValue();
            while (nNow - nTime > ONE_WEEK) {
                timeList.remove();
                flagList.remove();
                levelList.remove();
                nRemoved++;
                if (timeList.isEmpty()) {
                    break;
                }
                next = (Long) timeList.peek();
                nTime = next == null ? 0L : next.longValue();
            }
        }
        int size = timeList.size();
        if (size > 2048) {
            int nExtra = size - 2048;
            for (int i = 0; i < nExtra; i++) {
                timeList.remove();
                flagList.remove();
                levelList.remove();
                nRemoved++;
            }
        }
        return nRemoved;
    }

    /**
     * Rebuilds the lists from the file, decoding each record big-endian into time, flags and
     * level. A record of the wrong length or any read error empties the lists, so a partial load
     * is never kept. queueFile is still set to the opened file in that case.
     */
    public void reloadFromDisk() {
        synchronized (this.lock) {
            clearAll();
            PowerLogFile file = loadQueueFile(ObjectUtils.createDefault());
            this.queueFile = file;
            if (file != null) {
                try {
                    for (byte[] data : file.readRecords()) {
                        int length = data.length;
                        // A length mismatch means the file doesn't follow this layout, so
                        // everything loaded so far is discarded.
                        if (length != DATA_SIZE) {
                            String message = "nLen(" + length + ") != DATA_SIZE(13)";
                            PlaceUtils.reportError(message, new IllegalStateException(message));
                            clearAll();
                            break;
                        }
                        ((LinkedList) this.array_time).add(Long.valueOf(((((((((long) (data[0] & 255)) << 56) | (((long) (data[1] & 255)) << 48)) | (((long) (data[2] & 255)) << 40)) | (((long) (data[3] & 255)) << 32)) | (((long) (data[4] & 255)) << 24)) | (((long) (data[5] & 255)) << 16) | (((long) (data[6] & 255)) << 8) | ((long) (data[7] & 255)))));
                        ((LinkedList) this.array_).add(Integer.valueOf(((((data[8] << 24) | ((data[9] & 255) << 16)) | ((data[10] & 255) << 8)) | (data[11] & 255))));
                        ((LinkedList) this.baselist).add(Byte.valueOf(data[12]));
                    }
                } catch (Throwable t) {
                    PlaceUtils.reportError("read data", t);
                    clearAll();
                }
            }
            // An empty log gets a first level sample. Because queueFile is already set,
            // recordSample also posts that sample for the file.
            if (((LinkedList) this.array_time).size() == 0) {
                recordSample(0);
            }
        }
    }

    public synchronized void recordSample(int nFlags) {
        // The level is scaled by 100 and truncated, so 0.875 becomes 87.
        byte nBatLvlPct = (byte) ((int) (BatteryUtils.getBatteryLevel() * 100.0f));
        long nTimeMs = System.currentTimeMillis();
        // The caller passes event bits; state bits are added here, before the value is both stored
        // and encoded.
        nFlags = computeStateFlags(nFlags);
        ((LinkedList) this.array_time).add(Long.valueOf(nTimeMs));
        ((LinkedList) this.array_).add(Integer.valueOf(nFlags));
        ((LinkedList) this.baselist).add(Byte.valueOf(nBatLvlPct));
        // Trimming runs after the append, so the new sample, which has the current time, is never
        // the one removed. The removed count travels with the record.
        int nRemoved = trimOldEntries();
        if (this.queueFile != null) {
            byte[] data = new byte[DATA_SIZE];
            // Writes the time into bytes 0–7, least significant byte last, matching the decoder in
            // reloadFromDisk.
            int i = 7;
            while (i >= 0) {
                data[i] = (byte) ((int) (255 & nTimeMs));
                i--;
                nTimeMs >>= 8;
            }
            EventLogHelper.writeIntBigEndian(nFlags, data);
            data[12] = nBatLvlPct;
            // The file is written on the serial background executor, not on the caller's thread.
            final int removed = nRemoved;
            NavigationCallback.serial.execute(() -> writeRecord(removed, data));
        }
    }

    /**
     * Removes head entries whose time is before keepAfterTime and trims the same count from the
     * file under lock. It then notifies observers of the power history URI and returns the count.
     * For example, times 10, 20 and 30 with cutoff 25 remove two entries.
     */
    public int computeRemoved(long keepAfterTime) {
        LinkedList timeList = (LinkedList) this.array_time;
        int nToRemove = 0;
        scan:
        synchronized (this) {
            if (!timeList.isEmpty()) {
                Long next = (Long) timeList.peek();
                if (next != null) {
                    do {
                        if (next >= keepAfterTime) {
                            break scan;
                        }
                        timeList.remove();
                        ((LinkedList) this.array_).remove();
                        ((LinkedList) this.baselist).remove();
                        nToRemove++;
                        if (timeList.isEmpty()) {
                            break scan;
                        }
                        next = (Long) timeList.peek();
                    } while (next != null);
                }
                // an entry without a time counts as time 0
                long nCurTime = 0L;
                // Reached only when the head time is null. Removal continues while the current
                // time is below the cutoff, so with a cutoff of 0 or less nothing is removed.
                while (nCurTime < keepAfterTime) {
                    timeList.remove();
                    ((LinkedList) this.array_).remove();
                    ((LinkedList) this.baselist).remove();
                    nToRemove++;
                    if (timeList.isEmpty()) {
                        break;
                    }
                    Long following = (Long) timeList.peek();
                    nCurTime = following == null ? 0L : following.longValue();
                }
            }
        }
        // The file is trimmed and the change notified only when something was removed.
        if (nToRemove > 0) {
            // Taking lock serializes this with reloadFromDisk, which replaces queueFile.
            synchronized (this.lock) {
                PowerLogFile file = this.queueFile;
                if (file != null) {
                    try {
                        file.removeFirst(nToRemove);
                    } catch (IOException e) {
                        PlaceUtils.reportError("trim pwr file", e);
                    }
                }
            }
            DataProvider.notifyUri(ObjectUtils.createDefault(), HistoryStore.HISTORY_URI);
        }
        return nToRemove;
    }

    /**
     * Writes one sample record after dropping the removed oldest ones (what trimOldEntries took
     * from the lists), under lock.
     */
    void writeRecord(int removed, byte[] data) {
        synchronized (this.lock) {
            PowerLogFile file = this.queueFile;
            if (file == null) {
                return;
            }
            try {
                file.removeFirst(removed);
                file.add(data);
            } catch (IOException e) {
                PlaceUtils.reportError("write pwr file", e);
            }
        }
    }

    /**
     * Merges samples read back from a backup (battery.csv): a sample whose time is already in the
     * log is skipped. The lists and the file are rebuilt in time order, then trimmed to the week /
     * 2048 limit as usual. Returns how many samples were added.
     */
    public int restoreSamples(List<Long> times, List<Integer> flags, List<Byte> levels) {
        int added = 0;
        synchronized (this.lock) {
            synchronized (this) {
                TreeMap<Long, byte[]> merged = new TreeMap<>();
                Iterator timeIt = ((LinkedList) this.array_time).iterator();
                Iterator flagIt = ((LinkedList) this.array_).iterator();
                Iterator levelIt = ((LinkedList) this.baselist).iterator();
                while (timeIt.hasNext()) {
                    long t = (Long) timeIt.next();
                    merged.put(t, encode(t, (Integer) flagIt.next(), (Byte) levelIt.next()));
                }
                for (int i = 0; i < times.size(); i++) {
                    long t = times.get(i);
                    if (!merged.containsKey(t)) {
                        merged.put(t, encode(t, flags.get(i), levels.get(i)));
                        added++;
                    }
                }
                if (added == 0) {
                    return 0;
                }
                clearAll();
                for (java.util.Map.Entry<Long, byte[]> e : merged.entrySet()) {
                    byte[] d = e.getValue();
                    ((LinkedList) this.array_time).add(e.getKey());
                    ((LinkedList) this.array_).add(((d[8] << 24) | ((d[9] & 255) << 16)) | ((d[10] & 255) << 8) | (d[11] & 255));
                    ((LinkedList) this.baselist).add(d[12]);
                }
                trimOldEntries();
                if (this.queueFile != null) {
                    ArrayList<byte[]> records = new ArrayList<>(((LinkedList) this.array_time).size());
                    Iterator t2 = ((LinkedList) this.array_time).iterator();
                    while (t2.hasNext()) {
                        records.add(merged.get((Long) t2.next()));
                    }
                    try {
                        this.queueFile.rewrite(records);
                    } catch (IOException e) {
                        PlaceUtils.reportError("restore pwr file", e);
                    }
                }
            }
        }
        DataProvider.notifyUri(ObjectUtils.createDefault(), HistoryStore.HISTORY_URI);
        return added;
    }

    private static byte[] encode(long time, int flags, byte level) {
        byte[] data = new byte[DATA_SIZE];
        for (int i = 7; i >= 0; i--) {
            data[i] = (byte) (time & 255);
            time >>= 8;
        }
        EventLogHelper.writeIntBigEndian(flags, data);
        data[12] = level;
        return data;
    }
}
