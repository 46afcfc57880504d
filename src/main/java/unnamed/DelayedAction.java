/*
 * Runs on the old main window (MainWndBase) a while after a screen of its step sequence returned
 * (id 0..3 for the request codes 101, 104, 100, 102): the sequence goes on with the next step.
 */
package unnamed;

public final class DelayedAction implements Runnable {
    public final MainWndBase wnd;
    public final int id;

    public DelayedAction(MainWndBase wnd, int id) {
        this.wnd = wnd;
        this.id = id;
    }

    @Override
    public void run() {
        if (!wnd.IsWndInvalid()) {
            wnd.nextStep();
        }
    }
}
