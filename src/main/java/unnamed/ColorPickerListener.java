/*
 * A window that opens a ColorPickerLauncher: the chosen colour comes back to onColorPicked with the
 * picker, whose key tells which of the window's pickers it was; onPickerDismissed runs when the
 * picker closes without a choice.
 */
package unnamed;

public interface ColorPickerListener {
    void onColorPicked(ColorPickerLauncher picker, int color);

    default void onPickerDismissed() {
    }
}
