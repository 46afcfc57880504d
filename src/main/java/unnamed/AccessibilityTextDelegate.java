/*
 * Makes a view report a fixed string resource as its text to accessibility services.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityTextDelegate extends View.AccessibilityDelegate {
    public final Resources resources;
    public final int textResId;
    public AccessibilityTextDelegate(Resources resources, int textResId) {
        this.resources = resources;
        this.textResId = textResId;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo hostInfo) {
        super.onInitializeAccessibilityNodeInfo(view, hostInfo);
        // The default node info is filled in first, and then only its text is replaced, with the
        // resource string read again on each call.
        hostInfo.setText(resources.getString(textResId));
    }
}
