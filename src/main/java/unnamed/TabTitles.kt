/*
 * Tab titles of MainTabsActivity.createPagerAdapter. The four tabs besides settings and winset are
 * the four entries of R.array.ltools_categories (Today, Timeline, Apps, Daily): the activity reads the
 * first (type 0, GeneralTabFragment) itself; the main tab (type 1, the app list) is "Apps", the usage
 * tab (type 3, the activity log) "Timeline", the ltools tab (type 2, the daily chart) "Daily".
 */
package unnamed

import android.content.Context

object TabTitles {
    @JvmStatic
    fun getMainTitle(context: Context): String = category(context, 2)

    @JvmStatic
    fun getLtoolsTitle(context: Context): String = category(context, 3)

    @JvmStatic
    fun getUsageTitle(context: Context): String = category(context, 1)

    private fun category(context: Context, index: Int): String =
        context.resources.getStringArray(R.array.ltools_categories)[index]
}
