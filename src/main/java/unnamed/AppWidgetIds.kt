/*
 * The ids of the widgets a provider class has placed, as an extension on Context
 * (AppWidgetIdsProvider.getWidgetIds: null when none is placed).
 */
package unnamed

import android.content.Context

fun Context.appWidgetIds(providerClass: Class<*>): IntArray? = AppWidgetIdsProvider.getWidgetIds(this, providerClass)
