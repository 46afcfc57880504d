/*
 * Host (fragment or activity) of an AlertDialogFragment2: told, with the dialog's tag, that the
 * dialog was confirmed or cancelled.
 */
package unnamed;

public interface DialogResultListener {
    void onDialogConfirmed(String tag);

    void onDialogCancelled(String tag);
}
