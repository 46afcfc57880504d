/*
 * Holds one shared instance. launchTask starts a WidgetCategoryUpdateCheck coroutine in
 * AppCoroutineScope, passing it the given object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class EventBus2 extends CallbackRegistry
{
    public static final EventBus2 INSTANCE = new EventBus2();
    /** The same bus under the other names callers use. */
    public static final EventBus2 instance = INSTANCE;
    public static final EventBus2 DEFAULT = INSTANCE;
    public static final EventBus2 DEFAULT_BUS = INSTANCE;
    public static final EventBus2 defaultBus = INSTANCE;
    public static final EventBus2 bus = INSTANCE;
    public static final EventBus2 bus2 = INSTANCE;
    /** Pending-work counter; SwitchTask kind 1 decrements it while its 4-bit tag (bits 27-30) matches. */
    public final AtomicInteger counter = new AtomicInteger();

    public static void launchTask(Object teeen)
    {
        CoroutineUtils.startCoroutineDefaults(AppScope.INSTANCE, CoroutineDispatchers.Default, 0,
                (kotlin.jvm.functions.Function2) (scope, cont) -> new WidgetCategoryUpdateCheck(0, teeen).run((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) cont), 2);
    }
}
