/*
 * What the uninstalled-apps page's dialogs tell it: the picked sort (onCategoryChanged, also
 * reached as IntCallback.onResult from a PickerDialogFragment) and the result or cancel of its
 * confirm dialog (the package name, or "del_sel_apps" for the selection).
 */
package unnamed;

public interface FragmentCallbacks extends IntCallback {
    void onCategoryChanged(int choice);

    void onDialogResult(String result);

    void onDialogCancel(String result);

    @Override
    default void onResult(int choice) {
        onCategoryChanged(choice);
    }
}
