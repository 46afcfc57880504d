/*
 * Marks a lifecycle owner that also supplies a back-press dispatcher.
 */
package unnamed;

public interface OnBackPressedOwner extends androidx.lifecycle.LifecycleOwner {
    BackAction getOnBackPressedDispatcher();
}
