/*
 * androidx ViewCompat helpers under the name several copies use: animate(view) starts a property
 * animation of the view (ViewCompat.animate). Its other names (commit, dispatchInsets, VIEW_MAP ...)
 * belong to other roles and are not written.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ContentCommitter {
    private ContentCommitter() {
    }

    /** ViewCompat's view -> property-animator map (its class init is what TypedWrapper's reads trigger). */
    public static final java.util.WeakHashMap viewAnimators = new java.util.WeakHashMap();

    public static FadeAnimation animate(View view) {
        return new FadeAnimation(ViewCompat.animate(view));
    }

    // The view's own inset handling (ViewCompat.onApplyWindowInsets).
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    // Dispatches the insets to a view and its listener (ViewCompat.dispatchApplyWindowInsets).
    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.dispatchApplyWindowInsets(view, insets);
    }

    // The same dispatch under the name the copied NavigationView insets listener (Dispatcher) calls.
    public static WindowInsetsCompat dispatchInsets(View view, WindowInsetsCompat insets) {
        return dispatchApplyWindowInsets(view, insets);
    }

    /** Hands received content to the view (ViewCompat.performReceiveContent); null when the view consumed all of it. */
    public static androidx.core.view.ContentInfoCompat commit(View view, androidx.core.view.ContentInfoCompat payload) {
        return androidx.core.view.ViewCompat.performReceiveContent(view, payload);
    }
}
