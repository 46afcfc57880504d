@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
/*
 * Collects unrelated helpers: a test on a node's attachment and its parent, lookup of the first
 * installed OpenSSL-family security provider, and a composable preference row that edits a string
 * preference. textPreferenceItem loads the stored
 * value into a state and shows it as a row. Clicking the row flips a remembered dialog flag. While
 * the flag is true, a dialog shows a saveable text state. Confirming runs ConfirmAction with a
 * save action built from scope, context and key. The restart scope re-invokes the function with
 * the original arguments.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

import java.security.Provider
import java.security.Security
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope

// Compose's public names for the cursor-rect copy (TextFieldCursor's getCursorRectInScroller) of calculateMeasuredBounds.
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.text.TextLayoutResult as BoundsProvider
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText as TextLayoutInfo
import androidx.compose.ui.unit.Density as ScreenDensity
// hasParentNode is compose-ui's LayoutNode.isOutMostLookaheadRoot (internal; reached under the suppression above).
import unnamed.nodes.ComposeLayoutNode as NodeEntry
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
// textPreferenceItem's names (file-local): the colour row's shared pieces (ComposeUiHelperParts) and TextPreferenceParts.
import androidx.compose.runtime.internal.ComposableLambda as ContentLambda
import androidx.compose.ui.Modifier as ElementModifier
import unnamed.ActionCallback as TextMapper
import unnamed.BinaryInvoker as ValueCallback
import unnamed.AcceptingCheck as NoOpCallback
import unnamed.ComposerDefaults as Slots
import unnamed.ValueStream as PrefSource
import unnamed.PrefLaunchAction as SaveValueAction
import unnamed.ValueHandler as EffectCallback
import unnamed.InitialValueFactory as StateInitializer
import unnamed.EditableValue as StateValue
import unnamed.TextPrefSummary as SummaryContent
import unnamed.SettingRows as PreferenceRows
import unnamed.TextFieldInit as TextInitializer
import unnamed.TextStateSave as SaveFunction
import unnamed.TextStateRestore as RestoreFunction
import unnamed.textStateSaver as StateSaver
import unnamed.LambdaTask as ConfirmAction
import unnamed.DialogComposable as InputDialogs
import unnamed.TextPrefDialogContent as DialogContent
import unnamed.TextPrefRestart as PreferenceRestarter

/** The node's lookahead root (null outside a lookahead scope). */
private val NodeEntry.attachment: NodeEntry?
    get() = lookaheadRoot

/** The parent layout node. */
private fun NodeEntry.findParent(): NodeEntry? = parent

/** The node's layout delegate (its lookahead flags). */
private val NodeEntry.config: LayoutNodeLayoutDelegate
    get() = layoutDelegate

/** Whether the node's lookahead pass runs apart from its parent's. */
private val LayoutNodeLayoutDelegate.isMerging: Boolean
    get() = detachedFromParentLookaheadPass

object ProviderUtils {
    /**
     * Order is preference order: findOpenSslProvider returns the first of these names registered
     * with java.security.Security, or null when none is.
     */
    @JvmField
    val PROVIDER_NAMES = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")

    @JvmStatic
    fun hasParentNode(node: NodeEntry): Boolean {
        return node.attachment != null && (node.findParent()?.attachment == null || node.config.isMerging)
    }

    /** The same test on the Java copies' layout-node stand-in (TaskRunner's layout-children block). */
    @JvmStatic
    fun hasParentNode(node: NodeChain): Boolean = node.isLookaheadRoot()

    @JvmStatic
    fun calculateMeasuredBounds(
        context: ScreenDensity,
        glyphIndex: Int,
        fontInfo: TextLayoutInfo,
        renderStrategy: BoundsProvider?,
        isRightToLeft: Boolean,
        maxWidth: Int
    ): Bounds {
        // The glyph index is mapped through the layout's offset mapping before asking for bounds.
        // Without a BoundsProvider, the rectangle starts from Bounds.ZERO.
        val baseBounds = if (renderStrategy != null) {
            renderStrategy.boundsAt(fontInfo.offsetMapping.mapOffset(glyphIndex))
        } else {
            Bounds.ZERO
        }
        // paddingX becomes the width of the result, from 2f converted by context.toPx.
        val paddingX = context.toPx(2f)

        val mappedLeft = baseBounds.left

        // Only the glyph's left edge is used. Left-to-right spans [left, left+p], and
        // right-to-left is mirrored against maxWidth to [maxWidth-left-p, maxWidth-left]. For
        // example, left 30, p 4 and maxWidth 200 give 30..34, or 166..170 mirrored. Top and bottom
        // are copied unchanged.
        val leftBound = if (isRightToLeft) (maxWidth - mappedLeft) - paddingX else mappedLeft
        val rightBound = if (isRightToLeft) maxWidth - mappedLeft else (paddingX + mappedLeft)

        return Bounds(
            leftBound,
            baseBounds.top,
            rightBound,
            baseBounds.bottom
        )
    }

    @JvmStatic
    fun findOpenSslProvider(): Provider? {
        for (i in 0 until PROVIDER_NAMES.size) {
            val provider = Security.getProvider(PROVIDER_NAMES[i])
            if (provider != null) {
                return provider
            }
        }
        return null
    }

    @JvmStatic
    fun textPreferenceItem(
        key: String,
        defaultValue: String,
        title: ContentLambda,
        summaryMapper: TextMapper,
        modifier: ElementModifier?,
        onValidate: ValueCallback?,
        enabled: Boolean,
        valueMapper: TextMapper?,
        onChanged: ValueCallback?,
        composer: UiComposer,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        composer.startRestartGroup(-830866408)
        // Starts the dirty mask with the summaryMapper's change state (2048 changed, 1024
        // unchanged) and always ORs in 0x6000.
        val withMapper = changedFlags or (if (composer.changed(summaryMapper)) 2048 else 1024)
        var dirty = withMapper or 0x6000
        // defaultFlags bit 0x20 means onValidate was defaulted. Its dirty bits are then forced,
        // and inside the body the validator becomes null. Bit 0x200 does the same for onChanged,
        // which is then replaced by a remembered NoOpCallback.
        val validateDefault = defaultFlags and 0x20
        var validator: ValueCallback?
        if (validateDefault != 0) {
            dirty = 0x36000 or withMapper
            validator = onValidate
        } else if ((changedFlags and 0x30000) == 0) {
            validator = onValidate
            dirty = dirty or (if (composer.changedInstance(onValidate)) 131072 else 65536)
        } else {
            validator = onValidate
        }
        val withEnabled = dirty or (if (composer.changedBoolean(enabled)) 1048576 else 524288)
        val withModifier = 0xc00000 or withEnabled
        val changedDefault = defaultFlags and 0x200
        val finalDirty: Int
        var changeCallback: ValueCallback?
        if (changedDefault != 0) {
            finalDirty = withEnabled or 0x30c00000
            changeCallback = onChanged
        } else {
            changeCallback = onChanged
            finalDirty = withModifier or (if (composer.changedInstance(onChanged)) 536870912 else 268435456)
        }
        val usedModifier: ElementModifier?
        if (composer.shouldExecute(finalDirty and 1, (0x12492493 and finalDirty) != 306783378)) {
            if (validateDefault != 0) {
                validator = null
            }
            val empty: SlotSentinel = Slots.EMPTY
            if (changedDefault != 0) {
                var callbackSlot: Any? = composer.nextSlot()
                if (callbackSlot === empty) {
                    callbackSlot = NoOpCallback(8.toByte())
                    composer.storeSlot(callbackSlot)
                }
                changeCallback = callbackSlot as ValueCallback
            }
            val context = composer.consume(UiLocals.context)
            var scopeSlot: Any? = composer.nextSlot()
            if (scopeSlot === empty) {
                // The TaskScope is created on first composition and kept. The save action below is
                // rebuilt whenever that scope or the context changes.
                scopeSlot = ScopeFactory.createScope(composer)
                composer.storeSlot(scopeSlot)
            }
            val scope = scopeSlot as CoroutineScope
            val sourceSlot: Any? = composer.nextSlot()
            // Same source-and-initial-value pattern as rememberIoPath, but for the caller's key
            // and default.
            val source = (if (sourceSlot === empty) {
                PrefStates.observe(String::class.java, key, defaultValue, KotlinTypes.kotlinClass(String::class.java), composer)
            } else {
                sourceSlot
            }) as PrefSource
            var initialSlot: Any? = composer.nextSlot()
            if (initialSlot === empty) {
                initialSlot = AppPrefs.read(
                    key,
                    defaultValue,
                    KotlinTypes.kotlinClass(String::class.java),
                    KotlinTypes.kotlinType(String::class.java)
                ) as String
                composer.storeSlot(initialSlot)
            }
            val prefState = PrefStateCollector.collect(source, initialSlot, composer, 0)
            val summaryState = StateCollector.rememberUpdatedState(summaryMapper, composer, 0)
            val callbackState = StateCollector.rememberUpdatedState(changeCallback, composer, 0)
            val saveChanged = composer.changed(scope) or composer.changed(context)
            var saveSlot: Any? = composer.nextSlot()
            if (saveChanged || saveSlot === empty) {
                saveSlot = SaveValueAction(scope, context, key, summaryState, 1.toByte())
                composer.storeSlot(saveSlot)
            }
            val saveAction = saveSlot as EffectCallback
            val noKeys = arrayOf<Any?>()
            var initSlot: Any? = composer.nextSlot()
            if (initSlot === empty) {
                initSlot = StateInitializer(10.toByte())
                composer.storeSlot(initSlot)
            }
            // dialogState is a saveable flag remembered with no keys and initialised by
            // StateInitializer. Both the row's click and the dialog's dismiss wrap it in
            // StateToggle, rebuilt when the state object changes.
            val dialogState = SavedStates.remember(noKeys, initSlot as Producer, composer, 48) as StateValue
            val summaryContent: ContentLambda?
            if (valueMapper == null) {
                composer.startReplaceGroup(-443126287)
                composer.endGroup(false)
                summaryContent = null
            } else {
                composer.startReplaceGroup(-443126286)
                summaryContent = LambdaFactory.composableBlock(
                    1751782690, true, SummaryContent(valueMapper, prefState, 0.toByte()), composer
                )
                composer.endGroup(false)
            }
            val dialogChanged = composer.changed(dialogState)
            var openSlot: Any? = composer.nextSlot()
            if (dialogChanged || openSlot === empty) {
                openSlot = StateToggle(dialogState, 24.toByte())
                composer.storeSlot(openSlot)
            }
            val onClick = openSlot as Producer
            val baseModifier = BaseModifier.INSTANCE
            PreferenceRows.row(
                title, baseModifier, enabled, null, summaryContent, null, onClick, composer,
                ((finalDirty shr 12) and 0x380) or 0xc36, 32
            )
            // The dialog's slots exist only while dialogState is true. The text state is seeded
            // from the current preference value and rebuilt when that value changes. It is stored
            // through a StateSaver built from SaveFunction and RestoreFunction.
            if (dialogState.value as Boolean) {
                composer.startReplaceGroup(-442966326)
                val resources = composer.consume(UiLocals.resources)
                val value = prefState.value as String
                val noInputs = arrayOf<Any?>()
                val valueChanged = composer.changed(value)
                var textSlot: Any? = composer.nextSlot()
                if (valueChanged || textSlot === empty) {
                    textSlot = TextInitializer(value, 14.toByte())
                    composer.storeSlot(textSlot)
                }
                val textInit = textSlot as Producer
                val inputKeys = Arrays.copyOf(noInputs, 0)
                val save = SaveFunction(15.toByte())
                val restore = RestoreFunction(20.toByte())
                val inputState = SavedStates.rememberWithSaver(
                    inputKeys, StateSaver(save, restore, 15.toByte()), textInit, composer, 384
                ) as StateValue
                // ConfirmAction is rebuilt when any of the five inputs it captures changes, so
                // confirming uses the latest text, callback, dialog state and save action.
                val confirmChanged = composer.changed(inputState) or composer.changed(callbackState) or
                    composer.changedInstance(context) or composer.changed(dialogState) or composer.changed(saveAction)
                var confirmSlot: Any? = composer.nextSlot()
                if (confirmChanged || confirmSlot === empty) {
                    val confirm = ConfirmAction(context, saveAction, inputState, callbackState, dialogState, 1.toByte())
                    composer.storeSlot(confirm)
                    confirmSlot = confirm
                }
                val onConfirm = confirmSlot as Producer
                val dismissChanged = composer.changed(dialogState)
                var dismissSlot: Any? = composer.nextSlot()
                if (dismissChanged || dismissSlot === empty) {
                    dismissSlot = StateToggle(dialogState, 25.toByte())
                    composer.storeSlot(dismissSlot)
                }
                InputDialogs.show(
                    dismissSlot as Producer,
                    LambdaFactory.composableBlock(
                        -21429078, true, DialogContent(dialogState, onConfirm, resources, 3.toByte()), composer
                    ),
                    null,
                    null,
                    title,
                    LambdaFactory.composableBlock(
                        -636521298, true, DialogContent(validator, inputState, onConfirm, 4.toByte()), composer
                    ),
                    composer,
                    221232,
                    12
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-440905942)
                composer.endGroup(false)
            }
            usedModifier = baseModifier
        } else {
            composer.skipToGroupEnd()
            usedModifier = modifier
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart block receives the original flags, plus the modifier, validator and
            // change callback resolved in this pass.
            restartScope.updateBlock = PreferenceRestarter(
                key, defaultValue, title, summaryMapper, usedModifier, validator, enabled, valueMapper,
                changeCallback, changedFlags, defaultFlags
            )
        }
    }
}

// Rect.Zero, the cursor rect without a layout.
private val Bounds.Companion.ZERO: Bounds
    get() = Zero

// The cursor rect at a layout offset (TextLayoutResult.getCursorRect).
private fun BoundsProvider.boundsAt(offset: Int): Bounds = getCursorRect(offset)

// An original-text offset in the transformed text (OffsetMapping.originalToTransformed).
private fun OffsetMapping.mapOffset(offset: Int): Int = originalToTransformed(offset)

// dp to px in this density.
private fun ScreenDensity.toPx(dp: Float): Float = androidx.compose.ui.unit.Dp(dp).toPx()

/** The composition locals textPreferenceItem reads (LocalContext, LocalResources). */
private object UiLocals {
    val context = androidx.compose.ui.platform.LocalContext
    val resources = androidx.compose.ui.platform.LocalResources
}

/** collectAsState of the preference stream from its synchronously read value (StateCollector.collect). */
private object PrefStateCollector {
    fun collect(source: Any?, initial: Any?, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.runtime.State<*> =
        StateCollector.collect(source, initial, composer, changed)
}

/** rememberSaveable with the composer in hand: plain (the dialog flag) and with a saver (the edited text). */
private object SavedStates {
    fun remember(inputs: Array<Any?>, init: Producer, composer: androidx.compose.runtime.Composer, changed: Int): Any? =
        ComposeFactory.rememberSaved(inputs, init, composer, changed)

    fun rememberWithSaver(inputs: Array<Any?>, saver: androidx.compose.runtime.saveable.Saver<Any?, Any>, init: Producer,
                          composer: androidx.compose.runtime.Composer, changed: Int): Any? =
        ComposeFactory.remember(inputs, saver, init, composer, changed)
}

/** The composer's empty-slot marker's type (Composer.Empty, compared by identity). */
private typealias SlotSentinel = Any
