/*
 * A window answering the tagged confirm dialogs of MessageDialogFragment (PrefWnd.showPurchaseDialog's
 * "show_purchase_dlg") under the names WidgetCategoryConfWnd implements: onDialogRequest(tag) for the
 * positive button, onAction(tag) for the negative one (PackageSelectionListener's two callbacks).
 */
package unnamed;

public interface WindowCallbacks extends PackageSelectionListener {
    void onDialogRequest(String tag);

    void onAction(String tag);

    @Override
    default void onPackageSelected(String tag) {
        onDialogRequest(tag);
    }

    @Override
    default void onPackageDeselected(String tag) {
        onAction(tag);
    }
}
