/*
 * Stands in for Compose's ComposeViewContext (library-internal) as DispatchLambda2 kind 20 (its
 * calculateWindowSizeLambda copy) reads it: only the host view.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
