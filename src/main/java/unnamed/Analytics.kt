/*
 * Screen and feedback reporting under the name the AI summary screen uses: logScreen = the
 * screen view report (ReviewPrompter.trackScreen), logEvent after feedback = the in-app review
 * prompt when due (ReviewPrompter.prompt), prompt(activity) likewise.
 */
package unnamed

import android.app.Activity

object Analytics {
    @JvmStatic
    fun logScreen(activity: Activity, path: String) = ReviewPrompter.trackScreen(activity, path)

    @JvmStatic
    fun logEvent(activity: Activity) = ReviewPrompter.prompt(activity)

    @JvmStatic
    fun prompt(activity: Activity) = ReviewPrompter.prompt(activity)
}
