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
}
