/*
 * Stand-in for the ads SDK's internal request options (AdRequest2 keeps one; ClickDispatcher's
 * default kind and SwitchTouchListener set its flag g when the user touched the ad).
 */
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;

public class s93 {
    public final AtomicBoolean g = new AtomicBoolean();
}
