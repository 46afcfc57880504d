/*
 * Runs a callback once, just before the view's first draw pass. It unregisters itself first, then
 * passes the view to the callback and returns the callback's Boolean as the result of onPreDraw.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SelfRemovingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final ViewTreeObserver observer;
    public final Function1 callback;

    public SelfRemovingPreDrawListener(View view, ViewTreeObserver viewTreeObserver, Function1 function1) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.callback = function1;
    }

    @Override
    public final boolean onPreDraw() {
        boolean isAlive;
        ViewTreeObserver viewTreeObserver = this.observer;
        isAlive = viewTreeObserver.isAlive();
        if (!isAlive) {
            // The captured observer can die while the view stays in use, so the view's current
            // observer is used instead; the listener can then still be removed.
            viewTreeObserver = this.view.getViewTreeObserver();
        }
        if (viewTreeObserver != null) {
            isAlive = viewTreeObserver.isAlive();
            if (isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        // The callback must return a Boolean, and returning false cancels this draw pass.
        return ((Boolean) this.callback.invoke(this.view)).booleanValue();
    }
}
