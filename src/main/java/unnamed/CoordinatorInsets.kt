/*
 * Names WebMessageBridge's copy of CoordinatorLayout's insets listener (setWindowInsets) uses:
 * WindowInsetsCompat and CoordinatorLayout.LayoutParams, the insets' impl (its isConsumed), the top
 * system-window inset, and the layout's last insets / status-bar-background flag. The last two are
 * private in the library: read through getLastWindowInsets, written through the library's own fields.
 */
package unnamed

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

typealias InsetsCompat = WindowInsetsCompat
typealias ChildLayoutParams = CoordinatorLayout.LayoutParams

/** The insets' implementation as the copy reads it (it only asks isConsumed). */
val WindowInsetsCompat.impl: WindowInsetsCompat
    get() = this

@Suppress("DEPRECATION")
fun WindowInsetsCompat.systemWindowTop(): Int = systemWindowInsetTop

private fun coordinatorField(name: String): java.lang.reflect.Field =
    CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

var CoordinatorLayout.mLastInsets: WindowInsetsCompat?
    get() = lastWindowInsets
    set(value) {
        coordinatorField("mLastInsets").set(this, value)
    }

var CoordinatorLayout.mDrawStatusBarBackground: Boolean
    get() = coordinatorField("mDrawStatusBarBackground").getBoolean(this)
    set(value) {
        coordinatorField("mDrawStatusBarBackground").setBoolean(this, value)
    }
