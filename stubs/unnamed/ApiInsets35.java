/*
 * Stands in for androidx.core's WindowInsetsControllerCompat.Impl35 (a private class the decompiled
 * keyboard helpers copied): the same work as ApiInsets26, through the public WindowInsetsControllerCompat.
 */
package unnamed;

import android.view.Window;

public final class ApiInsets35 extends ApiInsets26 {
    public ApiInsets35(Window window, Object keyboardHolder) {
        super(window, keyboardHolder);
    }
}
