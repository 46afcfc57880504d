/*
 * Holds one shared instance. launchTask starts a WidgetCategoryUpdateCheck coroutine in
 * AppCoroutineScope, passing it the given object.
 */
package unnamed;

public final class EventBus2 extends CallbackRegistry
{
    public static final EventBus2 INSTANCE = new EventBus2();

    public static void launchTask(Object teeen)
    {
        CoroutineUtils.startCoroutineDefaults(AppCoroutineScope.INSTANCE, CoroutineDispatchers.INSTANCE, 0,
                new WidgetCategoryUpdateCheck(null, teeen), 2);
    }
}
