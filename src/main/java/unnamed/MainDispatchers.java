/*
 * Picks the Scheduler2 stored in Main once, when the class loads. FallbackScheduler.INSTANCE is
 * used when the property is absent, cannot be read because of a SecurityException, or does not
 * parse as true. Otherwise HandlerHolderRegistry.MAIN is used, with the fallback if that is null.
 */
package unnamed;

/**
 * Picks the scheduler according to the "kotlinx.coroutines.main.delay" system property.
 */
public abstract class MainDispatchers {

    public static final Scheduler2 Main;

    static {
        // The unused reads below force class initialisation
        int i = CpuInfo.processors;
        String s = null;
        try {
            s = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        Scheduler2 scheduler;
        // Boolean.parseBoolean ignores case, so "TRUE" also selects the handler path.
        if (s != null ? !Boolean.parseBoolean(s) : true) {
            scheduler = FallbackScheduler.INSTANCE;
        } else {
            SchedulerConfig config = SchedulerConfigHolder.CONFIG;
            HandlerHolder holder = HandlerHolderRegistry.MAIN;
            scheduler = holder;
            HandlerHolder delegate = holder != null ? holder.delegate : null;
            if (scheduler == null) {
                scheduler = FallbackScheduler.INSTANCE;
            }
        }
        Main = scheduler;
    }
}
