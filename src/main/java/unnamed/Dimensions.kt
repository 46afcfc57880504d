/*
 * Screen-density conversions under the names the widget renderers use (ComponentHolder2's chart
 * image, WebMessageBridge's Glance layout): dpToPx = whole pixels for a dp size
 * (DeviceUtils2.dpToPxInt), toDp = dp for a pixel size, density = the display density factor.
 */
package unnamed

object Dimensions {
    @JvmStatic
    val density: Float
        get() = DeviceUtils2.densityScale

    @JvmStatic
    fun dpToPx(dp: Float): Int = DeviceUtils2.dpToPxInt(dp)

    @JvmStatic
    fun toDp(px: Float): Float = DeviceUtils2.pxToDp(px)
}
