package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;

public final class AlarmScheduler {
    public final HandleBundle alarmQueue = new HandleBundle((byte) 13);
    public TransportResponse timer;
    // Ids start here and wrap back to it after Integer.MAX_VALUE
    public int nextId = 0x70000000;
    public final IntKeyedArray pendingIntents = new IntKeyedArray(null);
    public final IntKeyedArray alarmIds = new IntKeyedArray(null);
    public final MutableArrayMap receivers = new MutableArrayMap(0);
    public final SparseArrayHolder wakeLocks;

    public AlarmScheduler() {
        IntKeyedArray values = new IntKeyedArray(null);
        SparseArrayHolder holder = new SparseArrayHolder();
        holder.values = values;
        this.wakeLocks = holder;
    }

    public final int indexOfPendingIntent(PendingIntent intent) {
        synchronized(this) {
            int count = this.pendingIntents.size();
            for(int index = 0; index < count; ++index) {
                if(((PendingIntent)this.pendingIntents.get(index)).equals(intent)) {
                    return index;
                }
            }
            return -1;
        }
    }

    public final void removeAlarm(int id) {
        synchronized(this) {
            SparseArrayOps.removeKey(this.pendingIntents, id);
            SparseArrayOps.removeKey(this.alarmIds, id);
            SparseArrayOps.removeKey(this.wakeLocks.values, id);
            synchronized(this) {
                int last = this.nextId;
                if(last > 0x70000000 && id == last - 1) {
                    this.nextId = last - 1;
                }
            }
        }
    }

    public final synchronized void finishReceiver(PendingIntent intent) {
        BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult)this.receivers.get(intent);
        if(result != null) {
            try {
                result.finish();
            }
            catch(Exception unused_ex) {
            }
        }
        this.receivers.remove(intent);
    }

    public final int scheduleAlarm(long triggerAt, PendingIntent intent, long alarmId) {
        synchronized(this) {
            synchronized(this) {
                IntKeyedArray ids = this.alarmIds;
                Long boxedId = alarmId;
                if(ids.dirty) {
                    SparseArrayOps.compact(ids);
                }
                int count = ids.count;
                int index = 0;
                while(true) {
                    if(index >= count) {
                        index = -1;
                        break;
                    }
                    // Stored values are compared by reference
                    if(ids.keys[index] == boxedId) {
                        break;
                    }
                    ++index;
                }
                int existingId = index >= 0 ? ids.valueAt(index) : -1;
                if(existingId >= 0) {
                    return existingId;
                }
            }

            int intentIndex = this.indexOfPendingIntent(intent);
            if(intentIndex >= 0) {
                return this.pendingIntents.valueAt(intentIndex);
            }
            int id = this.nextId;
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
            this.alarmIds.put(id, alarmId);
            HandleBundle bundle = this.alarmQueue;
            IntKeyedArray handleIds = (IntKeyedArray)bundle.index;
            if(handleIds.dirty) {
                SparseArrayOps.compact(handleIds);
            }
            int[] keys = handleIds.hashes;
            if(ArraySearch.binarySearch(handleIds.count, id, keys) < 0) {
                handleIds.insertKey(id, id);
            }
            MainScheduler.INSTANCE.schedule(((AlarmTarget)bundle.handle), ((Integer)SparseArrayOps.get(handleIds, id)), triggerAt);
            return id;
        }
    }

    public final synchronized void startTimer() {
        if(this.timer == null) {
            this.timer = new TransportResponse(300000L, "LocalAlarmManager");
        }
        MainScheduler.INSTANCE.cancel(((ScheduledTask)this.alarmQueue.task));
        this.timer.start();
    }

    public final synchronized void stopTimer() {
        if(this.timer != null) {
            MainScheduler.INSTANCE.postDelayed(((ScheduledTask)this.alarmQueue.task), 500L);
        }
    }
}
