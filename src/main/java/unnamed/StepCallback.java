/*
 * Callbacks of the old main window's step sequence (MainWndBase) and of the screens that drive a
 * step flow: a dialog of the sequence was opened or closed, or the sequence should advance.
 * Every method has an empty default, so an implementer overrides only what it handles.
 */
package unnamed;

public interface StepCallback {
    default void onDialogOpened(String type) {
    }

    default void onDialogClosed(String type) {
    }

    default void onAdvance() {
    }
}
