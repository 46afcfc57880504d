/*
 * Calendar arithmetic under the names the chart-widget renderer of ComponentHolder2 uses; the app's
 * own date helpers (DateSizeUtils) do the work, as in its twin AdAndBillingCallbacks.renderCategoryWidget:
 * startOfMonth(t, true) = DateSizeUtils.getMonthBoundary(t, true).
 */
package unnamed

import java.util.Calendar

object DayMath {
    @JvmStatic
    fun newCalendar(): Calendar = DateSizeUtils.newCalendar()

    @JvmStatic
    fun startOfDay(time: Long): Long = DateSizeUtils.startOfDay(time)

    @JvmStatic
    fun startOfWeek(time: Long): Long = DateSizeUtils.startOfWeek(time)

    @JvmStatic
    fun startOfMonth(time: Long, start: Boolean): Long = DateSizeUtils.getMonthBoundary(time, start)

    @JvmStatic
    fun addDays(days: Int, time: Long): Long = DateSizeUtils.addDays(days, time)
}
