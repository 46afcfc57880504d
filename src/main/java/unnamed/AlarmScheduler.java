/*
 * In-process stand-in for AlarmManager ("LocalAlarmManager") used by MainRecv.sendInitDelayed:
 * scheduleAlarm sends a PendingIntent after a delay from the main thread, keeping a partial wake
 * lock (at most 5 minutes) while any alarm waits. An alarm has an id from 0x70000000 upward; the
 * same PendingIntent or the same alarm key reuses its id. A broadcast PendingResult stored in
 * receivers for a PendingIntent is finished once that intent was sent or cancelled.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.ArrayMap;
import android.util.SparseArray;

public final class AlarmScheduler {
    public static final AlarmScheduler SCHEDULER = new AlarmScheduler();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public PowerManager.WakeLock timer;
    // Ids start here and wrap back to it after Integer.MAX_VALUE
    public int nextId = 0x70000000;
    public final SparseArray<PendingIntent> pendingIntents = new SparseArray<>();
    public final SparseArray<Long> alarmIds = new SparseArray<>();
    public final SparseArray<Runnable> callbacks = new SparseArray<>();
    public final ArrayMap<PendingIntent, BroadcastReceiver.PendingResult> receivers = new ArrayMap<>();
    /** MainRecv's name for receivers (the same map). */
    public final ArrayMap<PendingIntent, BroadcastReceiver.PendingResult> pendingResults = receivers;

    public AlarmScheduler() {
    }

    public final int indexOfPendingIntent(PendingIntent intent) {
        synchronized(this) {
            int count = this.pendingIntents.size();
            for(int index = 0; index < count; ++index) {
                if(this.pendingIntents.valueAt(index).equals(intent)) {
                    return index;
                }
            }
            return -1;
        }
    }

    /** MainRecv's name for indexOfPendingIntent. */
    public final int indexOf(PendingIntent intent) {
        return this.indexOfPendingIntent(intent);
    }

    /** MainRecv's name for finishReceiver. */
    public final void finishPending(PendingIntent intent) {
        this.finishReceiver(intent);
    }

    /** MainRecv's name for scheduleAlarm. */
    public final int schedule(long delay, PendingIntent intent, long alarmKey) {
        return this.scheduleAlarm(delay, intent, alarmKey);
    }

    public final void removeAlarm(int id) {
        synchronized(this) {
            this.pendingIntents.remove(id);
            this.alarmIds.remove(id);
            this.callbacks.remove(id);
            int last = this.nextId;
            if(last > 0x70000000 && id == last - 1) {
                this.nextId = last - 1;
            }
        }
    }

    /**
     * Withdraws a waiting alarm: its delayed send is removed from the main handler, its id is
     * released, and the wake lock is let go when nothing else waits.
     */
    public final synchronized void cancelAlarm(int id) {
        Runnable callback = this.callbacks.get(id);
        if(callback != null) {
            this.handler.removeCallbacks(callback);
        }
        this.removeAlarm(id);
        if(this.pendingIntents.size() == 0) {
            this.stopTimer();
        }
    }

    public final synchronized void finishReceiver(PendingIntent intent) {
        BroadcastReceiver.PendingResult result = this.receivers.get(intent);
        if(result != null) {
            try {
                result.finish();
            }
            catch(Exception unused_ex) {
            }
        }
        this.receivers.remove(intent);
    }

    /**
     * Sends intent after delay ms; alarmKey identifies the request (MainRecv passes the trigger
     * time), so a repeated request returns the id already given.
     */
    public final int scheduleAlarm(long delay, PendingIntent intent, long alarmKey) {
        synchronized(this) {
            int keyIndex = this.alarmIds.indexOfValue(alarmKey);
            if(keyIndex >= 0) {
                return this.alarmIds.keyAt(keyIndex);
            }
            int intentIndex = this.indexOfPendingIntent(intent);
            if(intentIndex >= 0) {
                return this.pendingIntents.keyAt(intentIndex);
            }
            final int id = this.nextId;
            if(id == 0x7FFFFFFF) {
                this.nextId = 0x70000000;
            }
            else {
                this.nextId = id + 1;
            }
            if(this.pendingIntents.size() == 0) {
                this.startTimer();
            }
            this.pendingIntents.put(id, intent);
            this.alarmIds.put(id, alarmKey);
            Runnable callback = () -> fire(id);
            this.callbacks.put(id, callback);
            this.handler.postDelayed(callback, Math.max(0L, delay));
            return id;
        }
    }

    public final void fire(int id) {
        PendingIntent intent;
        synchronized(this) {
            intent = this.pendingIntents.get(id);
        }
        if(intent != null) {
            try {
                intent.send();
            }
            catch(PendingIntent.CanceledException ignore) {
            }
            this.finishReceiver(intent);
        }
        this.cancelAlarm(id);
    }

    public final synchronized void startTimer() {
        if(this.timer == null) {
            Context context = BaseApplication.instance;
            if(context == null) {
                return;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if(pm == null) {
                return;
            }
            this.timer = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocalAlarmManager");
            this.timer.setReferenceCounted(false);
        }
        this.timer.acquire(300000L);
    }

    public final synchronized void stopTimer() {
        if(this.timer != null && this.timer.isHeld()) {
            this.timer.release();
        }
    }
}
