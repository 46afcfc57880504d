/*
 * Host of a PermissionDialog: told, with the dialog's tag, whether its action button was pressed
 * or the dialog was dismissed without it.
 */
package unnamed;

public interface DialogHost {
    void onDialogButtonClicked(String tag);

    void onDialogDismissed(String tag);
}
