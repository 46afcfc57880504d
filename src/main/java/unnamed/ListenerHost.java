/*
 * An activity that takes part in the function guide: DeferredDialogFragment asks it, step by step,
 * to show the guide for step; the answer is 1 (nothing to show, the guide ends), 2 (shown, go on
 * with the next step) or 3 (shown, wait).
 */
package unnamed;

public interface ListenerHost {
    int handleStep(DeferredDialogFragment guide, int step, boolean forward);
}
