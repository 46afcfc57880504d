/*
 * Stand-in role of material's SnackbarManager.SnackbarRecord (package-private in the library), as
 * the copied snackbar-manager code of AppListLoaderHelper.updateState / MultiTypeHolder uses it:
 * the bar's manager callback held weakly (ref; owner is the same reference), the duration (code:
 * -2 indefinite, -1 short, 0 long, else ms) and whether its timeout is paused (scheduled).
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class PendingEntry {
    public final WeakReference<Token> ref;
    public final WeakReference<Token> owner;
    public int code;
    public boolean scheduled;

    public PendingEntry(int duration, Token callback) {
        this.ref = new WeakReference<>(callback);
        this.owner = ref;
        this.code = duration;
    }
}
