/*
 * The version-specific window-bounds policy that PolicyUtils.getVersionSpecificPolicy picks: the
 * screen's size and an activity's visible area (ActivityWindowHelper for the oldest levels).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public interface CalculatorProvider {
    Rect getScreenSize(Context context);

    Rect getVisibleRect(Activity activity);
}
