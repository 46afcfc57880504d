/*
 * Stand-in for the native-ad options face of the next-gen Google Mobile Ads SDK's NativeAdRequest (not
 * served): the getters NavigationGraphRoute (the request copy) answers. No ad is ever loaded with it here.
 */
package unnamed;

import java.util.List;

public interface NativeAdRequestOptions {
    boolean isRetained();

    List getDeepLinks();

    Corner getTransitionHandler();

    Direction getLifecycle();

    ScreenOrientation getSavedState();

    List getRoutes();

    boolean isPersistent();

    boolean isRestoring();
}
