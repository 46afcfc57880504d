/*
 * Hands out integer request codes for alarm PendingIntents and keeps them until they are released.
 * allocateRequestCode first reuses the id of an entry with the same lookup time or an equal
 * intent. Otherwise it takes nextId, stores the intent and time under it, and schedules the
 * holder's callback through MainHandler. The wake lock in alarmState is taken when the first entry
 * arrives, and startDelayedRelease posts a release 500 ms later, which a later ensureStarted
 * cancels. Each method synchronizes on the instance.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;

import androidx.collection.ArrayMap;
import androidx.collection.SparseArrayCompat;
import androidx.collection.SparseArrayCompatKt;
import androidx.collection.internal.ContainerHelpersKt;

public final class AlarmRequestRegistry {
    /**
     * Maps request id to PendingIntent; when it is empty, the next new entry triggers
     * ensureStarted.
     */
    public final SparseArrayCompat intents;
    public final ArrayMap pendingResults;
    /**
     * Starts at 0x70000000 (1879048192), the low end of the range that ids cycle through up to
     * 0x7FFFFFFF.
     */
    public int nextId = 1879048192;
    /**
     * Maps request id to the boxed lookup time (triggerTime2) that is matched when looking for an
     * existing id.
     */
    public final SparseArrayCompat triggerTimes;
    public final TaggedHolder alarmNodes;
    public final SparseStore store;
    /**
     * Null until ensureStarted creates it; startDelayedRelease does nothing while it is null.
     */
    public WakeLockHeaderReader alarmState;

    public AlarmRequestRegistry() {
        this.alarmNodes = new TaggedHolder(10);
        this.intents = new SparseArrayCompat();
        this.triggerTimes = new SparseArrayCompat();
        this.pendingResults = new ArrayMap(0);
        SparseStore store = new SparseStore();
        store.map = new SparseArrayCompat();
        this.store = store;
    }

    public final int allocateRequestCode(long triggerTime, PendingIntent intent, long triggerTime2) {
        synchronized(this) {
            int existingId = -1;
            synchronized(this) {
                SparseArrayCompat times = this.triggerTimes;
                Long boxedTime = triggerTime2;
                if(times.garbage) {
                    SparseArrayCompatKt.欞(times);
                }
                int size = times.size;
                int index = -1;
                // value comparison, unlike SparseArrayCompat.indexOfValue
                for(int i = 0; i < size; i++) {
                    // Values compare by equals, so any stored Long with the same time matches,
                    // whether or not it is the same object.
                    if(boxedTime.equals(times.values[i])) {
                        index = i;
                        break;
                    }
                }
                if(index >= 0) {
                    existingId = this.triggerTimes.keyAt(index);
                }
            }

            // A matching lookup time wins over a matching intent, even if the intents differ.
            if(existingId >= 0) {
                return existingId;
            }

            existingId = this.findIntent(intent);

            if(existingId >= 0) {
                // findIntent returns a position in intents, so keyAt turns it into the request id.
                return this.intents.keyAt(existingId);
            }

            int id = this.nextId;
            // At the top of the range, 0x7FFFFFFF is still handed out and the counter wraps back
            // to 0x70000000.
            if(id == 0x7FFFFFFF) {
                this.nextId = 0x70000000;
            } else {
                this.nextId = id + 1;
            }

            // Checked before the put, so the wake lock is acquired only for the first live
            // request.
            if(this.intents.size() == 0) {
                this.ensureStarted();
            }

            this.intents.put(id, intent);
            this.triggerTimes.put(id, triggerTime2);
            TaggedHolder holder = this.alarmNodes;
            SparseArrayCompat m = holder.idMap;
            if(m.garbage) {
                SparseArrayCompatKt.欞(m);
            }
            if(ContainerHelpersKt.欞(m.size, id, m.keys) < 0) {
                m.鷖(id, id);
            }

            // The callback is scheduled with triggerTime; triggerTime2 is only the key stored for
            // reuse lookups.
            MainHandler.INSTANCE.schedule((AlarmCallback)holder.target, (Integer)m.get(id), triggerTime);
            return id;
        }
    }

    public final void release(int id) {
        synchronized(this) {
            this.intents.remove(id);
            this.triggerTimes.remove(id);
            this.store.map.remove(id);
            synchronized(this) {
                int v1 = this.nextId;
                // Only the most recently allocated id is given back: with nextId 0x70000005,
                // releasing 0x70000004 sets nextId to 0x70000004, while releasing any older id
                // leaves it unchanged.
                if(v1 > 0x70000000 && id == v1 - 1) {
                    this.nextId = v1 - 1;
                }
            }
        }
    }

    public final synchronized void removePendingResult(PendingIntent key) {
        BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult)this.pendingResults.get(key);
        if(result != null) {
            try {
                // Any exception from finish is dropped so the entry is still removed below, which
                // also happens when no result was stored.
                result.finish();
            }
            catch(Exception ignored) {
            }
        }
        this.pendingResults.remove(key);
    }

    public final synchronized void startDelayedRelease() {
        if(this.alarmState != null) {
            TaggedHolder tagHolder = this.alarmNodes;
            MainHandler.INSTANCE.postDelayed((ReleaseCallback)tagHolder.update, 500L);
        }
    }

    public final synchronized void ensureStarted() {
        if(this.alarmState == null) {
            this.alarmState = new WakeLockHeaderReader();
            this.alarmState.lockAcquiredTime = 0L;
        }

        TaggedHolder nodeHolder = this.alarmNodes;
        // Cancelling a release posted by startDelayedRelease keeps the lock from being dropped
        // while new requests keep arriving.
        MainHandler.INSTANCE.cancelCallbacks((ReleaseCallback)nodeHolder.update);
        this.alarmState.acquireWakeLock();
    }

    public final int findIntent(PendingIntent pendingIntent) {
        synchronized(this) {
            int size = this.intents.size();
            for(int i = 0; i < size; i++) {
                if(((PendingIntent)this.intents.valueAt(i)).equals(pendingIntent)) {
                    return i;
                }
            }
        }

        return -1;
    }
}
