/*
 * Host (target fragment or activity) of an AlertDialogFragment2: told, with the dialog's tag,
 * which of its three buttons was pressed. A cancel (negative button, back) arrives as
 * onDialogNegative.
 */
package unnamed;

public interface DialogResultReceiver {
    void onDialogPositive(String tag);

    void onDialogNeutral(String tag);

    void onDialogNegative(String tag);
}
