/*
 * Stands in for Glance's SessionWorker.doWork inner lock block (SuspendBlock kind 2): under the
 * session lock, close the worker's current session by its key. A tail call, so closeSession's
 * result (the suspension marker or Unit) is the block's result on the caller's continuation.
 */
package unnamed;

import androidx.glance.session.Session;
import androidx.glance.session.SessionManagerScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SessionTaskBlock implements Function2<Object, Object, Object> {
    private final Session session;
    public final int kind;

    public SessionTaskBlock(Session session, Continuation<?> completion, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        return ((SessionManagerScope) scope).closeSession(session.getKey(), (Continuation<? super kotlin.Unit>) continuation);
    }
}
