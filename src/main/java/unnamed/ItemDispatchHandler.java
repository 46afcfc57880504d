/*
 * Handles message code 20 by applying a pooled UsageUpdate through UsageHistoryUtil.updateAppRecord and returning
 * it to an eight-slot pool; obtainResult gives out the lock object for that same code.
 */
package unnamed;

import android.os.Message;

import androidx.core.util.Pools;

public final class ItemDispatchHandler implements MessageDispatcher2 {
	public static volatile ItemDispatchHandler instance;

	public final Pools.SynchronizedPool<UsageUpdate> pool = new Pools.SynchronizedPool<>(8);
	public final Object lock = new Object();

	@Override
	public final Object obtainResult(int what) {
		if (what == 20) {
			return lock;
		}
		return null;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 20) {
			final UsageUpdate data = (UsageUpdate) msg.obj;
			final AppBase app = ObjectUtils.createDefault();
			final String pkg = data.name;
			final boolean enabled = data.enabled;
			final long timeMs = data.timeMillis;
			UsageHistoryUtil.updateAppRecord(data.id, enabled ? 1 : 0, timeMs, data.value, app, pkg);
			// The name is cleared before release so an idle pooled object does not keep the
			// string.
			data.name = null;
			pool.release(data);
		}
	}
}
