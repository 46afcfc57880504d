/*
 * Dispatcher that records usage from pooled UsageRecord3 objects sent with what 40. Each record
 * then goes back to a synchronized pool of up to eight.
 */
package unnamed;

import android.os.Message;

import androidx.core.util.Pools;

import java.util.Random;

/**
 * Handles usage record messages ({@code what == 40}) and returns the records to a pool.
 */
public final class WorkMessageHandler implements MessageDispatcher {
    public final Pools.SynchronizedPool<UsageRecord3> messagePool = new Pools.SynchronizedPool<>(8);
    public final Object lock = new Object();

    public static volatile WorkMessageHandler INSTANCE;

    @Override
    public Object getResult(int key) {
        // Key 40 maps to the shared lock object, and every other key maps to null.
        return key == 40 ? lock : null;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 40) {
            UsageRecord3 record = (UsageRecord3) msg.obj;
            Random random = AppBase.random;
            AppHelpers.recordUsage(CoroutineUtils.defaultScope(), record.appName,
                    record.packageName, record.className, record.totalTime,
                    record.launchCount, record.uid, record.versionCode);
            // The string fields are cleared before release so that pooled records hold no old
            // names. The numeric fields keep their values until the record is reused.
            record.appName = null;
            record.packageName = null;
            record.className = null;
            messagePool.release(record);
        }
    }
}
