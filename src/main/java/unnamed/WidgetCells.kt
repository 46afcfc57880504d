/*
 * Pieces of the grid widget WebMessageBridge composes (its Content / SizedCell / ChartTitle
 * functions), on the Glance API: the cell's click modifier (CellState, carrying the cell's actions;
 * the widget builds it with none), the action list it is built from, a fixed Dp width
 * (Glance's WidthModifier over Dimension.Dp) and the default cell alignment.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.unit.Dimension

typealias CellAction = Action
typealias WidthModifier = androidx.glance.layout.WidthModifier

/**
 * A cell's click modifier: its first action runs when the cell is tapped (Glance's ActionModifier);
 * with no action it adds nothing to the chain.
 */
class CellState(@JvmField val actions: List<CellAction>) : GlanceModifier by (
    if (actions.isEmpty()) GlanceModifier else GlanceModifier.clickable(actions[0])
)

object ActionLists {
    @JvmStatic
    fun of(vararg actions: CellAction): List<CellAction> = actions.toList()
}

/** A fixed width in dp (Dimension.Dp). */
fun FixedDimension(width: Float): Dimension = Dimension.Dp(width.dp)

/** The colour filter an Image composable hands its EmittableImage (ComposeLambdaSwitch's Image updater, kind 11). */
typealias EmittableImageHolder = androidx.glance.ColorFilter

/** The filter's parameters, which the image node keeps. */
val androidx.glance.ColorFilter.painter: androidx.glance.ColorFilterParams
    get() = colorFilterParams

var androidx.glance.EmittableImage.painter: androidx.glance.ColorFilterParams?
    get() = colorFilterParams
    set(value) {
        colorFilterParams = value
    }
