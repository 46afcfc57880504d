/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
 * (Google Mobile Ads next-gen SDK, not served): no ad adapter is ready.
 */
package com.google.android.libraries.ads.mobile.sdk.initialization;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
