/*
 * A posted action picked by kind, with two object slots: 1 = uninstall the app list's selected apps
 * (AppListActionModeCallback, run after the PIN unlock; a and b = the list fragment and its activity).
 * Other kinds named by callers (0, 2, 4, 11, 27) are added by their owners.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public DelayedRunnable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((AppListBaseFrg) this.a).queueSelectedApps(1, false);
                return;
            default:
                throw new IllegalStateException("DelayedRunnable: unknown kind " + this.kind);
        }
    }
}
