/*
 * Stand-in for material's SnackbarManager.Callback as the app's copy of SnackbarManager
 * (MultiTypeHolder's snackbar-manager role) reaches it: the callback of one bar, whose key is the
 * bar the show/dismiss messages carry.
 */
package unnamed;

public class ReferenceOwner {
    public final Object key;

    public ReferenceOwner(Object key) {
        this.key = key;
    }
}
