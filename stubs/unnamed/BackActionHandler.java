/*
 * The back handler SwitchedTask kind 25 remembers for a back dispatcher (BackAction): handleBack
 * passes a back press to it.
 */
package unnamed;

public final class BackActionHandler {
    public final BackAction action;

    public BackActionHandler(BackAction action) {
        this.action = action;
    }

    public void handleBack() {
        action.onBackPressed();
    }
}
