/*
 * Installs or removes a view's translation callback, always installing the shared
 * NoOpTranslationCallback. Both View methods exist only from API level 31.
 */
package unnamed;

import android.view.View;

public final class ViewTranslation {
    public static final ViewTranslation INSTANCE = new ViewTranslation();

    public final void setTranslationCallback(View targetView) {
        targetView.setViewTranslationCallback(NoOpTranslationCallback.INSTANCE);
    }

    public final void clearTranslationCallback(View targetView) {
        targetView.clearViewTranslationCallback();
    }
}
