/*
 * Host of the explanation dialogs RuntimePermissionsWnd shows (ExceptionUtils.newAlertDialog),
 * told by the dialog's tag when its action was taken or when it was dismissed.
 */
package unnamed;

public interface DialogListener {
    void onDialogAction(String tag);

    void onDialogDismiss(String tag);
}
