/*
 * Forwards the platform's request for extra accessibility data on a virtual view to the inherited
 * provider, first wrapping the raw AccessibilityNodeInfo in the androidx compat type the provider
 * works with.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityExtraDataDelegate extends NodeProviderBase {

    public AccessibilityExtraDataDelegate(DelegatingHolder2 holder) {
        super(holder);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle bundle) {
        // The wrapper and the raw node share one underlying node, so data the provider adds
        // through the wrapper lands on the platform's node.
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat wrapper = androidx.core.view.accessibility.AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
        this.provider.addExtraData(virtualViewId, wrapper, extraDataKey, bundle);
    }
}
