/*
 * Host of a ConfirmDialogFragment2: told, with the dialog's tag, which button closed it.
 */
package unnamed;

public interface ConfirmDialogCallback {
    void onConfirm(String tag);

    void onCancel(String tag);
}
