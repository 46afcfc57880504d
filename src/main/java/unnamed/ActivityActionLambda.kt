/*
 * The personalised-ads row's click (LambdaDispatcher3 kind 8; body guessed from the captures and the
 * row's use, as PrivacyOptionsClickListener does for the old settings page): opens the consent
 * privacy-options form; while it is up the row's state (passed as the row's enabled flag) is false, and
 * on its dismissal the row takes true again and its message is chosen anew as kind 8 chooses it first.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.android.ump.UserMessagingPlatform

@Suppress("UNCHECKED_CAST")
class ActivityActionLambda(@JvmField val activity: Activity, @JvmField val messageState: Any?, @JvmField val dialogState: Any?,
                           @JvmField val kind: Int) : Action {
    override fun invoke(): Any? {
        val rowState = dialogState as MutableState<Any?>
        rowState.value = false
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            rowState.value = true
            (messageState as MutableIntState).intValue = when {
                PermissionChecks.isSupported(activity) && !PermissionChecks.isRequired(activity) -> 0
                PermissionChecks.isSupported(activity) && !PermissionChecks.isGranted(activity) -> 2131886192
                else -> 2131886194
            }
        }
        return Unit
    }
}
