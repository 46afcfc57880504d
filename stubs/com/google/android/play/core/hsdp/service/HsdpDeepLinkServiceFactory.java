/*
 * Stand-in for Play HSDP's com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
 * (not served on Maven Central). Only the member the app calls: the factory lambda that creates
 * the deep-link service. Without the library there is no such service, so it creates none.
 */
package com.google.android.play.core.hsdp.service;

import android.content.Context;

public final class HsdpDeepLinkServiceFactory {
    private HsdpDeepLinkServiceFactory() {
    }

    public static Object _lambda$createInternal$0(Context context, boolean enabled) {
        return null;
    }
}
