/*
 * Stand-in for play-services-base's private tracker of a client's in-flight calls (it fails them all
 * when the connection drops): the lock and the TaskCompletionSources still pending, from which
 * BillingCallbackWrapper's copied completion listener (onComplete) removes each finished one.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TaskOwner {
    public final Object lock = new Object();
    public final Map<TaskCompletionSource<?>, Boolean> pending =
            Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());
}
