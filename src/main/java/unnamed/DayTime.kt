/*
 * Day arithmetic of the AI summary screens under the names they use (DateUtil's).
 */
package unnamed

object DayTime {
    /** Start of the day `days` days away from the day of ms. */
    @JvmStatic
    fun shiftDays(days: Int, ms: Long): Long = DateUtil.addDays(days, ms)

    @JvmStatic
    fun addDays(days: Int, ms: Long): Long = DateUtil.addDays(days, ms)

    @JvmStatic
    fun startOfDay(ms: Long): Long = DateUtil.startOfDay(ms)
}
