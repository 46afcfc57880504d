/*
 * Glance layout calls WebMessageBridge's widget composables make with an explicit composer (their
 * decompiled form), and the restart blocks those composables register: each block runs the same
 * composable again with the arguments it captured and the caller's changed flags marked forced.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box

/** Runs a composable body in the caller's composition (a composable lambda takes (Composer, Int)). */
@Suppress("UNCHECKED_CAST")
internal fun runInComposition(composer: Composer, changed: Int, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** The body of a content lambda: skipped when the composer may skip (changed flags say unchanged), else run in place. */
internal fun runUnlessSkipping(composer: Composer, changed: Int, body: @Composable () -> Unit) {
    if ((changed and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    runInComposition(composer, 0, body)
}

/** Calls a decompiled content lambda (a ComposableLambda: (Composer, Int)) from composable code. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun invokeContent(content: Any) {
    (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
}

object Cells {
    /** Box(modifier, contentAlignment, content): one grid cell. */
    @JvmStatic
    fun cell(modifier: GlanceModifier, alignment: Alignment, content: Any, composer: Composer, changed: Int, defaults: Int) =
        runInComposition(composer, changed) { Box(modifier, alignment) { invokeContent(content) } }
}

/** ShowBanner's restart block. */
class BannerRestart(
    private val bridge: WebMessageBridge,
    private val state: CellState,
    private val modifier: GlanceModifier,
    private val changed: Int,
    private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        bridge.ShowBanner(state, modifier, composer, ChangedFlags.updateChangedFlags(changed or 1))
}

/** ChartTitle's restart block. */
class TitleRestart(private val bridge: WebMessageBridge, private val state: CellState, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        bridge.ChartTitle(state, composer, ChangedFlags.updateChangedFlags(changed or 1))
}

/** SizedCell's restart block. */
class CellRestart(
    private val bridge: WebMessageBridge,
    private val width: Float,
    private val height: Float,
    private val cellModifier: GlanceModifier,
    private val content: androidx.compose.runtime.internal.ComposableLambda,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        bridge.SizedCell(width, height, cellModifier, content, composer, ChangedFlags.updateChangedFlags(changed or 1))
}

/** The modifier a cell adds after its sizing (a plain GlanceModifier). */
typealias CellModifier = GlanceModifier

/**
 * WebMessageBridge.Content's restart blocks (kinds 2 and 3: no settings flow / no settings yet, the
 * default modifier; ContentRestart at its end: the modifier it ran with) and the widget's provided
 * content (refreshWidget: the id is not kept, Content reads LocalGlanceId itself).
 */
class WidgetContentLambda private constructor(
    private val bridge: WebMessageBridge,
    private val modifier: GlanceModifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    constructor(bridge: WebMessageBridge, changed: Int, kind: Byte) : this(bridge, GlanceModifier, changed or 1)
    constructor(glanceId: Any?, bridge: WebMessageBridge) : this(bridge, GlanceModifier, 0)
    constructor(kind: Byte, changed: Int, bridge: WebMessageBridge, modifier: GlanceModifier) : this(bridge, modifier, changed or 1)
    override fun invoke(composer: Composer, force: Int) =
        bridge.Content(modifier, composer, ChangedFlags.updateChangedFlags(changed))
}

typealias ContentRestart = WidgetContentLambda
