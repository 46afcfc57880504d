/*
 * Stand-in for Compose's PlatformTextInputService as the copied TextInputSession (WeakSubscription)
 * calls it: onChanged = updateState(oldValue, newValue) of the edited text field value.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(Object oldValue, Object newValue);
}
