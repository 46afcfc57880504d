@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/*
 * Holds Compose screen helpers and a Myers diff routine. computeDiff keeps a stack of old/new
 * index ranges, searches each for a middle snake with forward and backward frontier arrays,
 * records the snake's matching diagonal and pushes the ranges on either side until none is left.
 * The sorted diagonals and both arrays go into a DiffResult. The composables wire preference
 * state, an activity-result launcher and coroutine callbacks into shared pref row components.
 */
package unnamed

import unnamed.CalculatedDiff as DiffResult
// showLabeledRow is Glance's Text (GlanceNode of an EmittableText): the Glance names its parameters and node use.
import androidx.glance.GlanceModifier as GlanceModifierChain
import androidx.glance.text.EmittableText as LabeledRowNode
import androidx.glance.text.TextStyle as ChartLabel
import androidx.glance.Applier as NodeApplier
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import java.util.Collections
import kotlin.reflect.typeOf

object ComposeScreens {
    @Composable fun showLabeledRow(
        title: String,
        filter: GlanceModifierChain = GlanceModifierDefaults.DEFAULT,
        label: ChartLabel,
        value: Int
    ) {
        // Each set lambda runs on the node only when its argument differs from the previous
        // composition, so unchanged fields are not reassigned.
        ComposeNode<LabeledRowNode, NodeApplier>(
            factory = ::LabeledRowNode,
            update = {
                set(title) { this.title = it }
                set(filter) { this.filter = it }
                set(label) { this.label = it }
                set(value) { this.value = it }
            }
        )
    }

    // Orders the collected diagonals by their position.
    val defaultArgs: Comparator<Diagonal> = Comparator { first, second -> first.x - second.x }

    // Myers diff: splits ranges at middle snakes until every matching diagonal is found.
    fun computeDiff(
        text: LongCompare
    ): DiffResult {
        val oldSize = text.oldListSize()
        val newSize = text.newListSize()
        val diagonals = ArrayList<Diagonal>()
        val stack = ArrayList<Range>()
        val first = Range()
        first.oldListStart = 0
        first.oldListEnd = oldSize
        first.newListStart = 0
        first.newListEnd = newSize
        stack.add(first)
        // Sized so every diagonal k in -d..d and its k±1 neighbours fit around center, e.g. old 3
        // and new 4 give (8/2)*2+1 = 9 slots with center 4.
        val length = (oldSize + newSize + 1) / 2 * 2 + 1
        val forward = IntArray(length)
        val center = length / 2
        val backward = IntArray(length)
        // Ranges that yield no snake are kept here and reused as left halves, which avoids
        // allocating a new Range for each split.
        val pool = ArrayList<Range>()
        while (stack.isNotEmpty()) {
            // Taking from the end makes the stack LIFO, so the left part pushed just before the
            // right part is searched second.
            val range = stack.removeAt(stack.size - 1)
            val snake: Snake? = run search@{
                // A range empty on either side holds no matches, so it skips the search and yields
                // no snake.
                if (range.oldSize() >= 1 && range.newSize() >= 1) {
                    val maxD = (range.newSize() + range.oldSize() + 1) / 2
                    // Seeds slot k=1 so the first pass, d=0 and k=0, takes its start x from the
                    // k+1 branch and starts at the range's corner; the backward array is seeded
                    // the same way from the end.
                    forward[1 + center] = range.oldListStart
                    backward[1 + center] = range.oldListEnd
                    for (d in 0 until maxD) {
                        // With an odd size difference the two frontiers can first overlap during a
                        // forward pass; with an even one only during a backward pass, checked
                        // below.
                        val checkForward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1
                        val forwardDelta = range.oldSize() - range.newSize()
                        var k = -d
                        while (k <= d) {
                            val startX: Int
                            var x: Int
                            // Steps right from diagonal k-1, consuming an old item, when that
                            // frontier reaches farther, otherwise steps down from k+1 and keeps x.
                            if (k != -d && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center]
                                x = startX + 1
                            } else {
                                startX = forward[k + 1 + center]
                                x = startX
                            }
                            // k equals (x - oldListStart) - (y - newListStart), so y follows from
                            // x and k.
                            var y = x - range.oldListStart + range.newListStart - k
                            // When x did not move, the step was vertical, so the snake begins one
                            // row above the computed y.
                            val startY = if (d != 0 && x == startX) y - 1 else y
                            while (x < range.oldListEnd && y < range.newListEnd && text.areItemsTheSame(x, y)) {
                                x++
                                y++
                            }
                            forward[k + center] = x
                            if (checkForward) {
                                // The same diagonal seen from the range end is numbered
                                // forwardDelta - k; once the backward frontier there is at or
                                // before x, the paths meet and this snake is the middle one.
                                val backwardK = forwardDelta - k
                                if (backwardK >= -d + 1 && backwardK <= d - 1 && backward[backwardK + center] <= x) {
                                    val found = Snake()
                                    found.startX = startX
                                    found.startY = startY
                                    found.endX = x
                                    found.endY = y
                                    found.reverse = false
                                    return@search found
                                }
                            }
                            k += 2
                        }
                        val checkBackward = (range.oldSize() - range.newSize()) % 2 == 0
                        val backwardDelta = range.oldSize() - range.newSize()
                        var bk = -d
                        while (bk <= d) {
                            val startX: Int
                            var x: Int
                            // Mirror of the forward step, walking toward the range start: move
                            // left from bk-1 or keep x from bk+1.
                            if (bk != -d && (bk == d || backward[bk + 1 + center] >= backward[bk - 1 + center])) {
                                startX = backward[bk - 1 + center]
                                x = startX - 1
                            } else {
                                startX = backward[bk + 1 + center]
                                x = startX
                            }
                            // Derives y from the distance to the range end, the backward
                            // counterpart of the forward formula.
                            var y = range.newListEnd - (range.oldListEnd - x - bk)
                            val startY = if (d != 0 && x == startX) y + 1 else y
                            while (x > range.oldListStart && y > range.newListStart &&
                                text.areItemsTheSame(x - 1, y - 1)
                            ) {
                                x--
                                y--
                            }
                            backward[bk + center] = x
                            if (checkBackward) {
                                val forwardK = backwardDelta - bk
                                // Overlap holds when the forward frontier on the matching diagonal
                                // has reached at least this x; the snake is stored start-to-end,
                                // so startX and startY become its end.
                                if (forwardK >= -d && forwardK <= d && forward[forwardK + center] >= x) {
                                    val found = Snake()
                                    found.startX = x
                                    found.startY = y
                                    found.endX = startX
                                    found.endY = startY
                                    found.reverse = true
                                    return@search found
                                }
                            }
                            bk += 2
                        }
                    }
                }
                null
            }
            if (snake != null) {
                if (snake.diagonalSize() > 0) {
                    val startY = snake.startY
                    val yDiff = snake.endY - startY
                    val startX = snake.startX
                    val xDiff = snake.endX - startX
                    diagonals.add(
                        if (yDiff != xDiff) {
                            if (snake.reverse) Diagonal(startX, startY, snake.diagonalSize())
                            else if (yDiff > xDiff) Diagonal(startX, startY + 1, snake.diagonalSize())
                            else Diagonal(startX + 1, startY, snake.diagonalSize())
                        } else Diagonal(startX, startY, xDiff)
                    )
                }
                // The left part covers everything before the snake and is pushed first, so it is
                // popped after the right part.
                val left = if (pool.isEmpty()) Range() else pool.removeAt(pool.size - 1)
                left.oldListStart = range.oldListStart
                left.newListStart = range.newListStart
                left.oldListEnd = snake.startX
                left.newListEnd = snake.startY
                stack.add(left)
                range.oldListEnd = range.oldListEnd
                range.newListEnd = range.newListEnd
                // The popped range object is reused for the part after the snake.
                range.oldListStart = snake.endX
                range.newListStart = snake.endY
                stack.add(range)
            } else {
                // A range without a snake contributes nothing, so it only returns to the pool.
                pool.add(range)
            }
        }
        // Ranges are processed in stack order, so diagonals arrive out of order and are sorted by
        // x before DiffResult uses them.
        Collections.sort(diagonals, defaultArgs)
        return DiffResult(text, diagonals, forward, backward)
    }
    @Composable fun showPrefSection(onClick: () -> Unit, modifier: Modifier, state: SectionState, style: SectionStyle) {
        // Keeps the newest onClick without rebuilding the surface when only the lambda identity
        // changes.
        val currentOnClick by rememberUpdatedState(onClick)
        PrefSurface {
            PrefSection(state, modifier, style, currentOnClick)
        }
    }
    @Composable fun showNotyTypeDialog(
        downloadUrl: String,
        text: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        onPicked: suspend (Context, String) -> Unit = remember { { _, _ -> } },
        enabled: Boolean = true,
        requestCode: Int
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // downloadUrl serves as the preference key, with an empty string default for both the flow
        // and the synchronous initial read.
        val flow = remember { PrefFlows.observe(downloadUrl, "", String::class, typeOf<String>()) }
        val initial = remember {
            PrefsAccess.getValue(downloadUrl, "", String::class, typeOf<String>()) as String
        }
        val prefState = flow.collectAsState(initial)
        val currentOnPicked by rememberUpdatedState(onPicked)
        // Remembered on scope and context only; the latest onPicked is read through
        // currentOnPicked; a pick (null when cancelled) is stored under the key first.
        val onResult: (Any?) -> Unit = remember(scope, context) {
            { picked -> scope.launch { if (picked != null) PrefsAccess.put(picked, downloadUrl); currentOnPicked(context, downloadUrl) } }
        }
        val launcher = rememberLauncherForActivityResult(PickerContract()) { onResult(it) }
        val value = prefState.value
        // Readable description of the stored value, shown as the row's summary.
        val summary by produceState("", value, requestCode, true) {
            this.value = NotyTypeLabels.describe(context, value)
        }
        // A click launches the picker with the current stored value paired with requestCode.
        PrefItem(
            text,
            modifier,
            enabled,
            null,
            { Text(summary) },
            onClick = { launcher.launch(prefState.value to requestCode) }
        )
    }
}

/**
 * The settings row showNotyTypeDialog draws (title, summary, click; the modifier and icon slots of the
 * call are not used by the row): ComposeBridge.PreferenceRow, which takes the composable slots as the
 * compiled Function2 form.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
private fun PrefItem(
    title: @Composable () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    icon: (@Composable () -> Unit)?,
    summary: @Composable () -> Unit,
    onClick: () -> Unit
) {
    ComposeBridge.PreferenceRow(enabled, { onClick() }, title as Function2<Any?, Any?, Any?>, summary as Function2<Any?, Any?, Any?>, null)
}

/** showPrefSection's state: the section title, as Compose State. */
typealias SectionState = androidx.compose.runtime.State<String>

/** showPrefSection's title style. */
typealias SectionStyle = androidx.compose.ui.text.TextStyle

/** The container showPrefSection draws its row in: a material3 Surface. */
@Composable
private fun PrefSurface(content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(content = content)
}

/** showPrefSection's row: the state's title in the given style, clickable (the shared settings row). */
@Composable
private fun PrefSection(state: SectionState, modifier: Modifier, style: SectionStyle, onClick: () -> Unit) {
    PrefItem({ Text(state.value, style = style) }, modifier, true, null, {}, onClick)
}

/** Text's default modifier: the empty Glance modifier. */
private object GlanceModifierDefaults {
    val DEFAULT: GlanceModifierChain = GlanceModifierChain
}

/** The text node's fields under the names showLabeledRow sets: text, modifier, style, maxLines. */
private var LabeledRowNode.title: String
    get() = text
    set(value) { text = value }

private var LabeledRowNode.filter: GlanceModifierChain
    get() = modifier
    set(value) { modifier = value }

private var LabeledRowNode.label: ChartLabel?
    get() = style
    set(value) { style = value }

private var LabeledRowNode.value: Int
    get() = maxLines
    set(value) { maxLines = value }
