/*
 * Stands in for androidx.core's WindowInsetsControllerCompat.Impl20 (a private class the decompiled
 * keyboard helpers copied): the same work as ApiInsets26, through the public WindowInsetsControllerCompat.
 */
package unnamed;

import android.view.Window;

public final class ApiInsetsLegacy extends ApiInsets26 {
    public ApiInsetsLegacy(Window window, Object keyboardHolder) {
        super(window, keyboardHolder);
    }
}
