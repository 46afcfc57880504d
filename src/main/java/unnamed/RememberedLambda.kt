/*
 * Change callbacks of settings rows whose new value needs no step beyond being stored (the old settings
 * screen, AppPrefs, did nothing more for these keys either; the code that uses them reads the value when
 * it runs): DispatchLambda's 0 root_confirm, 1 root_uninstaller, 2 swipe_strikethrough, 3 noty_light,
 * 4 noty_vibrate; ComposeLambdaSwitch's 19 high_usage_noty_type, 22 lock_app_settings, 23 default_wnd.
 * Called as suspend functions of the context and the new value.
 */
package unnamed

class RememberedLambda(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) : ChangeCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}
