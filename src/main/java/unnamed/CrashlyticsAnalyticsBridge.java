/*
 * Adapts one AnalyticsDeferredProxy to three Firebase Crashlytics hooks: event logging, breadcrumb
 * handler registration and the deferred-provider callback. Each method only forwards its arguments
 * to a static method on AnalyticsDeferredProxy, passing the held proxy first. All state therefore
 * lives in that proxy, and this object keeps none of its own.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashlyticsAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger, Deferred.DeferredHandler {
    /**
     * Set once in the constructor and shared by all three forwarding methods.
     */
    public final AnalyticsDeferredProxy proxy;

    public CrashlyticsAnalyticsBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public void logEvent(String str, Bundle bundle) {
        AnalyticsDeferredProxy.孌(this.proxy, str, bundle);
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.鐼(this.proxy, breadcrumbHandler);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void 靋(Provider provider) {
        AnalyticsDeferredProxy.欞(this.proxy, provider);
    }
}
