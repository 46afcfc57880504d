/*
 * Stands in for androidx.core's SoftwareKeyboardControllerCompat (the keyboard controller of one
 * view that the copied WindowInsetsControllerCompat helpers are built with): only the view.
 */
package unnamed;

import android.view.View;

public final class KeyboardController {
    public final View view;

    public KeyboardController(View view) {
        this.view = view;
    }

    /** The view behind a keyboard holder: an AtomicHolder's value, a KeyboardController's view, or a view. */
    public static View viewOf(Object holder) {
        if (holder instanceof KeyboardController) {
            return ((KeyboardController) holder).view;
        }
        if (holder instanceof AtomicHolder && ((AtomicHolder) holder).value instanceof View) {
            return (View) ((AtomicHolder) holder).value;
        }
        return holder instanceof View ? (View) holder : null;
    }
}
