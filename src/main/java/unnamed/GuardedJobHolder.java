/*
 * Holds a FactoryProducer, a gfz channel built around a SwitchedTask of itself, and a pending avy
 * guarded by lock, and acts as a CoroutineContext element whose 癰 passes its action and
 * continuation straight to the channel.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class GuardedJobHolder implements ja {
    public byte state;
    public final Object lock;
    public final gfz channel;
    public final HolderHost host;
    public final FactoryProducer slots;
    public long lastId;
    public avy pendingJob;

    /**
     * state starts at 5 and lastId at 0; pendingJob starts null, which cancelPending checks for.
     */
    public GuardedJobHolder(HolderHostImpl host){
        var parentJob = new FactoryProducer((byte)8);
        this.host = host;
        this.slots = parentJob;
        this.channel = new gfz(new SwitchedTask(this, (byte)8));
        this.lock = new Object();
        this.state = 5;
    }

    @Override
    public final Object fold(Object initial, Function2 operation){
        return operation.invoke(initial, this);
    }
    @Override
    public final CoroutineContext plus(CoroutineContext context){
        return zg2.鷯(this, context);
    }

    @Override
    public final izf get(ger key){
        return ah2.碁(this, key);
    }
    @Override
    public final CoroutineContext minusKey(ger key){
        return ah2.癰(this, key);
    }

    @Override
    public final Object 癰(Function1 action, Continuation continuation){
        return this.channel.癰(action, continuation);
    }

    /**
     * Reading pendingJob while holding lock orders this call with any other block synchronized on
     * lock; a null job means nothing is called.
     */
    public final void cancelPending(){
        synchronized (this.lock){
            avy job = this.pendingJob;
            if(job != null){
                job.齴(null);
            }
        }
    }
}
