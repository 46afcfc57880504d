/*
 * Posted on EventBus2 when the notification listener (NotyListenerSrvc) connects or disconnects
 * (MainRecv, on its NotificationListenerServiceConnectionChanged broadcast).
 */
package unnamed;

public final class ListenerStateEvent {
    public static final ListenerStateEvent CHANGED = new ListenerStateEvent();
}
