/*
 * Receiver of payloads that HandlerScheduler.send delivers on the main thread; the callback object
 * is also the token that HandlerScheduler.cancel uses to drop its pending deliveries.
 */
package unnamed;

public abstract class AbstractDispatchingLoadCallback {
    public abstract void onDispatch(Object payload);
}
