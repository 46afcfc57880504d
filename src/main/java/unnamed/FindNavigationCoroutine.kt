/*
 * Moves a search one match forward or backward. It first hides the soft keyboard from the focused
 * view, or from the decor view when nothing has focus. It then asks holder.presenter for the next
 * match starting at the current matchIndex and stores the result back into holder.matchIndex. When
 * there is no match, the search view plays a reject haptic and a short not-found toast appears.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lorsaza.gphone.uninstaller.R

/**
 * caseIndex 0 calls searchForward and treats Int.MAX_VALUE as no match. Any other value
 * calls searchBackward and treats Int.MIN_VALUE as no match.
 */
suspend fun runFindNavigation(caseIndex: Int, holder: SearchBar) {
    when (caseIndex) {
        0 -> {
            val wnd = holder.window
            (wnd.currentFocus ?: wnd.window?.decorView)?.also { activeView ->
                if (!activeView.isAttachedToWindow) {
                    val hideKeyboardListener =
                        object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(view: View) {
                                WindowInsetsControllerCompat(wnd.window, activeView).hide(WindowInsetsCompat.Type.ime())
                                view.removeOnAttachStateChangeListener(this)
                            }

                            override fun onViewDetachedFromWindow(view: View) {
                                view.removeOnAttachStateChangeListener(this)
                            }
                        }
                    activeView.addOnAttachStateChangeListener(hideKeyboardListener)
                } else {
                    WindowInsetsControllerCompat(wnd.window, activeView).hide(WindowInsetsCompat.Type.ime())
                }
            }
            // The stored matchIndex is the starting point, so consecutive calls step through the
            // matches. The search runs even when no view was found for hiding the keyboard.
            holder.matchIndex = holder.presenter.searchForward(holder.matchIndex, holder.queryText)
            // On no match the sentinel stays in matchIndex and becomes the start of the next call.
            if (holder.matchIndex == Int.MAX_VALUE) {
                holder.searchView.performHapticFeedback(HapticFeedbackConstants.REJECT)

                ToastHelper.show(wnd, R.string.not_found, Toast.LENGTH_SHORT)
            }
        }
        else -> {
            val wnd = holder.window
            (wnd.currentFocus ?: wnd.window?.decorView)?.also { activeView ->
                if (!activeView.isAttachedToWindow) {
                    val hideKeyboardListener =
                        object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(view: View) {
                                WindowInsetsControllerCompat(wnd.window, activeView).hide(WindowInsetsCompat.Type.ime())
                                view.removeOnAttachStateChangeListener(this)
                            }

                            override fun onViewDetachedFromWindow(view: View) {
                                view.removeOnAttachStateChangeListener(this)
                            }
                        }
                    activeView.addOnAttachStateChangeListener(hideKeyboardListener)
                } else {
                    WindowInsetsControllerCompat(wnd.window, activeView).hide(WindowInsetsCompat.Type.ime())
                }
            }
            // Mirrors the forward branch, stepping backward from the stored matchIndex.
            holder.matchIndex = holder.presenter.searchBackward(holder.matchIndex, holder.queryText)
            if (holder.matchIndex == Int.MIN_VALUE) {
                holder.searchView.performHapticFeedback(HapticFeedbackConstants.REJECT)

                ToastHelper.show(wnd, R.string.not_found, Toast.LENGTH_SHORT)
            }
        }
    }
}
