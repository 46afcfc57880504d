/*
 * An entry of the application's listener list (BaseApplication.getListeners) as the time-zone
 * receiver (DispatchReceiver type 11) walks it; SessionListener is the listener role itself.
 */
package unnamed;

public interface ListenerListBuilder {
}
