/*
 * Gives a host view a custom accessibility label for its click action. The constructor turns the
 * string resource into a click action, and node setup runs the wrapped delegate first, then adds
 * that action to the node-info wrapper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityLabelAction extends AccessibilityDelegateBase {
    public final AccessibilityActionCompat label;

    public AccessibilityLabelAction(Context context, final int label_id) {
        final AccessibilityActionCompat labelAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, context.getString(label_id));
        this.label = labelAction;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final View host, final Animatable info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        final AccessibilityActionCompat addAction = this.label;
        info.addAction(addAction);
    }
}
