/*
 * Handles only messages whose what is 30: the CheckyRecord in obj is stored through
 * UsageDb.insertCheckyRecord on the default scope, then released into a synchronized pool of up to
 * eight. obtainResult answers only key 30, with the shared lock.
 */
package unnamed;

import android.os.Message;

import androidx.core.util.Pools;

public final class MessagePool implements MessageDispatcher2 {
    public static volatile MessagePool instance;
    public final Pools.SynchronizedPool<CheckyRecord> pool = new Pools.SynchronizedPool<>(8);
    public final Object lock = new Object();

    @Override
    public final Object obtainResult(int i) {
        if (i != 30) {
            return null;
        }
        return this.lock;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 30) {
            return;
        }
        CheckyRecord record = (CheckyRecord) message.obj;
        UsageDb.insertCheckyRecord(CoroutineUtils.defaultScope(), record.count, record.checkTime, record.time);
        this.pool.release(record);
    }
}
