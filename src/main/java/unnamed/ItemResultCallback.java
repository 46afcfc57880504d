/*
 * Receives a ColorPickerDialogFragment with the index of the clicked item or button.
 */
package unnamed;

public interface ItemResultCallback {
    void onResult(ColorPickerDialogFragment dialog, int which);
}
