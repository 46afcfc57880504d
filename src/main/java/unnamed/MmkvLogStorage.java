/*
 * Keeps log entries in an MMKV store under generated 17-character keys and collects them back in
 * sorted key order. Messages go onto a lazily created queue, and a single delayed background task
 * (a WorkTask of kind 4) is launched when that queue is created. trimOldEntries removes the first
 * keys in sorted order once the count passes capacity plus a slack. initStore opens the store
 * lazily and, at that moment, removes a separate run-log storage whose name configure derives
 * alongside the store name. lock guards store setup, queue creation and trimming, while collectLog
 * synchronizes on the instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MmkvLogStorage extends StoreBase {

    public static final String CLEAR_ALL_ACTION = MmkvLogStorage.class.getName() + ".ClearAll";
    public final Object lock = new Object();
    /**
     * These two fields record the nanoTime reading taken when the current millisecond was first
     * seen, so the key's offset counts microseconds within that millisecond.
     */
    public long lastTimeMillis = 0;
    public long lastNanoTime = 0;
    public volatile LinkedBlockingQueue pendingQueue;
    /**
     * The builder is static and shared by every instance, which is why key generation synchronizes
     * on it.
     */
    public static final StringBuilder keyBuilder = new StringBuilder();

    public String runLogName;
    public volatile CacheStore store;
    public final ClearTask clearTask;

    /**
     * The builder argument is not read; both names keep these defaults until configure replaces
     * them.
     */
    public MmkvLogStorage(TypedHolder2 builder) {
        runLogName = "@@_run.log";
        storeName = "^" + "_run.log";
        clearTask = new ClearTask(this, (byte) 3);
    }

    // Sorted keys of the 17-character generated form, at most maxCount of them
    public static String[] listKeys(CacheStore store, int maxCount) {
        String[] keys = null;
        try {
            keys = store.store.allKeys();
            if (keys != null && keys.length == 0) keys = null;
        } catch (Throwable t) {
            store.reportError("GetKeys()", t);
        }
        // An empty key array is treated like a failed read, and listKeys returns null for both.
        if (keys == null) return null;

        int count = keys.length;
        // maxCount is capped at the number of keys, so the Integer.MAX_VALUE passed by collectLog
        // means every key.
        if (maxCount > count) maxCount = count;

        // Sorting comes before filtering, so the keys kept are the first maxCount 17-character
        // keys in string order.
        Arrays.sort(keys);

        ArrayList<String> filtered = new ArrayList<>();
        int idx = 0;
        for (String key : keys) {
            if (key.length() == 17) {
                filtered.add(key);
                idx++;
                if (idx >= maxCount) break;
            }
        }

        // The original array is returned only when every key is 17 characters long and none was
        // cut off; keys of lengths 17, 17 and 5 with a maxCount of 10 give a new two-element
        // array.
        return filtered.size() == keys.length ? keys : filtered.toArray(new String[0]);
    }

    @Override
    public final boolean collectLog(Context context, StringBuilder out) {
        synchronized (this) {
            synchronized (this) {
                // Returns false without opening anything when the store's file does not exist.
                File resolvedFile = resolveFile(context, storeName);
                boolean exists = resolvedFile != null &&
                        CacheStore.existsIgnoreCase(context, resolvedFile.getName(), resolvedFile.getParent());
                if (!exists) return false;
            }
            initStore(context);

            CacheStore s = store;
            if (s == null) return false;

            String[] logKeys = listKeys(s, Integer.MAX_VALUE);
            if (logKeys != null) {
                for (String key : logKeys) {
                    String entry = null;
                    try {
                        entry = s.store.decodeString(key);
                    } catch (Throwable t) {
                        s.reportError("GetString()", t);
                    }
                    // A null entry, whether missing or from a failed read, is skipped, while an
                    // empty entry still adds a blank line.
                    if (entry != null) {
                        StringBuilder sb = out;
                        if (!entry.isEmpty()) sb.append(entry);
                        sb.append('\n');
                    }
                }
            }
        }
        // True whenever the store exists and opened, even if it held no keys.
        return true;
    }

    @Override
    public synchronized void configure(int capacity, String name) {
        super.configure(capacity, name);
        // The run-log name must be built before storeName gets its own prefix, so swapping these
        // two lines would give the run log a doubled prefix.
        runLogName = "@@" + storeName;
        storeName = "^" + storeName;
    }

    public final void clearStorage(Context context) {
        // An empty run-log name skips the cleanup.
        if (runLogName.isEmpty()) return;
        try {
            File runLogFile = resolveFile(context, runLogName);
            boolean exists = runLogFile != null &&
                    CacheStore.existsIgnoreCase(context, runLogFile.getName(), runLogFile.getParent());
            if (!exists) return;

            File file = resolveFile(context, runLogName);
            CacheStore target = file == null ? null : MmkvManager.openStore(file.getName(), file.getParent());
            if (target == null) return;

            try {
                // Removes the whole run-log storage by its mmap ID and then deletes its file; an
                // error from removeStorage is logged and the file is still deleted, while any
                // other error ends the cleanup without notice.
                MMKV.removeStorage(target.store.mmapID(), target.directory);
            } catch (Throwable t) {
                target.reportError("Clear()", t);
            }

            runLogFile.delete();
        } catch (Throwable ignored) {
        }
    }

    public final void initStore(Context context) {
        // The volatile check avoids taking the lock once the store is open; if open returns null,
        // later calls try again and also repeat the run-log cleanup.
        if (store != null) return;
        synchronized (lock) {
            if (store == null) {
                File file = resolveFile(context, storeName);
                store = file == null ? null : MmkvManager.openStore(file.getName(), file.getParent());
                clearStorage(context);
            }
        }
    }

    // 11 characters from the wall-clock millis plus 6 from the sub-millisecond offset, bumped until unused
    public final String generateUniqueKey(CacheStore target) {
        long now = System.currentTimeMillis();
        long nano = System.nanoTime();
        if (now != lastTimeMillis) {
            lastTimeMillis = now;
            lastNanoTime = nano;
        }
        // Example: within the same millisecond, a nanoTime reading 2,500 ns after the recorded one
        // gives an offset of 2.
        long nanoOffset = (nano - lastNanoTime) / 1000L;
        while (true) {
            String key;
            synchronized (keyBuilder) {
                keyBuilder.setLength(0);
                // XOR with Long.MIN_VALUE flips the sign bit; the 64 bits are spread over 11
                // characters, the first carrying 4 bits and each of the rest 6.
                long flipped = now ^ Long.MIN_VALUE;
                keyBuilder.append(new char[]{
                        KeyEncoding.encodeDigit((int) ((flipped >>> 60) & 0xF)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 54) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 48) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 42) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 36) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 30) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 24) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 18) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 12) & 0x3F)),
                        KeyEncoding.encodeDigit((int) ((flipped >>> 6) & 0x3F)),
                        KeyEncoding.encodeDigit((int) (flipped & 0x3F))
                });

                // The 32-bit offset is split into 2 + 5×6 bits with its top bit flipped: an offset
                // of 0 becomes 0x80000000, so the first digit is 2 and the rest are 0.
                int flippedOffset = (int) nanoOffset ^ 0x80000000;
                keyBuilder.append(new char[]{
                        KeyEncoding.encodeDigit((flippedOffset >>> 30) & 3),
                        KeyEncoding.encodeDigit((flippedOffset >>> 24) & 0x3F),
                        KeyEncoding.encodeDigit((flippedOffset >>> 18) & 0x3F),
                        KeyEncoding.encodeDigit((flippedOffset >>> 12) & 0x3F),
                        KeyEncoding.encodeDigit((flippedOffset >>> 6) & 0x3F),
                        KeyEncoding.encodeDigit(flippedOffset & 0x3F)
                });
                key = keyBuilder.toString();
            }
            boolean contains;
            try {
                contains = target.store.containsKey(key);
            } catch (Throwable t) {
                target.reportError("ContainsKey()", t);
                contains = false;
            }
            // On a collision the offset rises by one and the key is rebuilt with the same
            // millisecond part; a failed contains check counts as not present, so that key is
            // returned.
            if (!contains) return key;
            nanoOffset++;
        }
    }

    public final void enqueue(String message) {
        // Double-checked creation means only the first enqueue launches the task, with a delay of
        // 0 when fastStart is set and otherwise 6000 or 3000, depending on the longDelay setting.
        if (pendingQueue == null) {
            synchronized (lock) {
                if (pendingQueue == null) {
                    pendingQueue = new LinkedBlockingQueue<>();
                    boolean fastStart;
                    synchronized (MmkvManager.class) {
                        fastStart = MmkvManager.initialized;
                    }
                    long delay = fastStart ? 0 : (UsageDb.isLowRamDevice(ObjectUtils.createDefault()) ? 6000 : 3000);
                    WorkTask work = new WorkTask(this, (byte) 4);
                    // The consumer start runs once, after the delay, off the caller's thread.
                    new Handler(Looper.getMainLooper()).postDelayed(work, delay);
                }
            }
        }
        try {
            synchronized (lock) {
                BlockingQueue queue = pendingQueue;
                // If adding throws, the exception is swallowed and the message is lost.
                if (queue != null) {
                    queue.add(message);
                    return;
                }
            }
            enqueue(message);
        } catch (Exception ignored) {
        }
    }

    public final void trimOldEntries() {
        synchronized (lock) {
            CacheStore s = store;
            if (s == null) return;

            int total;
            try {
                total = (int) s.store.count();
            } catch (Throwable t) {
                s.reportError("Count()", t);
                total = 0;
            }
            // Example: with a capacity of 1000 the slack is 100, so 1050 keys trigger nothing,
            // while 1120 keys give 120 + 100 = 220 removals, leaving 900; trimming waits until
            // capacity plus slack and then cuts down to capacity minus slack.
            int slack = Math.max(20, capacity / 10);
            int excess = 0;
            if (total >= capacity + slack) {
                excess = total - capacity;
                int target = excess + slack;
                if (target < total) excess = target;
            }
            if (excess <= 0) return;

            String[] logKeys = listKeys(s, excess);
            if (logKeys != null) {
                String[] toRemove = Arrays.copyOfRange(logKeys, 0, excess);
                try {
                    s.store.removeValuesForKeys(toRemove);
                } catch (Throwable t) {
                    s.reportError("Remove(String[])", t);
                }
            }
        }
    }

    /**
     * Body of the "MmkvRunLogConsumer" thread: writes queued lines into the store under fresh
     * keys and trims it, until the queue stays empty for 30 s; the queue is then dropped so the
     * next enqueue starts a new consumer.
     */
    public final void consumeQueue() {
        Context context = ObjectUtils.createDefault();
        initStore(context);
        while (true) {
            BlockingQueue queue = pendingQueue;
            if (queue == null) return;
            Object message;
            try {
                message = queue.poll(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                message = null;
            }
            if (message == null) {
                synchronized (lock) {
                    if (queue.isEmpty()) {
                        pendingQueue = null;
                        return;
                    }
                }
                continue;
            }
            CacheStore s = store;
            if (s != null) {
                s.put(generateUniqueKey(s), (String) message);
                trimOldEntries();
            }
        }
    }

    /** Removes every entry of the store. */
    public final void clearAll() {
        synchronized (lock) {
            CacheStore s = store;
            if (s == null) return;
            try {
                s.store.clearAll();
            } catch (Throwable t) {
                s.reportError("Clear()", t);
            }
        }
    }

    /** The kept entries as one text ("" when there are none): the page text of a log window (ImportLogWnd). */
    public final String getSummary(Context context) {
        return buildReport(context);
    }

    /** One line for the store: queued like DebugLog's lines, keyed by time when the queue is drained. */
    @Override
    public boolean appendToContext(Context context, String message, long time) {
        enqueue(message);
        return true;
    }
}
