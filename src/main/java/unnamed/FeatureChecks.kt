/*
 * Feature switches read by MainTabsActivity.createPagerAdapter. The window-settings ("winset") tab
 * is built by TabPagerAdapter type 100 from CustomTabFragment, a class this app does not ship, and no
 * setting turns it on: the feature is off, so the tab list is the five-tab one.
 */
package unnamed

import android.content.Context

object FeatureChecks {
    @JvmStatic
    fun isWinSetEnabled(@Suppress("UNUSED_PARAMETER") context: Context): Boolean = false

    /**
     * The user's data-collection opt-out ("udc" under "_Crashlytics", Diagnostics2.isUserDisabled): the
     * privacy settings switch (LambdaDispatcher3 kind 7) starts checked when it is not set.
     */
    @JvmStatic
    fun isEnabled(): Boolean = Diagnostics2.isUserDisabled()
}
