/*
 * Handles only messages whose what is 30: the UsageRecord in obj is stored through
 * UsageDb.insertCheckyRecord on the default scope, then released into a synchronized pool of up to
 * eight. getResult answers only key 30, with the shared lock.
 */
package unnamed;

import android.os.Message;

import androidx.core.util.Pools;

import java.util.Random;

public final class MessagePool implements MessageDispatcher {
    public static volatile MessagePool instance;
    public final Pools.SynchronizedPool messagePool = new Pools.SynchronizedPool<>(8);
    public final Object lock = new Object();

    @Override
    public final Object getResult(int i) {
        if (i != 30) {
            return null;
        }
        return this.lock;
    }

    @Override
    public final void dispatchMessage(Message message) {
        if (message.what != 30) {
            return;
        }
        UsageRecord record = (UsageRecord) message.obj;
        Random random = AppBase.random;
        UsageDb.insertCheckyRecord(CoroutineUtils.defaultScope(), record.sequence, record.modifiedTime, record.totalBytes);
        this.messagePool.release(record);
    }
}
