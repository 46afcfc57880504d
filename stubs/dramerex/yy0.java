/*
 * Stand-in for an ads SDK internal event sink (ClickDispatcher kind 16 reports event 2, the ad
 * click): keeps the last reported event code.
 */
package dramerex;

public class yy0 {
    public int lastEvent = -1;

    public void a$1(int event) {
        this.lastEvent = event;
    }
}
