/*
 * Opens the system notification policy and listener access screens from an Activity or Fragment,
 * and checks whether this app's listener is enabled. It also draws Compose divider lines and
 * suspends a producer until its channel closes. Each settings launcher returns true once the
 * screen starts. On failure it logs, shows a message dialog and returns false. The listener check
 * parses the secure setting and caches the result in NotificationListenerCache, guarded by its
 * lock.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("InlinedApi")
object NotificationAccessUtils {
    // The empty default block of awaitChannelClose.
    @JvmField
    val defaultAction: () -> Unit = {}

    fun openNotificationPolicySettings(requestCode: Int, obj: Any) = try {
        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        // Any obj that is not an Activity is cast to Fragment, and the Fragment overload is called
        // with null options.
        if (obj is Activity) obj.startActivityForResult(intent, requestCode) else (obj as Fragment).startActivityForResult(intent, requestCode, null)
        true
    } catch (e: Exception) {
        val context = if (obj is Activity) obj else (obj as Fragment).requireContext()
        DebugLog.logError("failed to launch notification policy access settings!", e)
        MessageDialogFragment.showMessage(context, null, context.getString(2131886291))
        false
    }

    fun openNotificationListenerSettings(requestCode: Int, obj: Any): Boolean {
        // On low-RAM devices this returns false without trying to launch anything.
        if (!isNotLowRamDevice()) return false
        return try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            if (obj is Activity) obj.startActivityForResult(intent, requestCode) else (obj as Fragment).startActivityForResult(intent, requestCode, null)
            true
        } catch (e: Exception) {
            val context = if (obj is Activity) obj else (obj as Fragment).requireContext()
            DebugLog.logError("failed to launch notification access settings!", e)
            MessageDialogFragment.showMessage(context, null, context.getString(2131886291))
            false
        }
    }

    /**
     * Before API 27 this is always true; otherwise a missing ActivityManager also counts as not
     * low-RAM, because null != true.
     */
    @JvmStatic
    fun isNotLowRamDevice() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 || CoroutineUtils.getAppContext().getSystemService(ActivityManager::class.java)?.isLowRamDevice != true

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean {
        // The setting is a colon-separated list of flattened component names.
        val flattened = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        // The lock keeps enabledListeners and enabledPackages updated together across threads.
        return synchronized(NotificationListenerCache.lock) {
            // Re-parse only when the system setting has changed since the last call
            if (flattened !== null && flattened != NotificationListenerCache.enabledListeners) {
                val parts = flattened.split(":")
                // For example, "a/b.C:d/e.F" gives {a, d}; entries that do not unflatten are
                // dropped.
                NotificationListenerCache.enabledPackages = parts.mapNotNullTo(HashSet(parts.size)) { ComponentName.unflattenFromString(it)?.packageName }
                NotificationListenerCache.enabledListeners = flattened
            }
            // When the setting is null, the previously cached set is used unchanged.
            NotificationListenerCache.enabledPackages
        }.any { context.packageName == it }
    }

    @Composable
    fun HorizontalLine(modifier: Modifier, thickness: Float = 1.0f, color: Color = DividerDefaults.color) {
        val lineModifier = modifier.fillMaxWidth(1.0f).height(thickness.dp)
        // The drawer is remembered per color, so a recomposition with the same color reuses it.
        val onDraw = remember(color) { LineDrawer(thickness, color, 0) }
        Canvas(lineModifier, onDraw)
    }

    @Composable
    fun VerticalLine(modifier: Modifier, thickness: Float = 1.0f, color: Color = DividerDefaults.color) {
        val lineModifier = modifier.fillMaxHeight(1.0f).width(thickness.dp)
        // This differs from HorizontalLine only in filling height, sizing width and the last
        // LineDrawer argument.
        val onDraw = remember(color) { LineDrawer(thickness, color, 1) }
        Canvas(lineModifier, onDraw)
    }

    suspend fun awaitChannelClose(scope: ProducerScope<*>, block: () -> Unit = defaultAction) {
        // The current Job is compared by identity with scope, so only the producer coroutine
        // itself may call this.
        if (coroutineContext[Job] !== scope) {
            throw IllegalStateException("awaitClose() can only be invoked from the producer context")
        }
        try {
            // Suspends until the channel closes; cancellation also ends the wait.
            suspendCancellableCoroutine<Unit> { continuation ->
                scope.invokeOnClose { continuation.resume(Unit) }
            }
        } finally {
            // Runs whether the channel closed or the wait was cancelled.
            block()
        }
    }
}
