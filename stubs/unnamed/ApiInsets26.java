/*
 * Stands in for androidx.core's WindowInsetsControllerCompat.Impl26 (a private class the decompiled
 * keyboard helpers copied): built with the window and the holder of the view that should get the
 * keyboard (an AtomicHolder, a KeyboardController or the view itself). show() / showIme() show the
 * soft keyboard for that view, setSystemBarsBehavior sets the bars' behaviour, both through the
 * public WindowInsetsControllerCompat.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class ApiInsets26 implements InsetsControllerImpl {
    public final Window window;
    public final View view;

    public ApiInsets26(Window window, Object keyboardHolder) {
        this.window = window;
        this.view = KeyboardController.viewOf(keyboardHolder);
    }

    public void show() {
        new WindowInsetsControllerCompat(window, view != null ? view : window.getDecorView()).show(WindowInsetsCompat.Type.ime());
    }

    public void showIme() {
        show();
    }

    public void setSystemBarsBehavior(int behavior) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setSystemBarsBehavior(behavior);
    }
}
