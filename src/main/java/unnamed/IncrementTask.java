/*
 * Moves a MainWndBase forward by one step: it reads the window's current step and posts step + 1.
 * All four switch branches do the same thing, so the step field does not change what happens.
 */
package unnamed;

public final class IncrementTask implements Runnable {
    public final int step;
    public final MainWndBase target;

    public IncrementTask(MainWndBase target, int step) {
        this.step = step;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                MainWndBase instance = target;
                // The step is read when the task runs, not when it is created; a window at step 3
                // gets postStep(4).
                int nextStep = instance.step + 1;
                instance.postStep(nextStep);
                break;
            }
            case 1: {
                MainWndBase mainWndBase = target;
                int nextStep2 = mainWndBase.step + 1;
                mainWndBase.postStep(nextStep2);
                break;
            }
            case 2: {
                MainWndBase mainWndBase2 = target;
                int nextStep3 = mainWndBase2.step + 1;
                mainWndBase2.postStep(nextStep3);
                break;
            }
            default: {
                MainWndBase mainWndBase3 = target;
                int nextStep4 = mainWndBase3.step + 1;
                mainWndBase3.postStep(nextStep4);
                break;
            }
        }
    }
}
