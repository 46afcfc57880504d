package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityExtraDataDelegate extends NodeProviderBase {

    public AccessibilityExtraDataDelegate(DelegatingHolder2 holder) {
        super(holder);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle bundle) {
        NodeInfoWrapper wrapper = new NodeInfoWrapper(accessibilityNodeInfo);
        this.provider.onFragmentResult(virtualViewId, wrapper, extraDataKey, bundle);
    }
}
