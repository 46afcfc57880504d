/*
 * Groups view-alpha helpers with settings logic for high-usage reminders. The instance methods try
 * TransitionAlphaCompat first and permanently switch the shared useNativeAlpha flag to the plain
 * View.alpha property after the first NoSuchMethodError. The companion state builders use two
 * remembered slots on the composer, a preference flow and then its initial value read from
 * AppPrefs, and collect the flow as state. setHighUsageReminder checks permissions when
 * enabling, stores the setting and then reschedules alarms, bubbles and background work.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import android.content.Context
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.view.View
import com.lorsaza.gphone.uninstaller.bg.BgRecv
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import java.lang.reflect.Field
import androidx.compose.ui.composed

abstract class HighUsageSettings {
    /**
     * The first NoSuchMethodError clears the shared flag, so later calls on any instance read
     * View.alpha directly.
     */
    fun getViewAlpha(view: View): Float {
        if (useNativeAlpha) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                useNativeAlpha = false
            }
        }
        return view.alpha
    }

    fun setViewAlpha(view: View, alpha: Float) {
        if (useNativeAlpha) {
            try {
                // Returns only after a successful native set. After a failure, execution falls
                // through to the property assignment.
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                useNativeAlpha = false
            }
        }
        view.alpha = alpha
    }

    companion object {
        @JvmField
        var transitionAlphaField: Field? = null
        /**
         * Shared by every instance through the companion, so one failure turns off the native path
         * everywhere.
         */
        @JvmField
        var useNativeAlpha = true
        @JvmField
        var compatFlag = false
        // Compose's RectangleShape (the shape drawn as a plain rect, without an outline).
        @JvmField
        val sInstance: Shape = RectangleShape

        // Each preference state below remembers the preference flow and its initial value,
        // then collects the flow as state.
        @JvmStatic
        fun highAppUsageEnableState(composer: Composer): State<*> {
            // Reads two remembered slots in order: the first holds the flow and the second the
            // initial value. When a slot is EMPTY, the flow is created with default false, and the
            // initial value is read from AppPrefs and stored so later passes reuse it instead
            // of rereading prefs.
            val remembered = composer.rememberedValue()
            val flow = (if (remembered === Composer.Empty) PrefFlows.rememberPrefFlow(
                Boolean::class.javaPrimitiveType, "high_app_usage_enable", false, Boolean::class, composer
            ) else remembered) as Flow<*>
            var initial = composer.rememberedValue()
            if (initial === Composer.Empty) {
                initial = AppPrefs.get("high_app_usage_enable", false) as Boolean
                composer.updateRememberedValue(initial)
            }
            return StateCollector.collectAsState(flow, initial, composer, 0)
        }

        @JvmStatic
        fun bubbleEnableState(composer: Composer): State<*> {
            val remembered = composer.rememberedValue()
            val flow = (if (remembered === Composer.Empty) PrefFlows.rememberPrefFlow(
                Boolean::class.javaPrimitiveType, "bubble_enable", false, Boolean::class, composer
            ) else remembered) as Flow<*>
            var initial = composer.rememberedValue()
            if (initial === Composer.Empty) {
                initial = AppPrefs.get("bubble_enable", false) as Boolean
                composer.updateRememberedValue(initial)
            }
            return StateCollector.collectAsState(flow, initial, composer, 0)
        }

        @JvmStatic
        fun refreshUsageWidgets(context: Context) {
            val app = context.applicationContext
            // The today-usage notification (103) follows its setting.
            updateTodayUsageNotification(app, AppUsageSettings.isTodayUsageReminderEnabled())
            WidgetUsageProvider.refresh(app)
        }

        @JvmStatic
        fun highCatUsageEnableState(composer: Composer): State<*> {
            val remembered = composer.rememberedValue()
            val flow = (if (remembered === Composer.Empty) PrefFlows.rememberPrefFlow(
                Boolean::class.javaPrimitiveType, "high_cat_usage_enable", false, Boolean::class, composer
            ) else remembered) as Flow<*>
            var initial = composer.rememberedValue()
            if (initial === Composer.Empty) {
                initial = AppPrefs.get("high_cat_usage_enable", false) as Boolean
                composer.updateRememberedValue(initial)
            }
            return StateCollector.collectAsState(flow, initial, composer, 0)
        }

        @JvmStatic
        fun wrapModifier(modifier: androidx.compose.ui.Modifier, factory: @androidx.compose.runtime.Composable androidx.compose.ui.Modifier.() -> androidx.compose.ui.Modifier): androidx.compose.ui.Modifier {
            return modifier.composed(factory = factory)
        }

        @JvmStatic
        fun setHighUsageReminder(
            host: State<*>, enabled: Boolean,
            note: ActivityResultLauncher<Intent>?,
        ) {
            // Turning the reminder off skips every permission check. Turning it on needs the
            // notification request to return true, and only then the overlay permission launch,
            // which must also return true. host.value must be a PrefsWnd, or the cast throws.
            if (!enabled || RuntimePermissionsWnd.requestNotificationPermission(host.value as PrefsWnd, note)
                && RuntimePermissionsWnd.launchPermissionRequest(
                    host.value as PrefsWnd, 0, note, false, RuntimePermissionsWnd.getOverlayPermissions()
                )) {
                val app = (host.value as PrefsWnd).applicationContext

                // The new value is stored before any rescheduling below.
                AppPrefs.put(enabled, "high_usage_reminder")

                if (AppUsageSettings.isHighTotalUsageEnabled(app)) {
                    BgRecv.sendSetLastRemindTime(
                        Int.MIN_VALUE, AppUsageSettings.lastHighTotalUsageRemindTime, app, null, true
                    )
                }
                updateTodayUsageNotification(app, AppUsageSettings.isTodayUsageReminderEnabled())
                updateTopAppUsageReminder(app, false)

                // Shows the bubble when any bubble setting is on. Otherwise the bubble service is
                // stopped.
                if (AppUsageSettings.isAnyBubbleEnabled(app)) {
                    HighUsageBubbleSrvc.start(app)
                } else {
                    ReceiverHelper.stopServiceSafely(app,
                        Intent(app, HighUsageBubbleSrvc::class.java)
                    )
                }
                WidgetUsageProvider.refresh(app)
                // Extra startup and background scheduling run only when high app usage is enabled.
                if (AppUsageSettings.isHighAppUsageEnabled(app)) {
                    PrefsEditor.loadAppList(app, false)
                    UsageWidgetUpdater.startRefreshJob(app)
                }
                // Uses the non-short-circuit and, so isHighUsageGrayscale is called even when
                // enabling. Grayscale is switched off only when disabling, with the grayscale
                // setting on and WRITE_SECURE_SETTINGS granted.
                if (!enabled and AppUsageSettings.isHighUsageGrayscale()) {
                    if (DeviceUtils2.hasPermission(app, "android.permission.WRITE_SECURE_SETTINGS")) {
                        DisplayColorSetter.applyGrayscale(app, false)
                    }
                }
            }
        }

        @JvmStatic
        fun materialize(composer: Composer, modifier: Modifier): Modifier {
            // A copy of Compose's ComposedModifier materialize (unchanged when no element is a
            // composed one, else folded inside a replaceable group): the public call.
            return composer.materialize(modifier)
        }

        @JvmStatic
        fun fixedBubbleEnableState(composer: Composer): State<*> {
            val remembered = composer.rememberedValue()
            val flow = (if (remembered === Composer.Empty) PrefFlows.rememberPrefFlow(
                Boolean::class.javaPrimitiveType, "fixed_bubble_enable", false, Boolean::class, composer
            ) else remembered) as Flow<*>
            var initial = composer.rememberedValue()
            if (initial === Composer.Empty) {
                initial = AppPrefs.get("fixed_bubble_enable", false) as Boolean
                composer.updateRememberedValue(initial)
            }
            return StateCollector.collectAsState(flow, initial, composer, 0)
        }

        /** highUsageReminderState under the name CaseLambda uses (rt-kt2's mapping). */
        @JvmStatic
        fun usageFlag(composer: Composer): State<*> = highUsageReminderState(composer)

        @JvmStatic
        fun highUsageReminderState(composer: Composer): State<*> {
            val remembered = composer.rememberedValue()
            val flow = (if (remembered === Composer.Empty) PrefFlows.rememberPrefFlow(
                Boolean::class.javaPrimitiveType, "high_usage_reminder", false, Boolean::class, composer
            ) else remembered) as Flow<*>
            var initial = composer.rememberedValue()
            if (initial === Composer.Empty) {
                initial = AppPrefs.get("high_usage_reminder", false) as Boolean
                composer.updateRememberedValue(initial)
            }
            return StateCollector.collectAsState(flow, initial, composer, 0)
        }

        @JvmStatic
        fun rememberStableModifier(composer: Composer, modifier: Modifier): Modifier {
            // Wraps materialize in its own group, with each start matched by an end call so the
            // composer's groups stay balanced.
            composer.startReplaceGroup(439770924)
            val result = materialize(composer, modifier)
            composer.endReplaceGroup()
            return result
        }
    }
}
