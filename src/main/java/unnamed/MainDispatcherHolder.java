/*
 * Chooses, once during class initialization, the dispatcher published as mainDispatcher: the
 * DispatcherSourcesHolder instance when the kotlinx.coroutines.main.delay property is true,
 * otherwise FallbackDispatchers.MAIN.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final Dispatcher mainDispatcher;

    static {
        String flag;
        Dispatcher dispatcher;
        int PROCESSOR_COUNT = ProcessorInfo.PROCESSOR_COUNT;
        boolean shouldTryMainDelay;
        try {
            flag = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            flag = null;
        }
        if (flag != null) {
            shouldTryMainDelay = Boolean.parseBoolean(flag);
        } else {
            shouldTryMainDelay = false;
        }
        if (shouldTryMainDelay) {
            Loaders loaders = LoadersHolder.INSTANCE;
            DispatcherSources dispatcherSources = DispatcherSourcesHolder.INSTANCE;
            dispatcher = dispatcherSources;
            DispatcherSources fallback = dispatcherSources.fallback;
            // A null holder instance also falls back to FallbackDispatchers.MAIN.
            if (dispatcher == null) {
                dispatcher = FallbackDispatchers.MAIN;
            }
        } else {
            dispatcher = FallbackDispatchers.MAIN;
        }
        mainDispatcher = dispatcher;
    }
}
