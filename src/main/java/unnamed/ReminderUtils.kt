/*
 * Reads per-node state and two boolean reminder preferences for composable code. collectNodes
 * walks the root's child chains and picks, for every child, either its today node or its daily
 * node. The choice rests on a single isIdleNode check of the root. Both reminder getters follow
 * one pattern: a preference flow and its initial value are kept in composer slots, so the store is
 * read only on the first composition, and the flow is then collected as state. isIdleNode resolves
 * a node's kind and follows parents for kind 4.
 */
// collectNodes / isIdleNode are compose-ui's getChildrenOfVirtualChildren / LayoutNode.isInLookaheadPass: LayoutNode internals.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import java.util.ArrayList

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import unnamed.nodes.ComposeLayoutNode as NodeChain
import unnamed.nodes.ComposeLookaheadPlaceable as KeyframeStore

abstract class ReminderUtils {

    companion object {
        @JvmField
        val EMPTY_MARKER = MarkerType(6)

        @JvmStatic
        fun collectNodes(holder: LayoutDirectionHolder): ArrayList<Any?> {
            // The decision is made once for the root, so every child gets the same kind of node;
            // if the root is idle, each child yields getTodayNode.
            val root = (holder as KeyframeStore).getRootNode()
            val isIdle = isIdleNode(root)
            val list = root.getChildren()
            val nodes = ArrayList<Any?>((list as VectorList).vector.size)
            val count = list.size
            for (i in 0 until count) {
                val chainItem = list.get(i)
                nodes.add(if (isIdle) chainItem.getTodayNode() else chainItem.getDailyNode())
            }
            return nodes
        }

        @JvmStatic
        fun getDailyUsageReminder(composer: Composer): State<*> {
            val defaultValue = true
            val remembered = composer.rememberedValue()
            val primitiveType: Class<*> = java.lang.Boolean.TYPE
            val flow = (if (remembered === ComposerSlots.EMPTY) {
                BitUtils.createPreference(
                    primitiveType, "daily_usage_reminder", defaultValue,
                    ReflectionHelper.classOf(Boolean::class.javaObjectType), composer,
                )
            } else {
                remembered
            }) as PreferenceFlow
            // The initial value is kept in its own slot; when that slot is empty, the preference
            // is read synchronously with default true and stored, so later recompositions skip the
            // read.
            var value = composer.rememberedValue()
            if (value === ComposerSlots.EMPTY) {
                value = PrefsAccess.readValue(
                    "daily_usage_reminder", defaultValue,
                    ReflectionHelper.classOf(Boolean::class.javaObjectType),
                    ReflectionHelper.typeOf(primitiveType),
                ) as Boolean
                composer.updateRememberedValue(value)
            }
            // The remembered value seeds the collected state until the flow emits.
            return StateCollector.collectAsState(flow, value, composer, 0)
        }

        @JvmStatic
        fun getTodayUsageReminder(composer: Composer): State<*> {
            val defaultValue = true
            val remembered = composer.rememberedValue()
            val primitiveType: Class<*> = java.lang.Boolean.TYPE
            val flow = (if (remembered === ComposerSlots.EMPTY) {
                BitUtils.createPreference(
                    primitiveType, "today_usage_reminder", defaultValue,
                    ReflectionHelper.classOf(Boolean::class.javaObjectType), composer,
                )
            } else {
                remembered
            }) as PreferenceFlow
            var value = composer.rememberedValue()
            if (value === ComposerSlots.EMPTY) {
                value = PrefsAccess.readValue(
                    "today_usage_reminder", defaultValue,
                    ReflectionHelper.classOf(Boolean::class.javaObjectType),
                    ReflectionHelper.typeOf(primitiveType),
                ) as Boolean
                composer.updateRememberedValue(value)
            }
            return StateCollector.collectAsState(flow, value, composer, 0)
        }

        // An idle node takes its answer from its parent.
        @JvmStatic
        fun isIdleNode(chain: NodeChain): Boolean {
            val state = BitUtils.kindOf(chain.node.kind)
            // Kinds 1 and 3 count as idle, while 0 and 2 do not; kind 4 defers upward, e.g. a
            // kind-4 node under a kind-3 parent is idle.
            when (state) {
                1, 3 -> return true
                2 -> return false
                0 -> return false
                4 -> {
                    val parent: NodeChain? = chain.parent()
                    if (parent != null) {
                        return isIdleNode(parent)
                    }
                    Logger3.log("no parent for idle node")
                    return false
                }

                else -> {
                    // Any other kind is reported; false is returned only if the reporter returns
                    // normally.
                    ErrorReporter.throwDefaultError()
                    return false
                }
            }
        }
    }

    open fun isDelimiter(c: Char): Boolean = false
}

/** The reminder preference flow kept in a composer slot. */
typealias PreferenceFlow = kotlinx.coroutines.flow.Flow<Any?>

/** A marker of the given kind (ReminderUtils.EMPTY_MARKER is kind 6); only its identity counts. */
fun MarkerType(kind: Int): MarkerType = KindMarker(kind)

private class KindMarker(@JvmField val kind: Int) : MarkerType

/*
 * The names collectNodes / isIdleNode give compose-ui's internals (Layout.kt getChildrenOfVirtualChildren):
 * the measure scope's placeable -> its LayoutNode (getRootNode), the node's folded children, a child's
 * lookahead (getTodayNode) or normal (getDailyNode) measurables, the node's layout state as R8's
 * ordinal + 1 (node.kind), its parent.
 */
private fun KeyframeStore.getRootNode(): NodeChain = layoutNode

private typealias VectorList = List<*>

private typealias NodeVector = List<*>

private fun NodeChain.getChildren(): List<NodeChain> = foldedChildren

private val List<*>.vector: List<*>
    get() = this

private fun NodeChain.getTodayNode(): List<androidx.compose.ui.layout.Measurable> = childLookaheadMeasurables

private fun NodeChain.getDailyNode(): List<androidx.compose.ui.layout.Measurable> = childMeasurables

private val NodeChain.node: NodeChain
    get() = this

private val NodeChain.kind: Int
    get() = layoutState.ordinal + 1

private fun NodeChain.parent(): NodeChain? = parent
