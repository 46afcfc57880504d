/*
 * Abstract base whose subclasses must handle appearing and disappearing; the start hooks default
 * to doing nothing.
 */
package unnamed;

import androidx.activity.BackEventCompat;

import android.view.ViewGroup;

public abstract class VisibilityTransition {

    public boolean entering;
    public boolean exiting;

    public abstract void onAppear(ViewGroup viewGroup);

    public abstract void onDisappear(ViewGroup viewGroup);

    public void captureStartValues(BackEventCompat backEventCompat) {
    }

    public void onTransitionStart(ViewGroup viewGroup) {
    }
}
