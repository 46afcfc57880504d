/*
 * Holds a FactoryProducer, a gfz channel built around a SwitchedTask of itself, and a pending avy
 * guarded by lock, and acts as a CoroutineContext element whose 癰 passes its action and
 * continuation straight to the channel.
 * (Glance's InteractiveFrameClock: ja = MonotonicFrameClock, gfz = BroadcastFrameClock, 癰 =
 * withFrameNanos, slots = the nanoTime source, state = the current frame rate in Hz, lastId = the
 * last frame time, pendingJob = the interactive-mode continuation, host = the session scope.)
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class GuardedJobHolder implements androidx.compose.runtime.MonotonicFrameClock {
    public byte state;
    public final Object lock;
    public final androidx.compose.runtime.BroadcastFrameClock channel;
    public final kotlinx.coroutines.CoroutineScope host;
    public final FactoryProducer slots;
    public long lastId;
    public kotlinx.coroutines.CancellableContinuation pendingJob;

    /**
     * state starts at 5 and lastId at 0; pendingJob starts null, which cancelPending checks for.
     */
    public GuardedJobHolder(kotlinx.coroutines.CoroutineScope host){
        var parentJob = new FactoryProducer((byte)8);
        this.host = host;
        this.slots = parentJob;
        this.channel = new androidx.compose.runtime.BroadcastFrameClock(new SwitchedTask(this, (byte)8));
        this.lock = new Object();
        this.state = 5;
    }

    @Override
    public final Object fold(Object initial, Function2 operation){
        return operation.invoke(initial, this);
    }
    @Override
    public final CoroutineContext plus(CoroutineContext context){
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key){
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key){
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final Object withFrameNanos(Function1 action, Continuation continuation){
        return this.channel.withFrameNanos(action, continuation);
    }

    /**
     * Reading pendingJob while holding lock orders this call with any other block synchronized on
     * lock; a null job means nothing is called.
     */
    public final void cancelPending(){
        synchronized (this.lock){
            kotlinx.coroutines.CancellableContinuation job = this.pendingJob;
            if(job != null){
                job.cancel(null);
            }
        }
    }
}
