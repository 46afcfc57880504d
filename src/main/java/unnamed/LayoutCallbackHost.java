/*
 * Base of the copied TapTargetView targets (com.getkeepsafe.taptargetview TapTarget; ViewTarget is
 * its ViewTapTarget): the title and description shown next to the target, the target's bounds on
 * screen and the drawable drawn in the highlighted circle (snapshot, TapTarget's icon). getSize is
 * TapTarget.onReady: the subclass fills bounds (and snapshot) and then runs the given task.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class LayoutCallbackHost {
    public final String title;
    public final String description;
    public Rect bounds;
    public Drawable snapshot;

    public LayoutCallbackHost(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public abstract void getSize(LayoutPostRunnable onReady);
}
