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
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.appwidget.lazy.LazyVerticalGridScope
import androidx.glance.appwidget.lazy.items
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsWnd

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

/** A scoped content lambda (a ComposableLambda: (scope, Composer, Int)) called from composable code. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun invokeScopedContent(scope: Any?, content: Any) {
    (content as (Any?, Composer, Int) -> Any?).invoke(scope, currentComposer, 0)
}

/** Glance Row(modifier, horizontalAlignment, verticalAlignment, content), alignments as indices (horizontalOf / verticalOf): ShowBanner's button row (FindAppsWidget.ActionButton). */
object Boxes {
    @JvmStatic
    fun box(modifier: GlanceModifier, horizontal: Int, vertical: Int, content: Any, composer: Composer, changed: Int, defaults: Int) =
        runInComposition(composer, changed) {
            Row(modifier, horizontalOf(horizontal), verticalOf(vertical)) { invokeScopedContent(this, content) }
        }
}

/** Glance Column(modifier, verticalAlignment, content): ChartTitle's one-cell title (FindAppsWidget.SingleAppButton). */
object Columns {
    @JvmStatic
    fun column(modifier: GlanceModifier, vertical: Int, content: Any, composer: Composer, changed: Int) =
        runInComposition(composer, changed) {
            Column(modifier, verticalOf(vertical)) { invokeScopedContent(this, content) }
        }
}

/** Glance Text(text, modifier, style, maxLines): the widget's title line (showProgressIndicator). */
object TextBlock {
    @JvmStatic
    fun text(text: String, modifier: GlanceModifier, style: TextStyle, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        runInComposition(composer, changed) { Text(text, modifier, style, maxLines) }
}

/**
 * The title content of ShowBanner's row and ChartTitle's column (FindAppsWidget.TitleText in white):
 * the row's title is padded (defaults 0), the one-cell column's is not (defaults 2).
 */
class BannerContent private constructor(private val defaults: Int) : (Any?, Composer, Int) -> Unit {
    constructor(modifier: GlanceModifier, kind: Byte) : this(0)
    constructor(state: CellState) : this(2)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        WebMessageBridge.showProgressIndicator(androidx.compose.ui.graphics.Color.White.value.toLong(), composer, defaults)
    }
}

/** A block the widget copy remembers: the letter-to-action loader (String -> Action) or a lazy grid / list body (scope -> Unit). */
typealias ContentBlock = (Any?) -> Any?

/** The letter grid is a LazyVerticalGrid from API 31 on, rows of cells before (FindAppsWidget.WidgetContent). */
object TextDirection {
    @JvmStatic
    fun isVertical(): Boolean = UsageHistoryUtil.isApi31()
}

/** A tapped letter opens the find-apps window with it as start text under the key (FindAppsWidget's nextPageAction). */
class InitialTextLoader(private val key: StringKey, private val kind: Byte) : ContentBlock {
    override fun invoke(text: Any?): Any? =
        actionStartActivity(FindAppsWnd::class.java, actionParametersOf(ActionParameters.Key<String>(key.value) to text as String))
}

/** The letter grid's cells: at least this wide, as many as fit (FindAppsWidget.AppGridVertical). */
fun FixedCells(size: Float): GridCells = GridCells.Adaptive(size.dp)

/** Glance LazyVerticalGrid(gridCells, modifier, horizontalAlignment index, content). */
object Grids {
    @JvmStatic
    fun verticalGrid(cells: GridCells, modifier: GlanceModifier, horizontal: Int, content: ContentBlock, composer: Composer, changed: Int) =
        runInComposition(composer, changed) { LazyVerticalGrid(cells, modifier, horizontalOf(horizontal)) { content(this) } }
}

/** Glance LazyColumn(modifier, content): the rows of the pre-31 letter layout. */
object RowLayouts {
    @JvmStatic
    fun rows(modifier: GlanceModifier, content: ContentBlock, composer: Composer, changed: Int) =
        runInComposition(composer, changed) { LazyColumn(modifier) { content(this) } }
}

/**
 * One cell of the letter layouts (FindAppsWidget.ClickableBox): a letter at the widget's text size (packed sp)
 * opening the window with it, or (empty letter) the title in white, clickable through the cell state.
 */
@Composable
private fun LetterCell(width: Float, height: Float, letter: String, loader: ContentBlock, state: CellState, fontSize: Long) {
    val click: GlanceModifier = if (letter.isEmpty()) state else GlanceModifier.clickable(loader(letter) as Action)
    Box(GlanceModifier.width(width.dp).height(height.dp).then(click), Alignment.Center) {
        if (letter.isEmpty()) FindAppsWidget.TitleText(Color.White)
        else Text(letter, style = TextStyle(fontSize = TextUnit(TextUnits.getValue(fontSize), TextUnitType.Sp)))
    }
}

/** The API 31+ grid body: every letter, then the title cell (FindAppsWidget.AppGridVertical). */
class VerticalGridContent(
    private val chars: List<String>,
    private val bridge: WebMessageBridge,
    private val cellSize: Float,
    private val rowHeight: Float,
    private val state: CellState,
    private val cornerRadius: Float,
    private val loader: ContentBlock,
    private val fontSize: Long,
) : ContentBlock {
    override fun invoke(scope: Any?): Any? {
        val grid = scope as LazyVerticalGridScope
        grid.items(chars) { letter -> LetterCell(cellSize, rowHeight, letter, loader, state, fontSize) }
        grid.item { LetterCell(cellSize, rowHeight, "", loader, state, fontSize) }
        return Unit
    }
}

/** The pre-31 body: rows of columns cells, the leading empty entry being the title (FindAppsWidget.AppLazyRow). */
class HorizontalGridContent(
    private val rowHeight: Float,
    private val cellSize: Float,
    private val cornerRadius: Float,
    private val rows: Int,
    private val columns: Int,
    private val fontSize: Long,
    private val loader: ContentBlock,
    private val state: CellState,
    private val chars: List<String>,
) : ContentBlock {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(rows) { row ->
            Row {
                val end = Math.min(chars.size, (row + 1) * columns)
                for (index in row * columns until end) {
                    LetterCell(cellSize, rowHeight, chars[index], loader, state, fontSize)
                }
            }
        }
        return Unit
    }
}

/** The letter layouts' restart blocks: kind 0 the vertical grid, 1 the rows. */
class TextLayoutRestart(
    private val bridge: WebMessageBridge,
    private val spec: ButtonStyleData,
    private val state: CellState,
    private val loader: ContentBlock,
    private val changed: Int,
    private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = ChangedFlags.updateChangedFlags(changed or 1)
        if (kind.toInt() == 0) bridge.VerticalTextLayout(spec, state, loader, composer, flags)
        else bridge.HorizontalTextLayout(spec, state, loader, composer, flags)
    }
}
