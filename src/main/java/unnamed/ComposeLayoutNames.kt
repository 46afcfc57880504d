/*
 * Compose layout names the decompiled composables (ActivityWindowHelper's menu item and radio row,
 * WebViewItem, DashboardUtils) read: arrangements, padding and
 * selectable modifiers with Dp as Float, a semantics role by its number, and the types of a row's
 * label and click arguments.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** A click callback. */
typealias ClickAction = () -> Unit

/** A composable label of a value, called with (value, composer, changed); it gives the label text. */
typealias LabelProvider = Function3<Any?, Composer, Int, Any?>

typealias LabelText = String

object Arrangements {
    @JvmField
    val START: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top
}

object Paddings {
    /** modifier.padding(horizontal.dp, vertical.dp). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** The same with the caller's defaults mask (bit 1: vertical left at 0). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        padding(modifier, horizontal, if (mask and 2 != 0) 0f else vertical)
}

object Selection {
    /** modifier.selectable(selected, role, onClick) (enabled; the trailing int is the defaults mask). */
    @JvmStatic
    fun selectable(modifier: Modifier, selected: Boolean, role: Role?, onClick: ClickAction, mask: Int): Modifier =
        modifier.selectable(selected = selected, enabled = true, role = role, onClick = onClick)
}

/** A semantics role by its number (Button 0, Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5, DropdownList 6). */
fun SemanticRole(value: Int): Role = when (value) {
    0 -> Role.Button
    1 -> Role.Checkbox
    2 -> Role.Switch
    3 -> Role.RadioButton
    4 -> Role.Tab
    5 -> Role.Image
    else -> Role.DropdownList
}

object Spacers {
    /** Spacer(modifier), composed into the caller's composition. */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = runInComposition(composer, 0) { Spacer(modifier) }
}
