/*
 * Stands in for the semantics block of Compose foundation's (Android) SelectionHandle, as the copied
 * UiHelpers3.renderToggleRow builds it: it records the handle's SelectionHandleInfo (start or end
 * handle, the position the offset provider gives, left or right anchor, visible while the position
 * is specified).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ToggleAction(
    private val clock: Clock3,
    private val isStartHandle: Boolean,
    private val isLeft: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val position = clock.provide()
        receiver[SelectionHandleInfoKey] = SelectionHandleInfo(
            handle = if (isStartHandle) Handle.SelectionStart else Handle.SelectionEnd,
            position = position,
            anchor = if (isLeft) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right,
            visible = position.isSpecified
        )
    }
}
