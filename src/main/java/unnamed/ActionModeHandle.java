/*
 * An appcompat action mode as MultiTypeHolder's action-mode callback role (a copy of appcompat's
 * SupportActionModeWrapper.CallbackWrapper) receives it; it gets wrapped into a framework ActionMode.
 */
package unnamed;

public abstract class ActionModeHandle extends androidx.appcompat.view.ActionMode {
}
