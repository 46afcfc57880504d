/*
 * The empty coroutine context under the name its callers use (as kotlin's EmptyCoroutineContext:
 * no elements; adding a context gives that context). TagsUtils runs its blocking reads in it
 * (runBlocking on the calling thread's event loop), GatedExecutor asks a dispatcher about it
 * (CoroutineDispatcher.asExecutor), FlagResolver compares with EMPTY.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineDispatchers2 implements CoroutineContext {
    public static final CoroutineDispatchers2 INSTANCE = new CoroutineDispatchers2();
    /** Kotlin's own EmptyCoroutineContext, for the identity checks (FlagResolver.plus, DateFormats). */
    public static final CoroutineContext EMPTY = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    public static final CoroutineContext unconfined = EMPTY;

    private CoroutineDispatchers2() {
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
