/*
 * A view's parent, or the parent kept as a view tag while it is detached (ViewTagUtils' name for
 * MiscUtils.findViewParent).
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ViewParentHelper {

    private ViewParentHelper() {
    }

    public static ViewParent findViewParent(View view) {
        return MiscUtils.findViewParent(view);
    }
}
