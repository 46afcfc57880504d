/*
 * Posted by MainWndBase.postStep: moves the window's step sequence to the given step (updateStep
 * ignores a step lower than the current one).
 */
package unnamed;

public final class StepRunnable implements Runnable {
    public final StepCallback callback;
    public final MainWndBase wnd;
    public final int step;

    public StepRunnable(StepCallback callback, MainWndBase wnd, int step) {
        this.callback = callback;
        this.wnd = wnd;
        this.step = step;
    }

    @Override
    public void run() {
        if (!wnd.IsWndInvalid()) {
            wnd.updateStep(step);
        }
    }
}
