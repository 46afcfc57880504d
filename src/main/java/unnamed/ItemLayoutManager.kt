/*
 * RecyclerView's layout manager and item layout parameters under the names the copied
 * ViewBoundsCheck callbacks (WebMessageBridge) use, with the members they call.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccess

typealias ItemLayoutManager = RecyclerView.LayoutManager

typealias ItemLayoutParams = RecyclerView.LayoutParams

/** getChildAt(index); the bounds-check callbacks only ask for indices below the child count. */
fun RecyclerView.LayoutManager.childAt(index: Int): View = getChildAt(index)!!

/** getWidth(). */
val RecyclerView.LayoutManager.widthPx: Int get() = width

/** getPaddingLeft(). */
fun RecyclerView.LayoutManager.leftPadding(): Int = paddingLeft

/** getPaddingRight(). */
fun RecyclerView.LayoutManager.rightPadding(): Int = paddingRight

/** The decorations' insets (mDecorInsets). */
val RecyclerView.LayoutParams.decorInsets: Rect get() = RecyclerViewAccess.decorInsets(this)
