/*
 * Groups three unrelated sets of helpers behind one abstract class: an alignment-line lookup for a
 * placeable node, two composable bodies (a preference row with a value dialog, and a styled text
 * field), and open atomic field operations on future objects. Both composables follow one pattern.
 * They open a restart group, fold argument changes into dirty bit sets, and then either run the
 * body or skip it. Finally they hand a restart block to the scope so the call can be replayed with
 * its resolved arguments. Inside the bodies, per-call objects are cached in remembered slots. The
 * atomic methods all go through AtomicUpdaters field updaters, pairing compare-and-set loops with
 * getAndSet swaps to tombstones and lazySet stores.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.ui.layout.AlignmentLine as AlignmentLineKey
import androidx.compose.ui.layout.HorizontalAlignmentLine as HorizontalAlignmentKey
import unnamed.BinaryInvoker as Callback2
import androidx.compose.foundation.text.KeyboardOptions as KeyboardSpec
import androidx.compose.ui.text.input.VisualTransformation as TextTransform
import androidx.compose.foundation.text.KeyboardActions as ImeHandlers
import androidx.compose.ui.graphics.Shape as OutlineShape
import androidx.compose.material3.TextFieldColors as FieldColors
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionTracker
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
abstract class ComposeUiHelper {

    companion object {
        @JvmField
        val lock = Any()

        /**
         * Returns the offset of an alignment line inside nodeParent, or Int.MIN_VALUE when none is
         * found. A key already present in the parent's measure result is answered from there. Only
         * keys absent from it are asked of the child, which also re-places the parent.
         */
        @JvmStatic
        fun calculateAlignmentLine(nodeParent: PlaceableNode, line: AlignmentLineKey): Int {
            val nodeChild = nodeParent.childPlaceable()
            if (nodeChild == null) {
                ErrorHelper.failState("Child of $nodeParent cannot be null when calculating alignment line")
            }
            // A key that is present but maps to null ends at the Int.MIN_VALUE return below,
            // without consulting the child.
            if (nodeParent.measureResult().alignmentLines().containsKey(line)) {
                val cached = nodeParent.measureResult().alignmentLines()[line]
                if (cached != null) {
                    return cached
                }
            } else {
                val position = nodeChild!!.positionOf(line)
                // A child result of Int.MIN_VALUE passes straight through without re-placing the
                // parent. Example: a horizontal key at child position 12, with a packed child
                // position whose low 32 bits hold 30, returns 42. Any other key adds the high 32
                // bits instead.
                if (position != Int.MIN_VALUE) {
                    val wasDirtyParent = nodeChild.placingForAlignment
                    val wasDirtyChild = nodeParent.shallowPlacing
                    nodeChild.placingForAlignment = true
                    nodeParent.shallowPlacing = true
                    // replace() runs while the child's placingForAlignment and the parent's
                    // shallowPlacing are both true. The two lines after it write back the values
                    // saved before.
                    nodeParent.replace()
                    nodeChild.placingForAlignment = wasDirtyParent
                    nodeParent.shallowPlacing = wasDirtyChild
                    // The packed position keeps one coordinate in the low and one in the high 32 bits.
                    return position + (if (line is HorizontalAlignmentKey) nodeChild.position() and 0xffffffffL
                    else nodeChild.position() shr 32).toInt()
                }
            }
            return Int.MIN_VALUE
        }

        /**
         * Composes a settings row for an integer preference stored under prefKey. While a
         * remembered Boolean state is true, it also shows a dialog for editing that value. The
         * row's click action and the dialog's dismiss action are StateToggle objects over that
         * same state, with different tags. The confirm content receives onSelect, which is built
         * from the scope, the context, prefKey and the 騺 result of onValueChange.
         */
        /** The colour dialog row under the name ComposableDispatcher calls (same arguments as showPreferenceDialog). */
        @JvmStatic
        fun colorPreference(prefKey: String, defaultValue: Int, headline: ComposableLambda, modifier: UiModifier?, enabled: Boolean,
                            showMinus: Boolean, minValue: Int, maxValue: Int, onValueChange: ActionCallback, composer: Composer, changed: Int) =
            showPreferenceDialog(prefKey, defaultValue, headline, modifier, enabled, showMinus, minValue, maxValue, onValueChange, composer, changed)

        @JvmStatic
        fun showPreferenceDialog(
            prefKey: String,
            defaultValue: Int,
            headline: ComposableLambda,
            modifier: UiModifier?,
            enabled: Boolean,
            showMinus: Boolean,
            minValue: Int,
            maxValue: Int,
            onValueChange: ActionCallback,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestart(-413483126)
            // dirty starts from changed and ORs in one of two bits per probed argument, taking the
            // higher bit when the composer reports a change. For example, a changed enabled adds
            // 16384 and an unchanged one adds 8192. defaultValue is probed only when bits 0x30 of
            // changed are clear; the other arguments contribute fixed bits.
            val dirty = (if ((changed and 0x30) == 0) changed or (if (composer.changedInt(defaultValue)) 32 else 16) else changed) or
                    0xc00 or (if (composer.changedBoolean(enabled)) 16384 else 8192) or 0x36d80000
            val dirty1 = 6 or (if (composer.changedObject(onValueChange)) 32 else 16)
            val resolvedModifier: UiModifier?
            var lower = minValue
            var upper = maxValue
            // The second argument is true when dirty differs from the fixed pattern under mask
            // 0x12492493, or when dirty1's 0x13 bits differ from 18.
            if (composer.shouldRun(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.beginDefaults()
                val emptyModifier = BaseModifier.EMPTY
                // Caller values are kept when bit 1 of changed is set and the composer does not
                // report defaults as invalid. Otherwise modifier becomes EMPTY, and minValue and
                // maxValue are both replaced by -1. The dialog body and the restart block then
                // receive those -1 values.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipGroup()
                    resolvedModifier = modifier
                } else {
                    lower = -1
                    upper = -1
                    resolvedModifier = emptyModifier
                }
                composer.endDefaults()
                val context = composer.consumeLocal(AndroidLocals.CONTEXT) as Context
                val empty = ComposerDefaults.EMPTY
                // rememberedValue takes no key, and EMPTY marks an unfilled slot. Each
                // read-or-create block below is therefore bound to its slot by position. Adding,
                // removing or reordering blocks shifts which stored object every later block
                // receives.
                var scopeSlot = composer.rememberedValue()
                if (scopeSlot === empty) {
                    scopeSlot = ScopeFactory.create(composer)
                    composer.updateRemembered(scopeSlot)
                }
                val scope = scopeSlot as CoroutineScope
                val latestCallback = StateCollector.rememberUpdatedState(onValueChange, composer, 0)
                val scopeChanged = composer.changedObject(scope) or composer.changedObject(context)
                var actionSlot = composer.rememberedValue()
                // The launch action is rebuilt only when scope or context changes. A new prefKey
                // or a new callback alone keeps the existing action object.
                if (scopeChanged || actionSlot === empty) {
                    val action = PrefLaunchAction(scope, context, prefKey, latestCallback, 0.toByte())
                    composer.updateRemembered(action)
                    actionSlot = action
                }
                val onSelect = actionSlot as ValueHandler
                var flowSlot = composer.rememberedValue()
                // The preference stream is created once, from the prefKey and defaultValue of the
                // first composition. Later changes to either do not replace it, and the same holds
                // for the initial value read below.
                if (flowSlot === empty) {
                    flowSlot = PreferenceStore.observe(
                        prefKey,
                        defaultValue,
                        ReflectionBridge.classOf(Int::class.javaObjectType),
                        ReflectionBridge.typeOf(Integer.TYPE)
                    )
                    composer.updateRemembered(flowSlot)
                }
                val valueFlow = flowSlot as ValueStream
                var initialSlot = composer.rememberedValue()
                if (initialSlot === empty) {
                    initialSlot = PreferenceStore.read(
                        prefKey,
                        defaultValue,
                        ReflectionBridge.classOf(Int::class.javaObjectType),
                        ReflectionBridge.typeOf(Integer.TYPE)
                    ) as Int
                    composer.updateRemembered(initialSlot)
                }
                // value is the Int collected from the stream, starting from the synchronously read
                // initialSlot.
                val value = StateCollector.collect(valueFlow, initialSlot, composer, 0)
                var visibleFactorySlot = composer.rememberedValue()
                if (visibleFactorySlot === empty) {
                    visibleFactorySlot = InitialValueFactory(7.toByte())
                    composer.updateRemembered(visibleFactorySlot)
                }
                // isDirtyState holds the Boolean that gates the dialog below. It is kept through
                // SaveableMemory with an empty input array.
                val isDirtyState =
                    SaveableMemory.remember(arrayOf<Any>(), visibleFactorySlot as Producer, composer, 48) as androidx.compose.runtime.MutableState<*>
                val contextChanged = composer.changedObject(context)
                var metricSlot = composer.rememberedValue()
                // metric is recomputed only when context changes. It is passed to the row's
                // trailing content together with showMinus, enabled and value.
                if (contextChanged || metricSlot === empty) {
                    metricSlot = ContextMetrics.valueFor(context)
                    composer.updateRemembered(metricSlot)
                }
                val metric = (metricSlot as Number).toInt()
                // This replace group is opened and closed with nothing inside it.
                composer.startReplace(-108112838)
                composer.endGroup(false)
                val trailing = ComposableLambdas.remember(
                    -1106531779,
                    true,
                    PreferenceSummaryContent(showMinus, enabled, value, metric),
                    composer
                )
                val visibleChanged = composer.changedObject(isDirtyState)
                var openSlot = composer.rememberedValue()
                if (visibleChanged || openSlot === empty) {
                    openSlot = StateToggle(isDirtyState, 21.toByte())
                    composer.updateRemembered(openSlot)
                }
                // The flags combine a fixed 0x30c36 with bits 13 to 15 of dirty moved down to bits
                // 7 to 9. For example, the 16384 set for a changed enabled becomes 256.
                SettingRows.row(
                    headline,
                    resolvedModifier,
                    enabled,
                    null,
                    null,
                    trailing,
                    openSlot as Producer,
                    composer,
                    0x30c36 or ((dirty shr 6) and 0x380),
                    0
                )
                // Each branch opens a replace group with its own key, so the shown and hidden
                // states occupy different groups.
                if (isDirtyState.value as Boolean) {
                    composer.startReplace(-106078400)
                    val valueChanged = composer.changedObject(value)
                    var sliderSlot = composer.rememberedValue()
                    if (valueChanged || sliderSlot === empty) {
                        // A new StateSnapshotFactory is made whenever value changes. The resulting
                        // sliderValue is shared by the confirm content and the body content.
                        sliderSlot = StateSnapshotFactory(value, 0.toByte())
                        composer.updateRemembered(sliderSlot)
                    }
                    val sliderValue =
                        SaveableMemory.remember(arrayOf<Any>(), sliderSlot as Producer, composer, 0) as EditableValue
                    val windowInfo = composer.consume(LocalWindowInfo)
                    val density = composer.consume(LocalDensity)
                    val configuration = composer.consumeLocal(AndroidLocals.CONFIGURATION) as Configuration
                    // Only the low 32 bits of the packed container size are used; 85% of that
                    // value becomes the maximum height through density. For example, 2000 gives
                    // toDp(1700f). A non-positive value falls back to 85% of screenHeightDp, so
                    // 800 gives 680.
                    val sizeValue = (windowInfo.containerSize() and 0xffffffffL).toInt()
                    val maxHeight = if (sizeValue > 0) {
                        density.toDp(sizeValue * 0.85f)
                    } else {
                        configuration.screenHeightDp * 0.85f
                    }
                    val resources = composer.consumeLocal(AndroidLocals.RESOURCES) as Resources
                    val dialogOptions = DialogOptions(3)
                    // The dialog fills 90% of the available width, capped at 360 wide, and its
                    // height is bounded between 0 and maxHeight.
                    val dialogModifier = SizeModifiers.heightRange(
                        SizeModifiers.widthRange(SizeModifiers.fillWidth(emptyModifier, 0.9f), Float.NaN, 360.0f),
                        0.0f,
                        maxHeight,
                        1
                    )
                    val dismissChanged = composer.changedObject(isDirtyState)
                    var dismissSlot = composer.rememberedValue()
                    if (dismissChanged || dismissSlot === empty) {
                        // Dismissal toggles the same state as the row click, using tag 22 instead
                        // of 21.
                        dismissSlot = StateToggle(isDirtyState, 22.toByte())
                        composer.updateRemembered(dismissSlot)
                    }
                    Dialogs.show(
                        dismissSlot as Producer,
                        ComposableLambdas.remember(
                            92856604,
                            true,
                            ConfirmButtonContent(isDirtyState, onSelect, sliderValue, resources, 3.toByte()),
                            composer
                        ),
                        dialogModifier,
                        dialogOptions,
                        null,
                        ComposableLambdas.remember(
                            914354976,
                            true,
                            DialogBodyContent(showMinus, sliderValue, value, lower, upper),
                            composer
                        ),
                        composer,
                        224304,
                        0
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplace(-98890120)
                    composer.endGroup(false)
                }
            } else {
                // When skipped, the caller's modifier is what the restart block keeps.
                composer.skipGroup()
                resolvedModifier = modifier
            }
            // When endRestart returns null, no restart block is stored. Otherwise the block
            // captures the resolved modifier and the possibly replaced lower and upper as the min
            // and max. It also gets the original changed rather than dirty.
            val restartScope = composer.endRestart()
            if (restartScope != null) {
                restartScope.updateBlock = PreferenceDialogRestart(
                    prefKey, defaultValue, headline, resolvedModifier, enabled, showMinus, lower, upper, onValueChange, changed
                )
            }
        }

        /**
         * Composes a text field for title inside a provider that supplies colors.selectionColors.
         * The text color comes from the style unless it holds 16L, in which case colors.textColor
         * picks it from enabled and focus. The merged style, resolved line limits, keyboard
         * options, shape and a remembered InteractionTracker are then handed to TextFieldBody.
         */
        @JvmStatic
        fun showSettingsContent(
            title: String,
            onValueChange: ValueHandler,
            modifier: UiModifier,
            enabled: Boolean,
            textStyle: TextStyle?,
            trailing: Callback2?,
            keyboardSpec: KeyboardSpec?,
            transform: TextTransform?,
            imeHandlers: ImeHandlers?,
            singleLine: Boolean,
            maxLines: Int,
            minLines: Int,
            shape: OutlineShape?,
            colors: FieldColors,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestart(-154966360)
            // Only title, onValueChange, modifier, imeHandlers and colors are probed for changes.
            // Every other argument contributes fixed bits to dirty, dirty1 and dirty2.
            val dirty = changed or (if (composer.changedObject(title)) 4 else 2) or
                    (if (composer.changedInstance(onValueChange)) 32 else 16) or
                    (if (composer.changedObject(modifier)) 256 else 128) or 0x36196c00
            val dirty1 = (if (composer.changedObject(imeHandlers)) 1048576 else 524288) or 0x32c36db6
            val dirty2 = (if (composer.changedObject(colors)) 256 else 128) or 0x16
            var isEnabled = enabled
            var style = textStyle
            var options = keyboardSpec
            var fieldShape = shape
            var maxLineCount = maxLines
            var minLineCount = minLines
            if (composer.shouldRun(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x93) != 146
                )
            ) {
                composer.beginDefaults()
                // When defaults are recomputed, the caller's textStyle, keyboardSpec, shape,
                // maxLines, minLines and enabled are all overwritten. maxLines becomes 1 for
                // singleLine and Int.MAX_VALUE otherwise.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipGroup()
                } else {
                    style = composer.consume(LocalTextStyle)
                    options = KeyboardSpecs.DEFAULT
                    maxLineCount = if (singleLine) 1 else Int.MAX_VALUE
                    fieldShape = ThemeShapes.shapeOf(5, composer)
                    minLineCount = 1
                    isEnabled = true
                }
                composer.endDefaults()
                composer.startReplace(488158419)
                // The interaction tracker is created once in its own replace group. The focus
                // lookup and the field body both use it.
                var interactionSlot = composer.rememberedValue()
                if (interactionSlot === ComposerDefaults.EMPTY) {
                    interactionSlot = InteractionTracker()
                    composer.updateRemembered(interactionSlot)
                }
                val interactions = interactionSlot as InteractionTracker
                composer.endGroup(false)
                composer.startReplace(1401225826)
                // When the defaults group is skipped, textStyle must be non-null here, or style!!
                // throws.
                val color = style!!.color()
                val fontColor = if (color == 16L) {
                    colors.textColor(isEnabled, FocusStates.isFocused(interactions, composer, 0).value)
                } else {
                    color
                }
                composer.endGroup(false)
                // The spec merged in carries fontColor in its first position; its other fields are
                // zeros and nulls.
                val mergedStyle = style.merge(
                    TextStyleSpec(fontColor, 0L, null, null, null, null, 0L, 0L, null, 0, 0L, 16777214)
                )
                LocalProviders.provide(
                    SelectionLocals.COLORS.provide(colors.selectionColors),
                    ComposableLambdas.remember(
                        1459735400,
                        true,
                        TextFieldBody(
                            modifier, colors, title, onValueChange, isEnabled, mergedStyle, transform, imeHandlers,
                            singleLine, maxLineCount, minLineCount, options, interactions, trailing, fieldShape
                        ),
                        composer
                    ),
                    composer,
                    56
                )
            } else {
                composer.skipGroup()
            }
            // The restart block receives the resolved style, options, shape, line counts and
            // enabled, not the values the caller passed.
            val restartScope = composer.endRestart()
            if (restartScope != null) {
                restartScope.updateBlock = TextFieldRestart(
                    title, onValueChange, modifier, isEnabled, style, trailing, options, transform, imeHandlers,
                    singleLine, maxLineCount, minLineCount, fieldShape, colors, changed
                )
            }
        }
    }

    /**
     * Swaps the LISTENERS field of future from current to update, comparing by identity. The loop
     * retries only while the field still holds current. So false means another value was seen
     * there, and true means this call's swap happened.
     */
    open fun compareAndSetFirstState(future: FutureCore, current: ListenerNode?, update: ListenerNode?): Boolean {
        val updater = AtomicUpdaters.LISTENERS as AtomicReferenceFieldUpdater<Any, Any?>
        do {
            if (updater.compareAndSet(future, current, update)) {
                return true
            }
        } while (updater.get(future) === current)
        return false
    }

    /**
     * lazySet is an ordered store, so other threads may see thread later than they would see a
     * volatile write.
     */
    open fun lazySetThread(waiter: WaiterNode, thread: Thread?) {
        (AtomicUpdaters.WAITER_THREAD as AtomicReferenceFieldUpdater<Any, Any?>).lazySet(waiter, thread)
    }

    /**
     * Atomically puts WaiterNode.TOMBSTONE into the WAITERS field and returns the previous value,
     * which may be null. A second call returns the tombstone itself.
     */
    open fun takeAndClearState(future: FutureCore): WaiterNode? {
        val CLOSED: WaiterNode = WaiterNode.TOMBSTONE
        return (AtomicUpdaters.WAITERS as AtomicReferenceFieldUpdater<Any, Any?>).getAndSet(future, CLOSED) as WaiterNode?
    }

    /**
     * Uses the same identity-based retry loop as compareAndSetFirstState, applied to the WAITERS
     * field.
     */
    open fun compareAndSetSecondState(future: FutureBase, expect: WaiterNode?, update: WaiterNode?): Boolean {
        val updater = AtomicUpdaters.WAITERS as AtomicReferenceFieldUpdater<Any, Any?>
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true
            }
        } while (updater.get(future) === expect)
        return false
    }

    /**
     * Counterpart of takeAndClearState for LISTENERS: it swaps in ListenerNode.TOMBSTONE and
     * returns the previous head.
     */
    open fun takeFirstState(future: FutureCore): ListenerNode? {
        val CLOSED: ListenerNode = ListenerNode.TOMBSTONE
        return (AtomicUpdaters.LISTENERS as AtomicReferenceFieldUpdater<Any, Any?>).getAndSet(future, CLOSED) as ListenerNode?
    }

    /**
     * Uses the same retry loop on the VALUE field. cursor is compared by reference, not by equals.
     */
    open fun compareAndSetValue(future: FutureBase, cursor: Any?, update: Any?): Boolean {
        val updater = AtomicUpdaters.VALUE as AtomicReferenceFieldUpdater<Any, Any?>
        do {
            if (updater.compareAndSet(future, cursor, update)) {
                return true
            }
        } while (updater.get(future) === cursor)
        return false
    }

    /**
     * Ordered store of next into node's link; like lazySetThread, it is not a full volatile write.
     */
    open fun lazySetNext(node: WaiterNode, next: WaiterNode?) {
        (AtomicUpdaters.WAITER_NEXT as AtomicReferenceFieldUpdater<Any, Any?>).lazySet(node, next)
    }
}

/** TextStyle(color = ...) under the synthetic constructor's arguments; the defaults mask leaves the other fields unset. */
@Suppress("UNUSED_PARAMETER")
private fun TextStyleSpec(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    letterSpacing: Long, background: Long, textDecoration: Any?, textAlign: Int, lineHeight: Long, defaults: Int,
): TextStyle = TextStyle(color = androidx.compose.ui.graphics.Color(color.toULong()))
