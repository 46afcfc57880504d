/*
 * The today-usage notification's text colour row (PrefsPageBuilder kind 24: TextColorLambda(default, 7),
 * the default depending on the platform's notification background): today_usage_noty_text_color, shown
 * like its background-colour row (ComposeContentLambda3 kind 10, the same colour dialog row): enabled
 * while the today-usage reminder is on, titled by ComposeContentLambda3 kind 14, and rescheduling the
 * reminder after a change (SuspendPrefLambda 15).
 */
package unnamed

import androidx.compose.runtime.Composer

class TextColorLambda(@JvmField val color: Int, @JvmField val kind: Byte) : BinaryInvoker {

    override fun invoke(d: Any?, m: Any?): Any? {
        val composer = d as Composer
        val changed = m as Int
        if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
            val enabled = ReminderUtils.getTodayUsageReminder(composer).value as Boolean
            val title = ComposableLambdas.remember(-1473103047, true, ComposeContentLambda3(14), composer)
            var onChange = composer.rememberedValue()
            if (onChange === ComposerSlots.EMPTY) {
                onChange = SuspendPrefLambda(3, null, 15)
                composer.updateRememberedValue(onChange)
            }
            ComposeUiHelper.showPreferenceDialog("today_usage_noty_text_color", color, title, null, enabled, false, 0, 0, onChange as PrefChangeCallback, composer, 197046)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
