/*
 * Base for handlers that must process a bgr stream and may also react to payload events.
 */
package unnamed;

public abstract class AbstractEventHandler {
    public static final EmptyCallback EMPTY_CALLBACK = new EmptyCallback();

    public abstract void handle(bgr stream);

    /**
     * Empty by default, so subclasses override it only when they need it.
     */
    public void onEvent(Payload payload) {
    }
}
