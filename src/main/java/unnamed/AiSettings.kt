/*
 * Which summary tier the AI daily summary shows: the full one (daily_summary.html) needs the
 * licence (LicenseState.isPro), otherwise the free one (daily_summary_free.html).
 */
package unnamed

object AiSettings {
    @JvmStatic
    fun getInstance(): AiSettings = this

    fun isOnDeviceAllowed(): Boolean = LicenseState.INSTANCE.isPro()
}
