@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/*
 * Glance's LazyColumn / LazyListItem (glance-appwidget lazy/LazyList.kt) under the names SettingCard's
 * copies RangedContent (= LazyListItem) and ItemListContent (= LazyColumn) give its parts: the node
 * factories, the applier, the update setters (ChunkHash kinds 13-16), the item alignment (SlotConfig),
 * the list scope that collects the items (ItemListScope) and the content that emits them
 * (CollectedItemsContent, a stand-in for LazyList.kt's private applyListScope body).
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.EmittableLazyColumn
import androidx.glance.appwidget.lazy.EmittableLazyListItem
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.ReservedItemIdRangeEnd
import androidx.glance.layout.Alignment

/** The applier of Glance's node tree. */
typealias TreeApplier = androidx.glance.Applier

/** An item's alignment inside the list (Glance's Alignment). */
typealias SlotConfig = Alignment

/** SlotConfig(horizontal, vertical) from the copy's ints: 0 start/top, 1 centre, 2 end/bottom. */
fun SlotConfig(horizontal: Int, vertical: Int): Alignment = Alignment(horizontalOf(horizontal), verticalOf(vertical))

/** The list's horizontal alignment from the copy's int (0 start, 1 centre, 2 end). */
fun intRangeElementSizeEstimator(value: Int): Alignment.Horizontal = horizontalOf(value)

internal fun horizontalOf(value: Int): Alignment.Horizontal = when (value) {
    1 -> Alignment.Horizontal.CenterHorizontally
    2 -> Alignment.Horizontal.End
    else -> Alignment.Horizontal.Start
}

internal fun verticalOf(value: Int): Alignment.Vertical = when (value) {
    1 -> Alignment.Vertical.CenterVertically
    2 -> Alignment.Vertical.Bottom
    else -> Alignment.Vertical.Top
}

/** Node factory of a list item (EmittableLazyListItem). */
object RangedNodeFactory : () -> Any {
    override fun invoke(): Any = EmittableLazyListItem()
}

/** Node factory of the list (EmittableLazyColumn). */
object ItemListNodeFactory : () -> Any {
    override fun invoke(): Any = EmittableLazyColumn()
}

/**
 * The update setters: 13 the list's modifier, 14 its horizontal alignment, 15 an item's id, 16 an
 * item's alignment.
 */
class ChunkHash(private val value: Int) : (Any, Any?) -> Unit {
    override fun invoke(node: Any, arg: Any?) {
        when (value) {
            13 -> (node as EmittableLazyColumn).modifier = arg as GlanceModifier
            14 -> (node as EmittableLazyColumn).horizontalAlignment = arg as Alignment.Horizontal
            15 -> (node as EmittableLazyListItem).itemId = arg as Long
            16 -> (node as EmittableLazyListItem).alignment = arg as Alignment
            else -> throw IllegalStateException("ChunkHash kind $value has no setter")
        }
    }
}

/** The scope ItemListContent's content fills: each item as (id, content), ids checked as Glance does. */
class ItemListScope(private val items: ArrayList<Any?>) : LazyListScope {
    override fun item(itemId: Long, content: @Composable LazyItemScope.() -> Unit) {
        require(itemId == LazyListScope.UnspecifiedItemId || itemId > ReservedItemIdRangeEnd) {
            "You may not specify item ids less than $ReservedItemIdRangeEnd in a Glance widget. These are reserved."
        }
        items.add(itemId to content)
    }

    override fun items(count: Int, itemId: (index: Int) -> Long, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        repeat(count) { index -> item(itemId(index)) { itemContent(index) } }
    }
}

private object CollectedItemScope : LazyItemScope

/** Emits the collected items, each as a list item with its id (implicit ids count down from the reserved end). */
@Suppress("UNCHECKED_CAST")
fun CollectedItemsContent(items: ArrayList<Any?>, config: SlotConfig, kind: Int): @Composable () -> Unit = {
    var nextImplicitItemId = ReservedItemIdRangeEnd
    for (entry in items) {
        val (itemId, composable) = entry as Pair<Long, @Composable LazyItemScope.() -> Unit>
        val id = itemId.takeIf { it != LazyListScope.UnspecifiedItemId } ?: nextImplicitItemId--
        check(id != LazyListScope.UnspecifiedItemId) { "Implicit list item ids exhausted." }
        val itemContent: @Composable () -> Unit = { CollectedItemScope.composable() }
        RangedContent(id, config, composableLambdaInstance(id.hashCode(), true, itemContent))
    }
}

/*
 * ComposableDispatcher kinds 16-18 are the update setters of Glance's Column node (EmittableColumn: modifier, vertical
 * alignment, horizontal alignment, in Column's update order), under the names the copy writes them: filter = modifier,
 * mode = the vertical alignment's int, kind = the horizontal alignment's int (0 top/start, 1 centre, 2 bottom/end).
 */
var androidx.glance.layout.EmittableColumn.filter: GlanceModifier
    get() = modifier
    set(value) {
        modifier = value
    }

var androidx.glance.layout.EmittableColumn.mode: Int
    get() = alignmentIndex(verticalAlignment, Alignment.Vertical.Top, Alignment.Vertical.CenterVertically)
    set(value) { verticalAlignment = verticalOf(value) }

var androidx.glance.layout.EmittableColumn.kind: Int
    get() = alignmentIndex(horizontalAlignment, Alignment.Horizontal.Start, Alignment.Horizontal.CenterHorizontally)
    set(value) { horizontalAlignment = horizontalOf(value) }

/** An alignment as the copy's int: 0 for [start], 1 for [centre], 2 for the end (verticalOf / horizontalOf read back). */
private fun <T> alignmentIndex(value: T, start: T, centre: T): Int = when (value) {
    start -> 0
    centre -> 1
    else -> 2
}
