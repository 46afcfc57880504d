/*
 * Hides the soft keyboard and then moves a search position through a DelegatingHolder2, written as
 * a resumable coroutine body. Variant 0 searches forward with findNext and variant 1 searches
 * backward with findPrevious. invoke makes a fresh copy through create and runs invokeSuspend on
 * it. invokeSuspend hides the keyboard, reads the query from the SearchView in owner.text and asks
 * the holder for a new position. If that call suspends, invoked and pendingState let the resumed
 * call skip straight to storing the result in owner.position.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.Window
import androidx.appcompat.widget.SearchView
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * owner supplies everything the search step touches. Its target is the NotyCountLogWnd activity,
 * text is the SearchView, extra is the DelegatingHolder2, and position is both the starting index
 * and the output. variant picks the direction, and any value other than 0 behaves as 1.
 */
class SearchFocusSuspendLambda(
    val owner: JsonReader,
    completion: ResumableContinuation2?,
    val variant: Byte,
) : SuspendLambdaBase(2, completion), BinaryInvoker {
    /**
     * Set just before the holder is called. A resumed invokeSuspend then takes the value it is
     * passed as the holder's result, instead of hiding the keyboard and querying again.
     */
    var invoked: Boolean = false
    /**
     * Saved together with invoked so the resumed call knows which JsonReader receives the new
     * position; in this class it is always owner.
     */
    var pendingState: JsonReader? = null

    /**
     * Returns a new instance with the same owner and a cleared invoked flag. value is not kept,
     * and any variant other than 0 becomes 1.
     */
    override fun create(completion: ResumableContinuation2?, value: Any?): ResumableContinuation2 = when (variant.toInt()) {
        0 -> SearchFocusSuspendLambda(owner, completion, 0)
        else -> SearchFocusSuspendLambda(owner, completion, 1)
    }

    /**
     * p1 must be a CloseBlock and p2 the continuation. Each call runs on its own copy, so two
     * searches never share invoked or pendingState.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val scope = p1 as CloseBlock
        val completion = p2 as ResumableContinuation2
        return when (variant.toInt()) {
            0 -> (create(completion, scope) as SearchFocusSuspendLambda).invokeSuspend(unit)
            else -> (create(completion, scope) as SearchFocusSuspendLambda).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val reader = owner
                val result: Any?
                val next: JsonReader
                // Resumed after findNext suspended, so value already holds the position it
                // produced.
                if (invoked) {
                    next = pendingState!!
                    result = value
                } else {
                    val activity = reader.target as NotyCountLogWnd
                    // Hide the input method (type 8) now, or once the view gets attached
                    var currentFocus: View? = activity.currentFocus
                    // A focused view is used to hide the keyboard; without one the window's decor
                    // view is used instead, and with no window nothing is hidden.
                    if (currentFocus != null) {
                        // A detached view is not hidden directly. Hiding is deferred to a
                        // KeyboardAttachListener, which is given the view and the activity.
                        if (!currentFocus.isAttachedToWindow) {
                            val listener = KeyboardAttachListener(currentFocus, activity, currentFocus, 3)
                            currentFocus.addOnAttachStateChangeListener(listener)
                        } else {
                            val window = activity.window
                            val keyboardController = SoftKeyboardController(currentFocus)
                            val sdk = Build.VERSION.SDK_INT
                            // The controller for the running API level is chosen, newest first.
                            // For example, API 31 fails the 35 check and takes
                            // InsetsControllerApi30, while API 25 falls through to
                            // InsetsControllerLegacy.
                            val controller = when {
                                sdk >= 35 -> InsetsControllerApi35(window, keyboardController)
                                sdk >= 30 -> InsetsControllerApi30(window, keyboardController)
                                sdk >= 26 -> InsetsControllerApi26(window, keyboardController)
                                else -> InsetsControllerLegacy(window, keyboardController)
                            }
                            controller.hide(8)
                        }
                    } else {
                        val window: Window? = activity.window
                        if (window != null) {
                            currentFocus = window.decorView
                            if (currentFocus != null) {
                                if (!currentFocus.isAttachedToWindow) {
                                    val listener = KeyboardAttachListener(currentFocus, activity, currentFocus, 4)
                                    currentFocus.addOnAttachStateChangeListener(listener)
                                } else {
                                    val window1 = activity.window
                                    val keyboardController = SoftKeyboardController(currentFocus)
                                    val sdk = Build.VERSION.SDK_INT
                                    val controller = when {
                                        sdk >= 35 -> InsetsControllerApi35(window1, keyboardController)
                                        sdk >= 30 -> InsetsControllerApi30(window1, keyboardController)
                                        sdk >= 26 -> InsetsControllerApi26(window1, keyboardController)
                                        else -> InsetsControllerLegacy(window1, keyboardController)
                                    }
                                    controller.hide(8)
                                }
                            }
                        }
                    }
                    // The search starts from the current position with the query passed through
                    // StringUtils.trim. pendingState and invoked are set before the call because
                    // it may suspend and later resume this same object.
                    val rq = reader.extra as DelegatingHolder2
                    val filterIndex = reader.position
                    val query = StringUtils.trim((reader.text as SearchView).query).toString()
                    pendingState = reader
                    invoked = true
                    result = rq.findNext(filterIndex, this, query)
                    // On suspension the marker is returned upward, and the position arrives later
                    // as value.
                    if (result == suspended) return suspended
                    next = reader
                }
                // The result must be a Number. It replaces the position even when it is the
                // sentinel checked next.
                next.position = (result as Number).toInt()
                // Int.MAX_VALUE from findNext is treated as no further match. The user gets haptic
                // feedback and a toast, and the sentinel stays in position.
                if (reader.position == Int.Companion.MAX_VALUE) {
                    (reader.text as SearchView).performHapticFeedback(17)
                    ToastHelper.show(reader.target as NotyCountLogWnd, 2131886986, 0)
                }
                return unit
            }
            else -> {
                // The SearchView and activity are read before the resume check because both the
                // first pass and the resumed pass use them.
                val searchView = owner.text as SearchView
                val activity = owner.target as NotyCountLogWnd
                val result: Any?
                val next: JsonReader
                // Resumed after findPrevious suspended, so value is its position.
                if (invoked) {
                    next = pendingState!!
                    result = value
                } else {
                    // Hide the input method (type 8) now, or once the view gets attached
                    val currentFocus: View? = activity.currentFocus
                    // Uses the same keyboard hiding as the forward branch, passing 5 and 6 to
                    // KeyboardAttachListener instead of 3 and 4.
                    if (currentFocus != null) {
                        if (currentFocus.isAttachedToWindow) {
                            val window = activity.window
                            val keyboardController = SoftKeyboardController(currentFocus)
                            val sdk = Build.VERSION.SDK_INT
                            (when {
                                sdk >= 35 -> InsetsControllerApi35(window, keyboardController)
                                sdk >= 30 -> InsetsControllerApi30(window, keyboardController)
                                sdk >= 26 -> InsetsControllerApi26(window, keyboardController)
                                else -> InsetsControllerLegacy(window, keyboardController)
                            }).hide(8)
                        } else {
                            currentFocus.addOnAttachStateChangeListener(
                                KeyboardAttachListener(currentFocus, activity, currentFocus, 5),
                            )
                        }
                    } else {
                        val window: Window? = activity.window
                        if (window != null) {
                            val decorView: View? = window.decorView
                            if (decorView != null) {
                                if (decorView.isAttachedToWindow) {
                                    val window1 = activity.window
                                    val keyboardController = SoftKeyboardController(decorView)
                                    val sdk = Build.VERSION.SDK_INT
                                    (when {
                                        sdk >= 35 -> InsetsControllerApi35(window1, keyboardController)
                                        sdk >= 30 -> InsetsControllerApi30(window1, keyboardController)
                                        sdk >= 26 -> InsetsControllerApi26(window1, keyboardController)
                                        else -> InsetsControllerLegacy(window1, keyboardController)
                                    }).hide(8)
                                } else {
                                    decorView.addOnAttachStateChangeListener(
                                        KeyboardAttachListener(decorView, activity, decorView, 6),
                                    )
                                }
                            }
                        }
                    }
                    val rq = owner.extra as DelegatingHolder2
                    val filterIndex = owner.position
                    val query = StringUtils.trim(searchView.query).toString()
                    pendingState = owner
                    invoked = true
                    // The search starts from the current position. invoked and pendingState are
                    // set first, for the same resume reason as with findNext.
                    result = rq.findPrevious(filterIndex, this, query)
                    if (result == suspended) return suspended
                    next = owner
                }
                next.position = (result as Number).toInt()
                // Int.MIN_VALUE is the backward counterpart of Int.MAX_VALUE: it triggers the same
                // haptic feedback and toast.
                if (owner.position == Int.Companion.MIN_VALUE) {
                    searchView.performHapticFeedback(17)
                    ToastHelper.show(activity, 2131886986, 0)
                }
                return unit
            }
        }
    }
}
