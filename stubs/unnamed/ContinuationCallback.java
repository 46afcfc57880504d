/*
 * Stand-in for the kotlinx-coroutines-internal completion handler MultiTypeHolder type 22 registers on its
 * caller's job: when the job ends, the holder's event channel (third) is closed with the job's cause.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;

public final class ContinuationCallback implements Function1<Throwable, Unit> {
    public final EventSubject subject;
    public final MultiTypeHolder holder;
    public final Object observer;
    public final byte kind;

    public ContinuationCallback(EventSubject subject, MultiTypeHolder holder, Object observer, byte kind) {
        this.subject = subject;
        this.holder = holder;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        ((SendChannel) holder.third).close(cause);
        return Unit.INSTANCE;
    }
}
