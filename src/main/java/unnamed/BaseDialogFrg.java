/*
 * Declares no members, so subclasses inherit BaseAlertFragment's behavior unchanged.
 */
package unnamed;

public abstract class BaseDialogFrg extends BaseAlertFragment {
}
