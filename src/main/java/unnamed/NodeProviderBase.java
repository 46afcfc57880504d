/*
 * The platform node provider of the app's accessibility provider copy (DelegatingHolder2 kind 2 is
 * androidx.core's AccessibilityNodeProviderCompat; this is its AccessibilityNodeProviderApi19): an
 * android AccessibilityNodeProvider whose calls go to the compat provider, with node infos wrapped
 * in AccessibilityNodeInfoCompat. AccessibilityExtraDataDelegate (API 26+) adds the extra-data call.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeProviderBase extends AccessibilityNodeProvider {
    /** The compat provider the platform calls are handed to. */
    public final DelegatingHolder2 provider;

    public NodeProviderBase(DelegatingHolder2 provider) {
        this.provider = provider;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = provider.createNodeInfo(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return provider.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat info = provider.findFocus(focus);
        return info == null ? null : info.unwrap();
    }
}
