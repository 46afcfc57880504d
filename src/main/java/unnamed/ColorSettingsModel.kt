/*
 * The display page's colour settings (PrefsPageBuilder kind 21 hands a PrefsToggleLambda to
 * LambdaDispatcher3 kinds 4 and 5, the system-colours switch and the contrast list): told after one of
 * them changed, so the new colours show. SysColorsToggleTask / SysColorsTask are those rows' change
 * callbacks (suspend functions of the context and the new value) that tell it.
 */
package unnamed

interface ColorSettingsModel {
    fun onColorsChanged()
}

/** LambdaDispatcher3 kind 4's change callback (the system-colours switch). */
class SysColorsToggleTask(private val model: ColorSettingsModel, @Suppress("UNUSED_PARAMETER") completion: Any?) : ChangeCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        model.onColorsChanged()
        return Unit
    }
}

/** LambdaDispatcher3 kind 5's change callback (the contrast list). */
class SysColorsTask(private val model: ColorSettingsModel, completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : ChangeCallback by SysColorsToggleTask(model, completion)
