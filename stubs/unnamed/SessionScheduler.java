/*
 * Door into Glance's SessionWorker for SuspendBlock kind 2 (the copy of SessionWorker.doWork's
 * "close the current session under the session lock" step): the worker's private SessionManager
 * (read by reflection) and SessionManager.runWithLock on the copy's explicit continuation.
 */
package unnamed;

import androidx.glance.session.SessionManager;
import androidx.glance.session.SessionWorker;
import java.lang.reflect.Field;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SessionScheduler {
    private SessionScheduler() {
    }

    public static SessionManager managerOf(SessionWorker worker) throws ReflectiveOperationException {
        Field field = SessionWorker.class.getDeclaredField("sessionManager");
        field.setAccessible(true);
        return (SessionManager) field.get(worker);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runNext(SessionManager manager, Function2 block, Continuation continuation) {
        return manager.runWithLock(block, continuation);
    }
}
