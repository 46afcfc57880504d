/*
 * Singleton context provider whose context is Dispatchers2.DEFAULT plus a filter from
 * ViewFinder2.createFilter. It also holds two Lazy2 values built on BoundedCache instances created
 * with 10 and 11.
 */
package unnamed;

public final class CoroutineDispatchers implements ContextProvider {

    public static final NonRetryableErrorFilter dispatcher;
    public static final CoroutineContext context;

    public static final CoroutineDispatchers INSTANCE;

    public static final Lazy2 smallCache;

    public static final Lazy2 largeCache;

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    static {
        INSTANCE = new CoroutineDispatchers();
        dispatcher = ViewFinder2.createFilter();
        // The filter must be assigned before this line, because the context is built from it.
        context = Dispatchers2.DEFAULT.plus(dispatcher);
        BoundedCache strategy = new BoundedCache(10);
        smallCache = new Lazy2(strategy);
        strategy = new BoundedCache(11);
        largeCache = new Lazy2(strategy);
    }
}
