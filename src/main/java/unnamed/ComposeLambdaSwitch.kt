/*
 * Acts as one two-argument function object whose behavior is fixed by the byte stored at
 * construction, so many small callbacks share a single class. Most cases take p1 as a
 * CompositionHost and p2 as an Int of change flags. From these they emit a resource string,
 * compute a Boolean, or build a preference-backed row or switch. Other cases take p1 as a node
 * object and store p2, or something taken from it, into one of its properties. Composable cases
 * read remembered slots in a fixed order that must stay the same across recompositions. Case 24
 * uses another instance of this same class, running case 25, as its content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composer
import unnamed.ChoiceResources as BundleHelper
import unnamed.WrapperLambda as ComposableArgs
import kotlin.jvm.internal.Reflection
import androidx.glance.EmittableLazyItemWithChildren
import androidx.glance.appwidget.lazy.EmittableLazyList
import androidx.glance.appwidget.lazy.EmittableLazyVerticalGridList
import androidx.glance.appwidget.lazy.EmittableLazyColumn as GridItemNode
import androidx.glance.appwidget.lazy.EmittableLazyListItem as MediaItemNode
import androidx.glance.appwidget.lazy.EmittableLazyVerticalGrid as LazyGridNode
import androidx.glance.appwidget.lazy.EmittableLazyVerticalGridListItem as FavoriteItemNode
import androidx.glance.appwidget.lazy.GridCells as ModifierNodeBase
import androidx.glance.layout.Alignment as ItemContent
import androidx.glance.layout.Alignment.Horizontal as DelegateMarker
import androidx.compose.runtime.saveable.SaveableStateRegistry as MapProducer

// Cases 13-16 and 19-23 are Glance's lazy-list update setters (LazyColumn/LazyVerticalGrid and their
// items): the decompiler's names for the real properties. An item id or alignment is never null there.
private var EmittableLazyList.innerModifier: DelegateMarker get() = horizontalAlignment; set(value) { horizontalAlignment = value }
private var EmittableLazyVerticalGridList.innerModifier: DelegateMarker get() = horizontalAlignment; set(value) { horizontalAlignment = value }
/** The boxed alignment's value (the decompiler's unbox). */
private val DelegateMarker.modifier: DelegateMarker get() = this
private var EmittableLazyVerticalGridList.node: ModifierNodeBase? get() = gridCells; set(value) { gridCells = checkNotNull(value) }
private var MediaItemNode.timestamp: Long? get() = itemId; set(value) { itemId = checkNotNull(value) }
private var FavoriteItemNode.timestamp: Long? get() = itemId; set(value) { itemId = checkNotNull(value) }
private var EmittableLazyItemWithChildren.content: ItemContent? get() = alignment; set(value) { alignment = checkNotNull(value) }
/** Case 18 is LazySaveableStateHolder's saver: the registry's saved values (null when empty). */
private fun MapProducer.map() = performSave()

// Case 17 is LazyListState's saver: listOf(first visible item index, its scroll offset), read from the
// state's scroll position (the pair of int states behind firstVisibleItemIndex/-ScrollOffset).
private typealias ProducerResult = androidx.compose.foundation.lazy.LazyListState
private typealias CounterHolder = Int
private val ProducerResult.first: androidx.compose.foundation.lazy.LazyListScrollPosition get() = scrollPosition
private val androidx.compose.foundation.lazy.LazyListScrollPosition.first: Int get() = index
private val androidx.compose.foundation.lazy.LazyListScrollPosition.second: Int get() = scrollOffset
private fun CounterHolder.getCount(): Int = this

/**
 * Shared lambda body: [caseId] selects which composable content or property setter runs.
 */
class ComposeLambdaSwitch(@JvmField val caseId: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Builds an instance that always runs case 7; the Int argument is not read.
     */
    constructor(i: Int) : this(7.toByte())

    /**
     * Casts p1 and p2 to whatever the selected case expects, so wrong argument types fail with a
     * ClassCastException at the cast. Setter cases return Unit, cases 4 and 6 return a Boolean,
     * case 17 returns the ArrayUtils.copy result and case 18 returns a map or null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseId not listed below, including 29 and above or a negative byte, runs the else
        // branch, which builds the dashboard row.
        when (caseId.toInt()) {
            0 -> {
                val composer = p1 as CompositionHost
                // The skip inputs come from p2's flag bits: the low bit, and whether the low two
                // bits differ from 2. For example, p2 = 2 gives 0 and false, so shouldExecute may
                // return false and take the skip path. p2 = 3 gives 1 and true.
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    // Only the resource id differs between cases 0–3 and 25–27. Every other
                    // argument is a fixed literal passed through unchanged.
                    TextComposable.text(
                        ResourceStrings.stringResource(2131886576, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    // Needed on the skip path so the composer moves past this group's stored
                    // content instead of leaving its slots unread.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    TextComposable.text(
                        ResourceStrings.stringResource(2131887211, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    TextComposable.text(
                        ResourceStrings.stringResource(2131887411, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    TextComposable.text(
                        ResourceStrings.stringResource(2131887120, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as CompositionHost
                (p2 as Int)
                // The outer group wraps both branches, and each branch opens its own keyed group.
                // Switching branches on a later composition therefore replaces that group rather
                // than misreading its slots. Every start is matched by an end before the return.
                composer.startReplaceableGroup(-1722047162)
                // Before Tiramisu the result is always true. From Tiramisu on it is true unless
                // currentMode reports 1.
                val result = if (!DeviceChecks.isTiramisuOrLater()) {
                    composer.startReplaceableGroup(1877379096)
                    composer.endReplaceableGroup(false)
                    true
                } else {
                    composer.startReplaceableGroup(-1324912001)
                    val supported = ComposeUtils.currentMode(composer) != 1
                    composer.endReplaceableGroup(false)
                    supported
                }
                composer.endReplaceableGroup(false)
                return result
            }
            5 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    // Resolves two resource ids into a pair whose first half is used as a List and
                    // second half as a Map. A pair of other shapes throws at the casts below.
                    val resolvedPair = BundleHelper.ComposeResourceResolver(
                        2130903070,
                        2130903069,
                        composer
                    )
                    val islands = resolvedPair.first as List<*>
                    val covers = resolvedPair.second as Map<*, *>
                    // The mapped result from the Map half and the dlg section feeds both
                    // ComposableSwitch instances, tags 14 and 15.
                    val mapped = BundleHelper.labelMapper(
                        covers,
                        "dlg",
                        composer,
                        48
                    )
                    val subtitle = ScreenLayouts.getOrCreateState(
                        -932537174,
                        true,
                        MultiLambda(24.toByte()),
                        composer
                    )
                    // Remembered slots here are read in a fixed order: scope, component,
                    // repository, noty, then thumbnail. Each rememberedValue call reads the next
                    // slot, so reordering or dropping one would hand later reads another block's
                    // value.
                    var scope = composer.rememberedValue()
                    if (scope === RememberSentinel.EMPTY) {
                        scope = RememberedLambda(3, null, 19.toByte())
                        composer.updateRememberedValue(scope)
                    }
                    val onTap = scope as ActionCallback
                    val innerPadding = ComposableSwitch(mapped, 14.toByte())
                    val description = ScreenLayouts.getOrCreateState(
                        -1443792908,
                        true,
                        ComposableSwitch(mapped, 15.toByte()),
                        composer
                    )
                    val exiting = composer.consume(CompositionLocalsMapping.localContext)
                    var component = composer.rememberedValue()
                    if (component === RememberSentinel.EMPTY) {
                        // rememberCoroutineScope(): the composition-scoped scope, created the first
                        // time this position composes, then reused from the slot.
                        component = androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(component)
                    }
                    val screen = component as kotlinx.coroutines.CoroutineScope
                    val startupTasks = composer.rememberedValue()
                    // Reuses the remembered value when present. When the slot is empty, a
                    // PrefValueState is built for high_usage_noty_type in dlg.
                    val repository = (if (startupTasks === RememberSentinel.EMPTY) {
                        PrefStates.tab(
                            String::class.java,
                            "high_usage_noty_type",
                            "dlg",
                            ClassRef.of(String::class.java),
                            composer
                        )
                    } else {
                        startupTasks
                    }) as PrefValueState
                    var noty = composer.rememberedValue()
                    if (noty === RememberSentinel.EMPTY) {
                        // The initial value is read from preferences only while the slot is empty
                        // and then cached. Later recompositions reuse the cached string, and a
                        // stored value that is not a String throws at the cast.
                        val rawValue = PrefsAccess.getValue(
                            "high_usage_noty_type",
                            "dlg",
                            ClassRef.of(String::class.java),
                            ClassRef.typeOf(String::class.java)
                        )
                        noty = rawValue as String
                        composer.updateRememberedValue(noty)
                    }
                    // Combines the state and initial string. Its current value becomes selected,
                    // the first argument to render.
                    val indicator = PrefStateProvider.get(repository, noty, composer, 0)
                    val requested = StateCollector.rememberUpdatedState(onTap, composer, 0)
                    // The non-short-circuit or makes both changed checks run on every pass, so the
                    // composer sees both comparisons each time.
                    val provider = composer.changed(screen) or composer.changed(exiting)
                    var thumbnail = composer.rememberedValue()
                    // Rebuilt on the first pass or when the component or Context instance changed.
                    // For example, a new Context instance yields a new ClickDelegate holding it.
                    // The slot is still read first so the slot order stays fixed.
                    if (provider || thumbnail === RememberSentinel.EMPTY) {
                        thumbnail = ClickDelegate(screen, exiting, requested, 7.toByte())
                        composer.updateRememberedValue(thumbnail)
                    }
                    val pinDialog = thumbnail as BuilderAction
                    val selected = indicator.getValue()
                    // The size state is built inside its own replaceable group; description and
                    // indicator are bundled into ComposableArgs with tag 7 here and tag 8 in the
                    // else branch.
                    composer.startReplaceableGroup(-1778460519)
                    val size = ScreenLayouts.getOrCreateState(
                        -2059576699,
                        true,
                        ComposableArgs(description, indicator, 7.toByte()),
                        composer
                    )
                    composer.endReplaceableGroup(false)
                    // Receives the selected value, click action, resolved list, subtitle, size
                    // state and innerPadding content in this order. The remaining literals are
                    // passed through unchanged.
                    ListItemComposable.render(
                        selected,
                        pinDialog,
                        islands,
                        subtitle,
                        true,
                        size,
                        1,
                        innerPadding,
                        null,
                        composer,
                        3072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as CompositionHost
                (p2 as Int)
                composer.startReplaceableGroup(953317928)
                // The exact inverse of case 4's Tiramisu-or-later branch: true only when
                // currentMode is 1.
                val result = ComposeUtils.currentMode(composer) == 1
                composer.endReplaceableGroup(false)
                return result
            }
            7 -> {
                val composer = p1 as CompositionHost
                (p2 as Int)
                // p2 is only cast; the call always receives Hashing.get(1) and the composer.
                // Case 7 is renderPlaceholder's restart (Glance IgnoreResult; Hashing.combine = updateChangedFlags).
                ComposeUtils.renderPlaceholder(Hashing.combine(1), composer)
                return Unit
            }
            8 -> {
                val image = p1 as ImageElement
                // Stores p2 directly, so a null p2 clears the provider.
                image.provider = p2 as ImageSource?
                return Unit
            }
            9 -> {
                val image = p1 as ImageElement
                image.modifier = p2 as UsageSet
                return Unit
            }
            10 -> {
                val image = p1 as ImageElement
                (p2 as ScaleMode)
                // p2 is cast, so a non-ScaleMode value throws, and is stored as the contentScale.
                image.contentScale = p2
                return Unit
            }
            11 -> {
                val image = p1 as ImageElement
                // A null holder clears painter. Otherwise the holder's painter is assigned, so the
                // node keeps the painter rather than the holder.
                val value = p2 as EmittableImageHolder?
                image.painter = if (value == null) null else value.painter
                return Unit
            }
            12 -> {
                val image = p1 as ImageElement
                image.alpha = p2 as Float?
                return Unit
            }
            13 -> {
                val listItem = p1 as GridItemNode
                listItem.modifier = p2 as UsageSet
                return Unit
            }
            14 -> {
                val listItem = p1 as GridItemNode
                val modifier = p2 as DelegateMarker
                // Stores the marker's modifier, not the marker itself. Because the cast is to a
                // non-null type, a null p2 throws here, unlike the nullable casts in nearby cases.
                listItem.innerModifier = modifier.modifier
                return Unit
            }
            15 -> {
                // Cases 15–16 and 22–23 are the same pair of timestamp and content setters for two
                // node types. A null p2 clears the field.
                val listItem = p1 as MediaItemNode
                listItem.timestamp = p2 as Long?
                return Unit
            }
            16 -> {
                val listItem = p1 as MediaItemNode
                listItem.content = p2 as ItemContent?
                return Unit
            }
            17 -> {
                // p1 is ignored. Index 0 takes the count of data.first.first and index 1 that of
                // data.first.second. For example, counts 4 and 9 give [4, 9], which is passed to
                // ArrayUtils.copy.
                val result = arrayOfNulls<Int>(2)
                val data = p2 as ProducerResult
                result[0] = data.first.first.getCount()
                result[1] = data.first.second.getCount()
                return ArrayUtils.copy(result)
            }
            18 -> {
                val map = (p2 as MapProducer).map()
                // An empty map becomes null, so callers never receive an empty map; any non-empty
                // map is returned as is.
                return if (map.isEmpty()) null else map
            }
            19 -> {
                val modifier = p1 as LazyGridNode
                // Cases 19–21 mirror the GridItemNode setters for NodeChain, including taking the
                // modifier out of a DelegateMarker in case 21.
                modifier.node = p2 as ModifierNodeBase?
                return Unit
            }
            20 -> {
                val modifier = p1 as LazyGridNode
                modifier.modifier = p2 as UsageSet
                return Unit
            }
            21 -> {
                val modifier = p1 as LazyGridNode
                val delegate = p2 as DelegateMarker
                modifier.innerModifier = delegate.modifier
                return Unit
            }
            22 -> {
                val listItem = p1 as FavoriteItemNode
                listItem.timestamp = p2 as Long?
                return Unit
            }
            23 -> {
                val listItem = p1 as FavoriteItemNode
                listItem.content = p2 as ItemContent?
                return Unit
            }
            24 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    // Reads the isPinRequired state's value during composition, so this body
                    // depends on it. A value that is not a Boolean throws at the cast.
                    val enabled = ((AppPrefs.isPinRequired(composer).getValue()) as Boolean)
                    // The content here is another instance of this class running case 25, which
                    // renders a resource string.
                    val checked = ScreenLayouts.getOrCreateState(
                        526012117,
                        true,
                        ComposeLambdaSwitch(25.toByte()),
                        composer
                    )
                    // Created only on the first composition and reused afterwards, so the callback
                    // object stays the same across recompositions.
                    var backHandler = composer.rememberedValue()
                    if (backHandler === RememberSentinel.EMPTY) {
                        backHandler = RememberedLambda(3, null, 22.toByte())
                        composer.updateRememberedValue(backHandler)
                    }
                    val onCheckedChange = backHandler as ActionCallback
                    val position = ScreenLayouts.getOrCreateState(
                        -633085912,
                        true,
                        CheckLambda(9.toByte()),
                        composer
                    )
                    // Binds the switch to the key lock_app_settings; the two trailing integers are
                    // passed as fixed literals.
                    SettingCard.PreferenceSwitch(
                        "lock_app_settings",
                        true,
                        checked,
                        onCheckedChange,
                        null,
                        enabled,
                        position,
                        composer,
                        12583350,
                        80
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    TextComposable.text(
                        ResourceStrings.stringResource(2131887141, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    TextComposable.text(
                        ResourceStrings.stringResource(2131887143, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    TextComposable.text(
                        ResourceStrings.stringResource(2131887049, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                // Only the cast has an effect: a p2 that is not a LookaheadScope throws, and
                // otherwise nothing changes. (ValueUnwrapper.java is a copy of Compose's
                // LookaheadScopeImpl, whose toLookaheadCoordinates it reproduces.)
                val valueUnwrapper = p2 as androidx.compose.ui.layout.LookaheadScope
                return Unit
            }
            else -> {
                // Same pipeline as case 5 but with the dashboard section and default_wnd key, and
                // with tags 0, 23, 16, 17, 9 and 8 in place of case 5's. Because only these inputs
                // differ, a change to one pipeline usually belongs in the other too.
                val composer = p1 as CompositionHost
                if (composer.shouldExecute((p2 as Int) and 1, (p2 and 3) != 2)) {
                    val resolvedPair = BundleHelper.ComposeResourceResolver(
                        2130903066,
                        2130903065,
                        composer
                    )
                    val islands = resolvedPair.first as List<*>
                    val covers = resolvedPair.second as Map<*, *>
                    val mapped = BundleHelper.labelMapper(
                        covers,
                        "dashboard",
                        composer,
                        48
                    )
                    val subtitle = ScreenLayouts.getOrCreateState(
                        1886662626,
                        true,
                        CaseLambda(0.toByte()),
                        composer
                    )
                    var scope = composer.rememberedValue()
                    if (scope === RememberSentinel.EMPTY) {
                        scope = RememberedLambda(3, null, 23.toByte())
                        composer.updateRememberedValue(scope)
                    }
                    val onTap = scope as ActionCallback
                    val innerPadding = ComposableSwitch(mapped, 16.toByte())
                    val description = ScreenLayouts.getOrCreateState(
                        -21616212,
                        true,
                        ComposableSwitch(mapped, 17.toByte()),
                        composer
                    )
                    val exiting = composer.consume(CompositionLocalsMapping.localContext)
                    var component = composer.rememberedValue()
                    if (component === RememberSentinel.EMPTY) {
                        component = androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(component)
                    }
                    val screen = component as kotlinx.coroutines.CoroutineScope
                    val startupTasks = composer.rememberedValue()
                    // When the slot is empty, a PrefValueState is built for default_wnd in
                    // dashboard; otherwise the remembered value is reused.
                    val repository = (if (startupTasks === RememberSentinel.EMPTY) {
                        PrefStates.tab(
                            String::class.java,
                            "default_wnd",
                            "dashboard",
                            ClassRef.of(String::class.java),
                            composer
                        )
                    } else {
                        startupTasks
                    }) as PrefValueState
                    var noty = composer.rememberedValue()
                    if (noty === RememberSentinel.EMPTY) {
                        val rawValue = PrefsAccess.getValue(
                            "default_wnd",
                            "dashboard",
                            ClassRef.of(String::class.java),
                            ClassRef.typeOf(String::class.java)
                        )
                        noty = rawValue as String
                        composer.updateRememberedValue(noty)
                    }
                    val indicator = PrefStateProvider.get(repository, noty, composer, 0)
                    val requested = StateCollector.rememberUpdatedState(onTap, composer, 0)
                    // Both changed checks always run here too, matching case 5's slot reads.
                    val provider = composer.changed(screen) or composer.changed(exiting)
                    var thumbnail = composer.rememberedValue()
                    if (provider || thumbnail === RememberSentinel.EMPTY) {
                        thumbnail = ClickDelegate(screen, exiting, requested, 9.toByte())
                        composer.updateRememberedValue(thumbnail)
                    }
                    val pinDialog = thumbnail as BuilderAction
                    val selected = indicator.getValue()
                    composer.startReplaceableGroup(-1778460519)
                    val size = ScreenLayouts.getOrCreateState(
                        -2059576699,
                        true,
                        ComposableArgs(description, indicator, 8.toByte()),
                        composer
                    )
                    composer.endReplaceableGroup(false)
                    ListItemComposable.render(
                        selected,
                        pinDialog,
                        islands,
                        subtitle,
                        true,
                        size,
                        1,
                        innerPadding,
                        null,
                        composer,
                        3072
                    )
                } else {
                    // Skips the whole dashboard row, leaving its remembered slots untouched for
                    // the next pass that executes.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

}
