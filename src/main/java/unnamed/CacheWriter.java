/*
 * Writes string values into an MMKV store from its own background thread (PriorityRunnable kind 15
 * runs the loop): write queues a value, clear queues the POISON marker that empties the store,
 * release ends the loop. The store is opened on the thread's first value; each write is flushed to
 * disk 150 ms after the last one (flushTask, posted by the loop).
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

public final class CacheWriter {
    /** The clear marker: compared by reference, so no written value can be taken for it. */
    public static final String POISON = new String("<clear>");

    public volatile LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    public final Object lock = new Object();
    public final String name;
    public final String key;
    public volatile CacheStore store;
    /** Set by scheduleFlush, cleared when flushTask has synced the store. */
    public volatile boolean flushPending;
    public final Runnable flushTask = this::flush;

    public CacheWriter(String name, String key) {
        this.name = name;
        this.key = key;
    }

    /** Opens the store on first use (MMKV needs the app's context set up first). */
    public void attach(Context context) {
        if (store == null && context != null) {
            MmkvManager.getRootDir(context);
            store = MmkvManager.openStore(name, null);
        }
    }

    /** The key the values go under in the given store. */
    public String fileNameFor(CacheStore target) {
        return key;
    }

    public void scheduleFlush() {
        flushPending = true;
    }

    public void write(String value) {
        LinkedBlockingQueue<String> pending = queue;
        if (pending != null && value != null) {
            pending.offer(value);
        }
    }

    public void clear() {
        write(POISON);
    }

    /** Ends the writer loop (after the value it is waiting for, if any). */
    public void release() {
        queue = null;
    }

    private void flush() {
        CacheStore target = store;
        if (target != null && flushPending) {
            flushPending = false;
            target.store.sync();
        }
    }
}
