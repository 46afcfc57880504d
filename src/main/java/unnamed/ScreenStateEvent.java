/*
 * Posted on EventBus2 by BgSrvc after it re-read the screen on/off and lock state.
 */
package unnamed;

public final class ScreenStateEvent {
    public static final ScreenStateEvent CHANGED = new ScreenStateEvent();
}
