/*
 * Stand-in for an ads SDK internal click target (ClickDispatcher kind 15 calls a(true) on the ad
 * view's click): records that the ad was clicked.
 */
package dramerex;

public class bz1 {
    public boolean clicked;

    public void a(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * The suspend form the SDK's coroutine (HeartbeatCoroutine kind 2) calls: records the click
     * flag on the target and completes at once (no ad SDK here).
     */
    public static Object a(bz1 target, boolean clicked, kotlin.coroutines.Continuation<?> continuation) {
        target.a(clicked);
        return kotlin.Unit.INSTANCE;
    }
}
