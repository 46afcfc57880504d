/*
 * Runs one of about thirty unrelated two-argument callbacks, chosen by the byte `kind` fixed at
 * construction. Composable kinds take a Composer and an Int flag word, then either emit text,
 * setting cards or a dialog, or call skipGroup. Kinds 9 to 11 push a policy, a composition-local
 * map or a modifier into a LayoutTreeNode. Kinds 13 to 15 are fold steps over CoroutineContext
 * elements. Every branch returns unit except the context folds, the merge in kind 18 and the
 * Boolean read in kind 20. Some branches nest more instances: kind 21 uses kind 28 as icon
 * content, and kind 22 uses kind 27.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.content.res.Resources
import java.util.concurrent.CancellationException
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CopyableThreadContextElement
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalContext
import kotlin.jvm.internal.Reflection
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kind is read on every invoke and never changes, so an instance always runs the same branch.
 * Kinds outside 0–28, including negative bytes, fall through to the else branch.
 */
class MultiLambda(val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each readSlot result is compared with this sentinel to tell a slot that was never
        // written from one that already holds a remembered value.
        val emptySlot = ComposerCompanion.EMPTY
        val unit = Unit
        // Passed to every endGroup call in this class.
        val falseFlag = false
        when (kind.toInt()) {
            0 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    // The flag word is split into its lowest bit and a test on its two lowest
                    // bits. For example, r = 2 gives (0, false), r = 3 gives (1, true) and r = 0
                    // gives (0, true). When shouldCompose returns false the branch emits nothing
                    // and calls skipGroup; every composable kind below repeats this pattern.
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        // A true remembered enabled state selects the disabled string and false
                        // selects configured. All showText calls in this class pass the same tail
                        // of zeros, nulls and 262142.
                        ActionRunner.showText(
                            StringResources.getString(
                                if ((HighUsageSettings.highCatUsageEnableState(composer).value as Boolean)
                                ) R.string.disabled
                                else R.string.configured,
                                composer
                            ),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142
                        )
                    } else composer.skipGroup()
                    // Composable branches return unit whether they composed or skipped.
                    return unit
                }

            1 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        // Same as kind 0, but the label depends on rememberActiveState instead of
                        // the enabled state.
                        ActionRunner.showText(
                            StringResources.getString(
                                if ((ComposeUtils.highAppUsageEnabled(composer).value as Boolean)
                                ) R.string.disabled
                                else R.string.configured,
                                composer
                            ),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142
                        )
                    } else composer.skipGroup()
                    return unit
                }

            2 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        // The label is fixed and no state is read.
                        ActionRunner.showText(
                            StringResources.getString(
                                R.string.display,
                                composer
                            ),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142
                        )
                    } else composer.skipGroup()
                    return unit
                }

            // These kinds have no content: when shouldCompose is true they return at once,
            // otherwise they only skip the group.
            3, 4, 5, 6, 7, 8 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (!composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) composer.skipGroup()
                    return unit
                }

            // In kinds 9 to 11, p1 must be a LayoutTreeNode; any other type makes the cast throw
            // ClassCastException.
            9 ->
                {
                    // ComposeUiNode.SetMeasurePolicy (the copy named it applyPolicy).
                    ComposeUiNode.SetMeasurePolicy.invoke(p1 as ComposeUiNode, p2 as MeasurePolicy)
                    return unit
                }

            10 ->
                {
                    val node = p1 as ComposeUiNode
                    val localMap = p2 as CompositionLocalMap
                    val layoutNode = node as LayoutTreeNode
                    // The map is stored on the node first. Density, layout direction and view
                    // settings are then read from that same map and applied in that order.
                    layoutNode.localMap = localMap
                    val chain = layoutNode.nodeChain
                    val density = LocalMapReader.read(localMap, CompositionKeys.DENSITY) as Density
                    layoutNode.updateDensity(density)
                    val direction = LocalMapReader.read(localMap, CompositionKeys.LAYOUT_DIRECTION) as LayoutDirectionCompat
                    // Layout work only starts when the direction differs, so applying the same map
                    // twice requests no remeasure.
                    if (layoutNode.direction != direction) {
                        layoutNode.direction = direction
                        layoutNode.requestRemeasure()
                        // A node without a parent redraws through its owner view instead. When the
                        // owner is also null, no draw invalidation happens at all.
                        val parent = layoutNode.findParent()
                        if (parent != null) {
                            parent.invalidateDraw()
                        } else {
                            val owner = layoutNode.owner
                            if (owner != null) {
                                owner.invalidate()
                            }
                        }
                        layoutNode.invalidateLayout()
                        // Walks the entire chain through child links, so every node hears of the
                        // new direction, not only those carrying a particular kind bit.
                        var chainNode = chain.head as DelegatableNode?
                        while (chainNode != null) {
                            chainNode.onDirectionChanged()
                            chainNode = chainNode.child
                        }
                    }

                    val viewSettings = LocalMapReader.read(
                        localMap,
                        CompositionKeys.VIEW_SETTINGS
                    ) as WindowLayout
                    layoutNode.applyViewSettings(viewSettings)

                    // Notify every node in the chain (and its delegates) whose kinds include 0x8000
                    var current = chain.head as DelegatableNode?
                    if ((current!!.childKinds and 32768) != 0) {
                        // The outer loop visits chain nodes in child order. The inner work runs
                        // only for nodes whose own kinds include the bit.
                        while (current != null) {
                            if ((current.kinds and 32768) != 0) {
                                var pending: DelegatableNode? = current
                                // The stack is created lazily with room for 16 entries, and only
                                // when an overlay has two or more matching delegates, so a single
                                // match never allocates.
                                var stack: NodeList? = null
                                while (pending != null) {
                                    // An attached target of a LayoutMarker is invalidated at once.
                                    // A detached one only gets invalidationPending set instead.
                                    if (pending is androidx.compose.ui.node.CompositionLocalConsumerModifierNode) {
                                        val target = pending.node
                                        if (target.attached) androidx.compose.ui.node.autoInvalidateUpdatedNode(target)
                                        else target.invalidationPending = true
                                    } else if ((pending.kinds and 32768) != 0 && pending is androidx.compose.ui.node.DelegatingNode) {
                                        // Scans the overlay's delegates. The first match replaces
                                        // pending directly; at the second match, pending and that
                                        // delegate are pushed, and each later match is pushed too.
                                        // Example with delegates A (bit set), B (clear) and C (bit
                                        // set): A becomes pending, then C makes matches 2, so A
                                        // and C are pushed and pending becomes null.
                                        var delegate = pending.firstDelegate
                                        var matches = 0
                                        while (delegate != null) {
                                            if ((delegate.kinds and 32768) != 0) {
                                                matches++
                                                if (matches == 1) {
                                                    pending = delegate
                                                } else {
                                                    if (stack == null) stack =
                                                        NodeList(arrayOfNulls<DelegatableNode>(16))
                                                    if (pending != null) {
                                                        stack.add(pending)
                                                        pending = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one match the loop restarts on that
                                        // delegate without using the stack. With zero or several
                                        // matches, the next node comes from the stack, and the
                                        // loop ends when popOrNull yields null.
                                        if (matches == 1) continue
                                    }
                                    pending = NodeListOps.popOrNull(stack)
                                }
                            }
                            // The walk stops at the first node whose childKinds lacks the bit, so
                            // later nodes are never visited even if their own kinds would match.
                            if ((current.childKinds and 32768) == 0) break
                            current = current.child
                        }
                    }

                    return unit
                }

            // Hands the NodeModifier to the node; nothing else happens in this branch.
            11 ->
                {
                    // ComposeUiNode.SetModifier.
                    ComposeUiNode.SetModifier.invoke(p1 as ComposeUiNode, p2 as Modifier)
                    return unit
                }

            // Kinds 12 and 17 ignore both arguments and only return unit.
            12 ->
                {
                    return unit
                }

            // Fold step that adds one element to a coroutine context. Any element with the same
            // key is removed first, so adding replaces rather than duplicates. An element found
            // under ContinuationInterceptor.Key is always moved to the outermost position (kotlin's
            // CoroutineContext.plus fold, on the real internal CombinedContext).
            13 ->
                {
                    val context = p1 as CoroutineContext
                    val element = p2 as CoroutineContext.Element

                    val remaining = context.minusKey(element.key)
                    val emptyContext = EmptyCoroutineContext
                    // If the context held nothing but the same key, the result is the element by
                    // itself.
                    return if (remaining == emptyContext) {
                        element as CoroutineContext
                    } else {
                        val interceptorKey = kotlin.coroutines.ContinuationInterceptor
                        val interceptor = remaining.get(interceptorKey)
                        if (interceptor == null) {
                            kotlin.coroutines.CombinedContext(
                                remaining,
                                element
                            )
                        } else {
                            // Example: a context holding A and interceptor I, adding B, leaves
                            // rest as A, so the result is ((A, B), I). If the context held only I,
                            // the result is (B, I).
                            val rest = remaining.minusKey(interceptorKey)
                            if (rest == emptyContext) kotlin.coroutines.CombinedContext(
                                element as CoroutineContext,
                                interceptor
                            )
                            else kotlin.coroutines.CombinedContext(
                                kotlin.coroutines.CombinedContext(
                                    rest,
                                    element
                                ),
                                interceptor
                            )
                        }
                    }
                }

            // Boolean fold step: once the accumulator is true it stays true; otherwise it becomes
            // true when the element is an rs3. Over any sequence of elements, the result is true
            // if any one of them is an rs3.
            14 ->
                {
                    // kotlinx's hasCopyableElements step (rs3 = CopyableThreadContextElement).
                    val accumulated = p1 as Boolean
                    val element = p2 as CoroutineContext.Element
                    return accumulated || element is CopyableThreadContextElement<*>
                }

            15 ->
                {
                    val context = p1 as CoroutineContext
                    val element = p2 as CoroutineContext.Element
                    // kotlinx's foldCopies step: a copyable thread-context element is not carried
                    // over itself; its copy for the child is added in its place. Every other
                    // element is added unchanged.
                    return if (element is CopyableThreadContextElement<*>) context.plus(element.copyForChild())
                    else context.plus(element)
                }

            17 ->
                {
                    return unit
                }

            18 ->
                {
                    // Both untyped arguments are handed to StringResources.merge, and its result
                    // is returned as is.
                    return ComposeUtils.mergeMaps(p1, p2)
                }

            19 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        // START is drawn before END, with 0 and 2 as their last arguments.
                        BitmapHelper.draw(ColorConstants.START, composer, 0)
                        BitmapHelper.draw(ColorConstants.END, composer, 2)
                    } else composer.skipGroup()
                    return unit
                }

            20 ->
                {
                    val composer = p1 as Composer
                    // The state read sits in its own fixed-key group. Unlike the other composable
                    // kinds, p2 is unused and the Boolean state value is returned instead of unit.
                    composer.startGroup(-277044687)
                    val allowed = ComposeUtils.highUsageReminder(composer).value as Boolean
                    composer.endGroup(falseFlag)
                    return allowed
                }

            21 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    // Builds the setting row for high_usage_pause_enable_time and, while the
                    // dialog flag is true, a dialog that edits it.
                    if (!composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) composer.skipGroup()
                    else {
                        val contextKey = CompositionLocals.LOCAL_CONTEXT
                        val context = composer.readLocal(contextKey) as Context
                        // range goes only to RangeContentLambda. integer 3 is the default for both
                        // preference reads and is also passed to ResourcesContentLambda.
                        val range = FloatRange(0f, 10f)
                        val integer = 3
                        val icon = LambdaFactory.rememberLambda(
                            1657542921,
                            true,
                            MultiLambda(28.toByte()),
                            composer
                        )
                        // readSlot takes no key, so remembered values are matched by position. The
                        // order of every readSlot/writeSlot pair in this branch must stay the same
                        // on every pass; otherwise later reads receive another value's object.
                        var o = composer.readSlot()
                        if (o == emptySlot) {
                            // Created once and then reused, because nothing here compares it
                            // against new input.
                            o = FlagHolder(3, null, 21)
                            composer.writeSlot(o)
                        }

                        val callback = o as ActionCallback
                        val firstContent = LambdaFactory.rememberLambda(
                            -1006070473,
                            true,
                            PauseTimeText(context, 0.toByte()),
                            composer
                        )
                        val secondContent = LambdaFactory.rememberLambda(
                            58087191,
                            true,
                            PauseTimeText(context, 1.toByte()),
                            composer
                        )
                        // The context is read a second time from the same local; this copy is the
                        // one checked for changes and given to ClickDelegate.
                        val localContext = composer.readLocal(contextKey) as Context
                        o = composer.readSlot()
                        if (o == emptySlot) {
                            // rememberCoroutineScope(): the composition-scoped coroutine scope.
                            o = androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                            composer.updateRememberedValue(o)
                        }

                        val scope = o as kotlinx.coroutines.CoroutineScope
                        o = composer.rememberedValue()
                        val c: Class<Int> = Int::class.java
                        if (o == emptySlot) {
                            // The preference state and the stored value are each computed on the
                            // first pass only. Later passes reuse the slot contents and do not
                            // reread the preference here.
                            o = PrefsAccess.createPreference(
                                "high_usage_pause_enable_time",
                                integer,
                                ClassRef.forClass(Int::class.javaObjectType),
                                ClassRef.forType(c)
                            )
                            composer.writeSlot(o)
                        }

                        val prefState = o as PrefValueState
                        o = composer.readSlot()
                        if (o == emptySlot) {
                            val storedValue = PrefsAccess.getValue(
                                "high_usage_pause_enable_time",
                                integer,
                                ClassRef.forClass(Int::class.javaObjectType),
                                ClassRef.forType(c)
                            ) as Int
                            o = storedValue
                            composer.writeSlot(o)
                        }

                        val pauseTime = PrefStateProvider.collect(prefState, o, composer, 0)
                        val callbackState = StateCollector.rememberUpdatedState(callback, composer, 0)
                        // The non-short-circuit or makes both hasChanged calls run on every pass,
                        // whatever the first returns. A change in either one rebuilds the
                        // ClickDelegate.
                        val changed = (composer.hasChanged(scope)) or
                            (composer.hasChanged(localContext))
                        o = composer.readSlot()
                        if (changed || o == emptySlot) {
                            o = ClickDelegate(
                                scope,
                                localContext,
                                callbackState,
                                8
                            )
                            composer.writeSlot(o)
                        }

                        val valueHandler = o as ValueHandler
                        // rememberSaved receives an empty input array and the once-remembered
                        // EmptyProvider instance as its initial block. Its result serves as the
                        // dialog visibility state.
                        val os = arrayOfNulls<Any>(0)
                        o = composer.readSlot()
                        if (o == emptySlot) {
                            o = DialogStateInit.INITIAL
                            composer.writeSlot(o)
                        }

                        val initialDialogState = o as Function0<Any?>
                        val showDialog = ComposeFactory.rememberSaved(
                            os,
                            initialDialogState,
                            composer,
                            48
                        ) as androidx.compose.runtime.MutableState<Any?>

                        // The summary lambda is created inside its own fixed-key group and
                        // captures firstContent and pauseTime.
                        composer.startGroup(-1793902182)
                        val summary = LambdaFactory.rememberLambda(
                            -318344452,
                            true,
                            StateSummaryLambda(firstContent, pauseTime),
                            composer
                        )
                        composer.endGroup(falseFlag)
                        // onClick is rebuilt whenever the showDialog object differs, so it always
                        // refers to the current dialog state. ScopeBlock mode 0 is used here and
                        // mode 1 for dismissal below.
                        var stateChanged = composer.hasChanged(showDialog)
                        o = composer.readSlot()
                        if (stateChanged || o == emptySlot) {
                            o = ScopeBlock(showDialog, 0)
                            composer.writeSlot(o)
                        }

                        val onClick = o as Function0<Any?>
                        ComposeHelper.clickableSetting(
                            icon,
                            Modifier.Companion,
                            true,
                            null,
                            summary,
                            null,
                            onClick,
                            composer,
                            6,
                            32
                        )
                        // The two branches open groups with different keys, so the dialog's
                        // remembered values live in their own group and the hidden branch keeps an
                        // empty one.
                        if (showDialog.value as Boolean) {
                            composer.startGroup(-1793658925)
                            val os1 = arrayOfNulls<Any>(0)
                            // The spec's initial block is rebuilt whenever pauseTime changes.
                            // rememberSaved receives it with an empty input array.
                            stateChanged = composer.hasChanged(pauseTime)
                            o = composer.readSlot()
                            if (stateChanged || o == emptySlot) {
                                o = ListBlock2(pauseTime, 0)
                                composer.writeSlot(o)
                            }

                            val initialSpec = o as Function0<Any?>
                            val spec = ComposeFactory.rememberSaved(
                                os1,
                                initialSpec,
                                composer,
                                0
                            ) as EditState

                            val resources = composer.readLocal(
                                CompositionLocals.LOCAL_RESOURCES
                            ) as Resources
                            stateChanged = composer.hasChanged(showDialog)
                            o = composer.readSlot()
                            if (stateChanged || o == emptySlot) {
                                o = ScopeBlock(
                                    showDialog,
                                    1
                                )
                                composer.writeSlot(o)
                            }

                            val onDismiss = o as Function0<Any?>
                            // buttons gets the dialog state, the default 3, the spec, the click
                            // handler and the resources. rangeContent gets the 0–10 range, the
                            // default, the second context content and the same spec, so both
                            // lambdas share one spec.
                            val buttons = composableLambda(composer, 530288772, true, ResourcesContentLambda(
                                    showDialog,
                                    integer,
                                    spec,
                                    valueHandler,
                                    resources,
                                    0.toByte()
                                ))
                            val rangeContent = composableLambda(composer, -757102712, true, RangeContentLambda(range, integer, secondContent, spec))

                            // The icon lambda built for the row is reused as the dialog's icon
                            // argument.
                            DialogComposable.show(
                                onDismiss,
                                buttons,
                                null,
                                null,
                                icon,
                                rangeContent,
                                composer,
                                221232,
                                12
                            )
                            composer.endGroup(falseFlag)
                        } else {
                            composer.startGroup(-1788956752)
                            composer.endGroup(falseFlag)
                        }
                    }
                    return unit
                }

            22 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    // Yes/no card for show_dont_remind_anymore with default false. Its icon
                    // argument is MultiLambda kind 27, which shows a text summary rather than an
                    // image.
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        val icon = LambdaFactory.rememberLambda(
                            1725329345,
                            true,
                            MultiLambda(27.toByte()),
                            composer
                        )
                        // The FlagHolder callback is created on the first pass and never rebuilt.
                        // Kinds 23 and 25 and the else branch follow the same pattern, each with
                        // its own last argument.
                        var o = composer.readSlot()
                        if (o == emptySlot) {
                            o = FlagHolder(3, null, 16)
                            composer.writeSlot(o)
                        }

                        val callback = o as ActionCallback
                        val bottom = LambdaFactory.rememberLambda(
                            1273305492,
                            true,
                            AbstractUiClick(6.toByte()),
                            composer
                        )
                        YesNoSettingCard.show(
                            "show_dont_remind_anymore",
                            false,
                            icon,
                            callback,
                            null,
                            false,
                            bottom,
                            composer,
                            12583350,
                            112
                        )
                    } else composer.skipGroup()
                    return unit
                }

            // Same card layout as kind 22, but for show_dont_remind_for_next with default true,
            // SettingIconLambda 0 and AbstractUiClick 7.
            23 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        val icon = LambdaFactory.rememberLambda(
                            1589666204,
                            true,
                            SettingIconLambda(0.toByte()),
                            composer
                        )
                        var o = composer.readSlot()
                        if (o == emptySlot) {
                            o = FlagHolder(3, null, 17)
                            composer.writeSlot(o)
                        }

                        val callback = o as ActionCallback
                        val bottom = LambdaFactory.rememberLambda(
                            1137642351,
                            true,
                            AbstractUiClick(7.toByte()),
                            composer
                        )
                        YesNoSettingCard.show(
                            "show_dont_remind_for_next",
                            true,
                            icon,
                            callback,
                            null,
                            false,
                            bottom,
                            composer,
                            12583350,
                            112
                        )
                    } else composer.skipGroup()
                    return unit
                }

            24 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        // Shows only the success string; no state is read.
                        val text = StringResources.getString(R.string.success, composer)
                        ActionRunner.showText(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else composer.skipGroup()
                    return unit
                }

            // Card for show_dont_remind_today with default true, built like kind 23 but with icon
            // 1, callback 18 and bottom 8.
            25 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(r and 1, (r and 3) != 2)) {
                        val icon = LambdaFactory.rememberLambda(
                            352370305, true,
                            SettingIconLambda(1.toByte()),
                            composer
                        )
                        var remembered: Any? = composer.readSlot()
                        if (remembered == emptySlot) {
                            remembered = FlagHolder(3, null, 18)
                            composer.writeSlot(remembered)
                        }
                        val callback = remembered as ActionCallback
                        val bottom = LambdaFactory.rememberLambda(
                            2001060116, true,
                            AbstractUiClick(8.toByte()),
                            composer
                        )
                        YesNoSettingCard.show(
                            "show_dont_remind_today", true, icon,
                            callback, null, false,
                            bottom, composer, 12583350, 112
                        )
                    } else composer.skipGroup()
                    return unit
                }

            26 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(r and 1, (r and 3) != 2)) {
                        // Unlike the cards above, no callback is remembered here; showSetting
                        // receives only the key, an icon lambda and fixed arguments.
                        ComposeScreens.showNotyTypeDialog(
                            "high_usage_noty_sound",
                            LambdaFactory.rememberLambda(618897517, true, SettingIconLambda(3.toByte()), composer),
                            null, null, false, 2, composer, 905970102, 248
                        )
                    } else composer.skipGroup()
                    return unit
                }

            27 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(r and 1, (r and 3) != 2)) {
                        // Text content that kind 22 uses as its icon argument.
                        val text = StringResources.getString(R.string.high_usage_set_app_limit_per_set_timer_btn_summary, composer)
                        ActionRunner.showText(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else composer.skipGroup()
                    return unit
                }

            28 ->
                {
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        // Text content that kind 21 uses as its icon argument.
                        val text = StringResources.getString(
                            R.string.allow_overlay_summary,
                            composer
                        )
                        ActionRunner.showText(
                            text,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142
                        )
                    } else composer.skipGroup()
                    return unit
                }

            else ->
                {
                    // Reached for kind 29 and above and for negative kinds. Builds a card for
                    // high_usage_noty_vibrate with default false.
                    val composer = p1 as Composer
                    val r = p2 as Int
                    if (composer.shouldCompose(
                            r and 1,
                            (r and 3) != 2
                        )
                    ) {
                        val context = composer.readLocal(
                            CompositionLocals.LOCAL_CONTEXT
                        ) as Context
                        // Whether the device has a vibrator (DateSizeUtils.hasVibrator, as PrefFragment
                        // checks for this preference) is recomputed only when the context changes;
                        // otherwise the Boolean from an earlier pass is reused. It fills the argument
                        // where the other cards pass false.
                        val contextChanged = composer.changed(context)

                        var o = composer.readSlot()
                        if (contextChanged || o == emptySlot) {
                            o = DateSizeUtils.hasVibrator(context)
                            composer.writeSlot(o)
                        }

                        val available = o as Boolean
                        val icon = LambdaFactory.rememberLambda(
                            -202924513, true,
                            SettingIconLambda(2.toByte()),
                            composer
                        )
                        o = composer.readSlot()
                        if (o == emptySlot) {
                            o = FlagHolder(3, null, 20)
                            composer.writeSlot(o)
                        }

                        val callback = o as ActionCallback
                        YesNoSettingCard.show(
                            "high_usage_noty_vibrate", false, icon, callback, null, available, null, composer,
                            438, 208
                        )
                    } else composer.skipGroup()
                    return unit
                }
        }
    }
}
