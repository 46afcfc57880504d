/*
 * The find-apps settings stored in the "widget_find_apps" data store (WidgetPrefsStore): which list
 * to show (type 0 all apps, 1 most used apps) and the search filter text.
 */
package unnamed

data class FilterPrefs(@JvmField val type: Int, @JvmField val filter: String)
