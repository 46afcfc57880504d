/*
 * Dispatches one two-argument call to one of about thirty bodies, chosen by the byte `kind`, each
 * casting `captured`, `p1` and `p2` to the types it expects. Most bodies are composable preference
 * rows: they take a composer and change flags, either render or skip the group, and keep callbacks
 * and preference state in remembered slots. The other bodies are plain callbacks: a scroll
 * launcher, a rect matcher, a modifier fold, a usage comparator, a pointer handler, a flow-context
 * check and several snapshot-change observers that resume waiting continuations. Kind 8 builds
 * another instance with kind 9 to share its message state. No state is kept between calls apart
 * from what the captured objects and the composer hold.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView
import java.util.Locale
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier.Element as ModifierElement
// Kind 10's restart body (the same-package ModifierContent.java is Lottie's content interface).
import unnamed.ModifierRestart as ModifierContent

/**
 * Two-argument function that runs one of several lambda bodies, chosen by [kind],
 * on the object in [captured].
 */
class LambdaDispatcher3(
    val captured: Any?,
    val kind: Byte,
) : (Any?, Any?) -> Any? {

    constructor(captured: Any?, flags: Int, kind: Byte) : this(captured, kind)

    /**
     * The argument roles depend on `kind`. Composable bodies take (composer, flags), snapshot
     * observers take (changed set, token), pointer bodies take (change, event) and kind 21 takes
     * two ints. A cast that does not match the chosen kind throws ClassCastException. Composable
     * bodies return the Unit instance; others return Boolean, Int, a modifier or a label.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any value above 28 reaches the else branch, so the change-notifier body handles every
        // kind from 29 up.
        when (kind.toInt()) {
            0 -> {
                val content = captured as ComposableLambda
                val composer = p1 as UiComposer
                val flags = p2 as Int
                // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                // example, flags = 2 passes (0, false) and flags = 3 passes (1, true). When the
                // composer declines, skipToGroupEnd keeps the group structure intact without
                // running the body.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            1 -> {
                val controller = captured as ScrollController
                val deltaX = p1 as Float
                val deltaY = p2 as Float
                // The scroll runs in a coroutine on the controller's scope, and true is returned
                // at once, before the task has moved anything, so the caller sees the deltas as
                // accepted whether or not the scroll later completes.
                CoroutineLaunch.launch(controller.scope(), null, 0, ScrollTask(controller, deltaX, deltaY, null), 3)
                return true
            }

            2 -> {
                val matcher = captured as RectMatcher
                val firstRect = p1 as RectF
                val secondRect = p2 as RectF
                // Both rects are converted before comparison, so the test below works on the
                // converted bounds, not on the float RectF values.
                val firstBounds = RectConversions.toBounds(firstRect)
                val secondBounds = RectConversions.toBounds(secondRect)
                // Mode 5 asks for any overlap between the two bounds. Every other mode asks
                // whether the first rect's center lies inside the second. For example, a small
                // rect straddling the edge of a larger one matches under mode 5 but fails
                // otherwise if its center falls outside.
                return when(matcher.mode) {
                    5 -> {
                        firstBounds.overlaps(secondBounds)
                    }
                    else -> {
                        secondBounds.contains(firstBounds.center())
                    }
                }
            }

            3 -> {
                val set = captured as Set<*>
                val composer = p1 as UiComposer
                val flags = p2 as Int
                // The EMPTY sentinel is what rememberedValue returns for a slot never written, so
                // comparing against it with === detects the first composition of each remembered
                // value.
                val empty = ComposerSentinels.EMPTY
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val resources = composer.consume(CompositionLocals.localResources)
                    val enabledState = EnabledStates.rememberEnabled(composer)
                    val inputs = arrayOfNulls<Any>(0)
                    // The resources-keyed callback is rebuilt only when the Resources instance
                    // changes or on first composition; otherwise the stored one is reused.
                    var invalid = composer.changedInstance(resources)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ResourcesLambda(resources, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    // The helper returns a pair: the first item is the entry list shown in the
                    // dialog and the second is a map that the summary lookup below uses.
                    val entryPair = ListPreferenceEntries.rememberEntries(inputs, (remembered as Function1<*, *>), composer)
                    val entries = entryPair.first
                    // The summary is resolved against the map with "2" as the key passed in, and
                    // it is computed again on each recomposition of this body.
                    val summary = ListPreferenceEntries.rememberSummary(entryPair.second as Map<*, *>, "2", composer, 0)
                    val enabled = enabledState.value as Boolean
                    val title = ComposableLambdas.rememberLambda(189082194, true, StaticLambda(0), composer)
                    // The change handler captures the incoming set, so it must be rebuilt whenever
                    // that set differs from the one seen last time.
                    invalid = composer.changed(set)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ExportTypesTask(set, null, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onChange = (remembered as TriFunction)
                    // The summary text lambda is made anew each time, while the composable summary
                    // content is remembered under its own key with the same captured summary.
                    val summaryText = SingleCaptureLambda(summary, 6)
                    val summaryContent = ComposableLambdas.rememberLambda(-1102807785, true, SingleCaptureLambda(summary, 7), composer)
                    val context = composer.consume(CompositionLocals.localContext)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ScopeFactory.rememberScope(composer)
                        composer.updateRememberedValue(remembered)
                    }
                    val scope = remembered as UiScope
                    val handler: NativeSharedPreferencesHandler? = PreferenceStore.handler
                    remembered = composer.rememberedValue()
                    // Built once per slot: a preference handle under "auto_export_types", with the
                    // captured set as default and a Set<String> type made by reflection for the
                    // store's conversion.
                    if (remembered === empty) {
                        val setClass = TypeReflection.classOf(Set::class.java)
                        val stringType = TypeReflection.typeOf(String::class.java)
                        val setType = TypeReflection.typeOfWith(Set::class.java, TypeArgument(1, stringType))
                        remembered = PreferenceStore.preference(
                            "auto_export_types", set, setClass, setType
                        )
                        composer.updateRememberedValue(remembered)
                    }
                    val preferenceState = remembered as PreferenceState
                    remembered = composer.rememberedValue()
                    // The stored value is read only on first composition and then kept. A null
                    // result takes the throwing path, so a later collectAsState never receives
                    // null as its initial value.
                    if (remembered === empty) {
                        val setClass = TypeReflection.classOf(Set::class.java)
                        val stringType = TypeReflection.typeOf(String::class.java)
                        val setType = TypeReflection.typeOfWith(Set::class.java, TypeArgument(1, stringType))
                        val storedValue = PreferenceStore.readValue(
                            "auto_export_types", set, setClass, setType
                        )
                        if (storedValue == null) {
                            NullChecks.throwNullCast(
                                "null cannot be cast to non-null type kotlin.collections.Set<T of com.lorsaza.gphone.base.compose.components.prefs.BlMultiSelectListPreferenceKt.blMultiSelectListPreference>"
                            )
                            return null
                        }
                        remembered = (storedValue as Set<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    // Combines the preference handle with the remembered initial set into an
                    // observable state whose value is read below as the current selection.
                    val valueState = PreferenceStates.collectAsState(preferenceState, remembered, composer, 0)
                    val onChangeState = StateCollector.rememberUpdatedState(onChange, composer, 0)
                    // Both checks run with a non-short-circuit `or`, so each composer.changed call
                    // is made and records its input even when the first already reports a change;
                    // the callback is rebuilt when either the scope or the context changes.
                    invalid = composer.changed(scope) or composer.changed(context)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ValueChangeLambda(scope, context, onChangeState, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    val value = valueState.value as Set<*>
                    // The content lambda sits inside its own replace group, and the group must be
                    // closed before show is called so group nesting stays balanced.
                    composer.startReplaceGroup(1369625134)
                    val content = ComposableLambdas.rememberLambda(625961580, true, SummaryContentLambda(
                        summaryContent, valueState, 4), composer)
                    composer.endReplaceGroup(false)
                    // Kind 3 ends here: the current set, change callback, entries, title, enabled
                    // flag and summary content go to the multi-select UI in one call.
                    MultiSelectPreferenceUi.show(
                        value, onValueChange, entries, title, enabled,
                        content, summaryText, null, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            4 -> {
                val model = captured as ColorSettingsModel
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val title = ComposableLambdas.rememberLambda(636488608, true, StaticLambda(15), composer)
                    // The toggle task holds the model, so a different model instance forces a new
                    // task. Otherwise the remembered one is passed to the switch.
                    val invalid = composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposerSentinels.EMPTY) {
                        remembered = SysColorsToggleTask(model, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onChange = (remembered as TriFunction)
                    // Kind 4 shows a switch bound to "sys_colors" with true as its second
                    // argument; kind 5 reads the same key below.
                    SwitchPreferenceUi.show(
                        "sys_colors", true, title, onChange, null, false,
                        null, composer, 384, 240)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            5 -> {
                val model = captured as ColorSettingsModel
                val composer = p1 as UiComposer
                val flags = p2 as Int
                val booleanType = Boolean::class.javaPrimitiveType!!
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Entries come from two array resources through the composer, giving the same
                    // list-and-map pair that kind 3 uses.
                    val entryPair = ListPreferenceEntries.rememberArrayEntries(
                        2130903045, 2130903044, composer)
                    val entries = entryPair.first as List<*>
                    val summary = ListPreferenceEntries.rememberSummary(entryPair.second as Map<*, *>, "sys_default", composer, 0)
                    val handler: NativeSharedPreferencesHandler? = PreferenceStore.handler
                    val defaultSysColors = true
                    var remembered = composer.rememberedValue()
                    val empty = ComposerSentinels.EMPTY
                    // On first composition the boolean preference for "sys_colors" is made with
                    // default true. Later compositions cast the stored slot instead.
                    val sysColorsState = if (remembered === empty) {
                        PreferenceStateFactory.rememberBooleanPreference(
                            booleanType, "sys_colors",
                            defaultSysColors, TypeReflection.classOf(Boolean::class.javaObjectType), composer)
                    } else {
                        remembered as PreferenceState
                    }
                    remembered = composer.rememberedValue()
                    // The stored boolean is read only once; a null result goes down the throwing
                    // branch, as in kind 3.
                    if (remembered === empty) {
                        val storedValue = PreferenceStore.readValue("sys_colors", defaultSysColors,
                            TypeReflection.classOf(Boolean::class.javaObjectType), TypeReflection.typeOf(booleanType))
                        if (storedValue == null) {
                            NullChecks.throwNullCast(
                                "null cannot be cast to non-null type kotlin.Boolean"
                            )
                            return null
                        }
                        remembered = storedValue as Boolean
                        composer.updateRememberedValue(remembered)
                    }
                    // The collected value is negated: the contrast list receives true here exactly
                    // when the "sys_colors" preference is false.
                    val sysColorsOff = !(PreferenceStates.collectAsState(sysColorsState, remembered, composer, 0).value as Boolean)
                    val title = ComposableLambdas.rememberLambda(-1096789867, true, StaticLambda(11), composer)
                    val modelChanged = composer.changedInstance(model)
                    remembered = composer.rememberedValue()
                    if (modelChanged || remembered === empty) {
                        // The change task is keyed on the model instance, as in kind 4.
                        remembered = SysColorsTask(model, null, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onChange = (remembered as TriFunction)
                    val summaryText = SingleCaptureLambda(summary, 12)
                    val summaryContent = ComposableLambdas.rememberLambda(-1616046241, true, SingleCaptureLambda(summary, 13), composer)
                    val context = composer.consume(CompositionLocals.localContext)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ScopeFactory.rememberScope(composer)
                        composer.updateRememberedValue(remembered)
                    }
                    val scope = remembered as UiScope
                    remembered = composer.rememberedValue()
                    // The "bl_color_contrast" string preference is made with default
                    // "sys_default", the same key the summary lookup above used.
                    val contrastState = if (remembered === empty) {
                        PreferenceStateFactory.rememberStringPreference(String::class.java,
                            "bl_color_contrast",
                            "sys_default",
                            TypeReflection.classOf(String::class.java), composer)
                    } else {
                        remembered as PreferenceState
                    }
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        val storedValue = PreferenceStore.readValue("bl_color_contrast", "sys_default",
                            TypeReflection.classOf(String::class.java), TypeReflection.typeOf(String::class.java))
                        if (storedValue == null) {
                            NullChecks.throwNullCast(
                                "null cannot be cast to non-null type kotlin.String"
                            )
                            return null
                        }
                        remembered = storedValue as String
                        composer.updateRememberedValue(remembered)
                    }
                    val valueState = PreferenceStates.collectAsState(contrastState, remembered, composer, 0)
                    val onChangeState = StateCollector.rememberUpdatedState(onChange, composer, 0)
                    // The callback captures scope, context and the onChange state, so it is
                    // rebuilt when any of the checked inputs changes.
                    val invalid = composer.changed("bl_color_contrast") or composer.changed(scope) or composer.changed(context)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ValueChangeLambda(scope, context, onChangeState, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    val value = valueState.value
                    // The same replace-group wrapping as kind 3, with a different group key so the
                    // two bodies never share slots.
                    composer.startReplaceGroup(-1778460519)
                    val content = ComposableLambdas.rememberLambda(-2059576699, true, SummaryContentLambda(
                        summaryContent, valueState, 6), composer)
                    composer.endReplaceGroup(false)
                    // sysColorsOff is passed in the position where kind 3 passes its enabled flag,
                    // so the contrast list follows the negated "sys_colors" value.
                    ListPreferenceUi.show(
                        value, onValueChange, entries, title,
                        sysColorsOff, content, 1, summaryText, null, composer, 3072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            6 -> {
                val model = captured as LanguagePreferenceModel
                val composer = p1 as UiComposer
                val flags = p2 as Int
                val unit = UnitValue.instance
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val context = composer.consume(CompositionLocals.localContext)
                    var remembered = composer.rememberedValue()
                    val empty = ComposerSentinels.EMPTY
                    if (remembered === empty) {
                        // The locale state is seeded once from model.currentLocale; later changes
                        // to the model's locale do not reseed it.
                        remembered = androidx.compose.runtime.mutableStateOf(model.currentLocale)
                        composer.updateRememberedValue(remembered)
                    }
                    val localeState = remembered as MutableValueState
                    var invalid = composer.changedInstance(model)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        // The effect callback captures both the model and the locale state, so it
                        // can write the state that the display-name step reads.
                        remembered = PairCaptureLambda(model, localeState, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    // The effect is keyed on the Unit instance, which never changes, so it is
                    // started once for as long as this group stays composed.
                    Effects.launched(unit, null,
                        (remembered as Function1<*, *>), composer, 6)
                    // The display name is derived again when the locale value, the context or the
                    // model changes. A null locale stores null, which selects the fallback string
                    // below.
                    invalid = composer.changed(localeState.value as Locale?) or composer.changed(context) or composer.changed(model)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = if (localeState.value as Locale? != null) {
                            val locale = localeState.value as Locale
                            LanguageModelBase.displayNameOf(locale)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(remembered)
                    }
                    val displayName = remembered as String?
                    val text = if (displayName == null) {
                        composer.startReplaceGroup(704044089)
                        val fallback = StringResources.stringOf(
                            2131886312, composer)
                        composer.endReplaceGroup(false)
                        fallback
                    } else {
                        composer.startReplaceGroup(704039284)
                        composer.endReplaceGroup(false)
                        displayName
                    }
                    val title = ComposableLambdas.rememberLambda(241694181, true, StaticLambda(12), composer)
                    // The summary lambda captures the chosen text, either the locale's display
                    // name or the fallback resource string.
                    val summary = ComposableLambdas.rememberLambda(1840394337, true, TextLambda(text, 4), composer)
                    invalid = composer.changedInstance(model) or composer.changedInstance(context)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        // The click action captures model and context and is rebuilt only when one
                        // of those instances changes.
                        remembered = ClickActionLambda(model, context, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    PreferenceItemUi.show(
                        title, null, false, null, summary,
                        null, (remembered as Action), composer, 24582, 46)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            7 -> {
                val model = captured as ToggleSettingsModel
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val context = composer.consume(CompositionLocals.localContext)
                    var remembered = composer.rememberedValue()
                    val empty = ComposerSentinels.EMPTY
                    if (remembered === empty) {
                        // The switch starts as the negation of FeatureChecks.isEnabled() and is
                        // computed only once; later changes to that check do not reach this state.
                        remembered = androidx.compose.runtime.mutableStateOf(!FeatureChecks.isEnabled())
                        composer.updateRememberedValue(remembered)
                    }
                    val checkedState = remembered as MutableValueState
                    val checked = checkedState.value as Boolean
                    val invalid = composer.changedInstance(context) or composer.changed(model)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        // The callback captures the context, the model and the checked state, so
                        // it is able to update the state that drives the switch.
                        remembered = TripleCaptureLambda(context, model, checkedState, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    // The switch row is fed the current checked value read above, the remembered
                    // callback and two remembered static lambdas with their own keys.
                    SwitchItemUi.show(
                        checked, (remembered as Function1<*, *>),
                        ComposableLambdas.rememberLambda(546925659, true, StaticLambda(16), composer),
                        null, false,
                        ComposableLambdas.rememberLambda(279649119, true, StaticLambda(17), composer),
                        composer, 1573248
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            8 -> {
                val activity = captured as Activity
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    var remembered = composer.rememberedValue()
                    val empty = ComposerSentinels.EMPTY
                    if (remembered === empty) {
                        val messageId: Int
                        // The message is chosen once. If the check is unsupported, the message is
                        // 2131886194. If it is supported but not required, the message is 0 and
                        // nothing is shown. If it is required but not granted, the message is
                        // 2131886192. If it is granted, the message is 2131886194.
                        if (PermissionChecks.isSupported(activity)) {
                            messageId = if (!PermissionChecks.isRequired(activity)) {
                                0
                            } else if (!PermissionChecks.isGranted(activity)) {
                                2131886192
                            } else {
                                2131886194
                            }
                        } else {
                            messageId = 2131886194
                        }
                        remembered = androidx.compose.runtime.mutableIntStateOf(messageId)
                        composer.updateRememberedValue(remembered)
                    }
                    val messageState = remembered as IntState
                    val inputs = arrayOfNulls<Any>(0)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // The initializer lambda is remembered so the same instance goes to
                        // rememberSaveable on every recomposition.
                        remembered = StateInitLambda(13)
                        composer.updateRememberedValue(remembered)
                    }
                    val dialogState = SaveableStates.rememberSaveable(inputs, (remembered as Action), composer, 48) as MutableValueState
                    val dialogShown = dialogState.value as Boolean
                    val title = ComposableLambdas.rememberLambda(-533839227, true, StaticLambda(18), composer)
                    // The summary is this class again with kind 9, capturing the same message
                    // state, so a change to the int state re-renders only that text.
                    val summary = ComposableLambdas.rememberLambda(
                        -1480310527, true, LambdaDispatcher3(messageState, 9), composer)
                    val invalid = composer.changedInstance(activity) or composer.changed(dialogState)
                    remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        // The click action captures the activity, the message state and the dialog
                        // state; it is rebuilt when the activity instance or the dialog state
                        // changes.
                        remembered = ActivityActionLambda(activity, messageState, dialogState, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    PreferenceItemUi.show(
                        title, null, dialogShown, null, summary,
                        null, (remembered as Action), composer, 24582, 42)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            9 -> {
                val messageState = captured as IntState
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // A message id of 0 means no text: the else branch opens an empty group with
                    // another key, and the shared endReplaceGroup below closes whichever group was
                    // opened.
                    if (messageState.intValue() != 0) {
                        composer.startReplaceGroup(-944240604)
                        val message = StringResources.stringOf(messageState.intValue(), composer)
                        TextUi.show(
                            message, null, 0L, 0L, null,
                            0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142)
                    } else {
                        composer.startReplaceGroup(793345985)
                    }
                    composer.endReplaceGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            10 -> {
                // Kinds 10, 11, 14, 16, 18 and 23 just forward to a render call with
                // ChangedFlags.update(1) and ignore p2.
                val modifier = captured as UiModifier
                val composer = p1 as UiComposer
                ModifierContent.render(modifier, composer, ChangedFlags.update(1))
                return UnitValue.instance
            }

            11 -> {
                val content = captured as SectionContent
                val composer = p1 as UiComposer
                content.render(ChangedFlags.update(1), composer)
                return UnitValue.instance
            }

            12 -> {
                val composer = captured as UiComposer
                val modifier = p1 as UiModifier
                // Each element folded into the chain is either used as it is or, if it is a
                // composed modifier, turned into a concrete modifier first.
                var element: UiModifier = p2 as ModifierElement
                if (element is ComposedModifier) {
                    val factory = element.factory
                    // The factory is checked for arity 3 before it is called with the empty
                    // modifier, the composer and 0.
                    CoroutineUtils.checkFunctionType(3, factory)
                    element = ModifierMaterializer.materialize(composer, factory.invoke(UiModifier, composer, 0))
                }
                // The materialized or plain element is appended to the accumulated modifier, so a
                // fold keeps the elements in their original order.
                return modifier.then(element)
            }

            13 -> {
                // One item may match several branches below, and each matching branch runs in
                // turn.
                val observer = captured as ObserverState
                if (p2 is EntryItem) {
                    val entry = p2
                    // The pending entry set is created lazily the first time an entry arrives,
                    // then stored on the observer for later calls.
                    var entries = observer.pendingEntries as MutableSlotSet?
                    if (entries == null) {
                        entries = SlotSets.create()
                        observer.pendingEntries = entries
                    }
                    // The entry is recorded before the handler is told, so the handler can already
                    // see it in the pending set.
                    entries.insert(entry)
                    (observer.handler as EntryHandler).onEntry(entry)
                }
                if (p2 is ChildItem) {
                    observer.attach(p2)
                }
                if (p2 is ReleasableItem) {
                    p2.release()
                }
                return UnitValue.instance
            }

            14 -> {
                val host = captured as ContentHost
                val composer = p1 as UiComposer
                HostContent.render(host, composer, ChangedFlags.update(1))
                return UnitValue.instance
            }

            15 -> {
                val holder = captured as LabelHolder
                val composer = p1 as UiComposer
                composer.startReplaceGroup(666084174)
                val label = holder.label
                composer.endReplaceGroup(false)
                return label
            }

            16 -> {
                val content = captured as ItemContent
                val composer = p1 as UiComposer
                content.render(ChangedFlags.update(1), composer)
                return UnitValue.instance
            }

            17 -> {
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    throw NullPointerException()
                } else {
                    composer.skipToGroupEnd()
                    return UnitValue.instance
                }
            }

            18 -> {
                val content = captured as PanelContent
                val composer = p1 as UiComposer
                content.render(ChangedFlags.update(1), composer)
                return UnitValue.instance
            }

            19 -> {
                val toggleState = captured as ValueState
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val messageId =
                        if (toggleState.value as Boolean) {
                            2131887051
                        } else {
                            2131887050
                        }
                    val message = StringResources.stringOf(messageId, composer)
                    TextUi.show(
                        message, null, 0L, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            20 -> {
                val tracker = captured as PointerTracker
                val change = p1 as PointerChange
                val event = p2 as PointerEvent
                // Only the event position is forwarded to the tracker; the change is cast but not
                // otherwise used.
                tracker.track(event.position)
                return UnitValue.instance
            }

            21 -> {
                val usage = captured as UsageSource
                val first = p1 as Int
                val second = p2 as Int
                // The comparison uses usage of the second key against usage of the first, which
                // sorts in descending order of usage: if usageOf(1)=5 and usageOf(2)=9,
                // compareValues(9, 5) is positive and 2 sorts before 1.
                val chartScale = MiniCategoryUsageChartView.defaultSize
                val firstUsage = usage.usageOf(first)
                return compareValues(usage.usageOf(second), firstUsage)
            }

            22 -> {
                val registry = captured as ObserverRegistry
                val changed = p1 as Set<*>
                val token = p2 as SnapshotToken
                // The visitor fills this holder with continuations to resume; it stays null if
                // none qualify.
                val toResume = ValueRef()
                // Traversal and resumption both happen while registry.lock is held.
                synchronized(registry.lock) {
                    val observers = registry.observers
                    val visitor = TripleCaptureLambda(changed, registry, toResume, 21)
                    CoroutineUtils.checkFunctionType(1, visitor)
                    val elements = observers.elements
                    val metadata = observers.metadata
                    // The last metadata word is never visited: with 3 words, lastIndex is 1 and
                    // only words 0 and 1 are scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        // Visit every occupied slot; each metadata word covers eight slots.
                        while (true) {
                            var slot = metadata[index]
                            // When this whole-word mask test fails, the word's slots are skipped
                            // without checking them one at a time.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // For index < lastIndex the difference is negative, its inverse is
                                // non-negative and the shift gives 0, so count is 8. At index ==
                                // lastIndex the inverse of 0 is -1, the shift gives 1, so only 7
                                // slots are read.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A slot's low byte with its top bit clear marks it as
                                    // occupied, as the existing loop comment says; each shift by 8
                                    // moves to the next slot.
                                    if ((slot and 0xffL) < 128L) {
                                        // The element index is word index times eight plus the
                                        // slot offset, so slot 3 of word 2 reads elements[19].
                                        visitor.invoke(elements[(index shl 3) + j])
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex)
                                break
                            index++
                        }
                    }
                    // Each collected continuation is resumed with the Unit instance, in list
                    // order, while still inside the lock.
                    val pending = toResume.value as List<*>?
                    if (pending != null) {
                        val size = pending.size
                        for (i in 0 until size) {
                            (pending[i] as PendingContinuation).resume(UnitValue.instance)
                        }
                    }
                }
                return UnitValue.instance
            }

            23 -> {
                val content = captured as GroupContent
                val composer = p1 as UiComposer
                content.render(ChangedFlags.update(1), composer)
                return UnitValue.instance
            }

            24 -> {
                val wrapper = captured as ContentWrapper
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    wrapper.content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }

            25 -> {
                val loop = captured as RecomposeLoop
                val changed = p1 as Set<*>
                val token = p2 as SnapshotToken
                var continuation: Any? = null
                synchronized(loop.stateLock) {
                    // Changes are recorded only when the run state is at or past Idle; otherwise
                    // the set is dropped and no work is fetched.
                    if ((loop.state.value as RunState) >= RunState.Idle) {
                        val pendingChanges = loop.pendingChanges
                        // A SetWrapper is scanned through its backing hash set directly; any other
                        // set is iterated normally in the else branch.
                        if (changed is SetWrapper) {
                            val backing = changed.backingSet
                            val elements = backing.elements
                            val metadata = backing.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                // Visit every occupied slot; each metadata word covers eight slots.
                                while (true) {
                                    var slot = metadata[index]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(index shl 3) + j]
                                                // Observed states are kept only when isReadIn(1)
                                                // holds. Any element that is not an ObservedState is
                                                // always kept.
                                                if (element !is ObservedState || element.isReadIn(1)) {
                                                    pendingChanges.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex)
                                        break
                                    index++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is ObservedState && !element.isReadIn(1)) {
                                    continue
                                }
                                pendingChanges.add(element)
                            }
                        }
                        // The next work item is taken under the lock, but it is resumed after the
                        // lock is released.
                        continuation = loop.nextWork()
                    }
                }
                if (continuation != null) {
                    val unit = UnitValue.instance
                    (continuation as ResumableContinuation).resumeWith(Result.success(unit))
                }
                return UnitValue.instance
            }

            26 -> {
                val collector = captured as FlowCollectorState
                // p1 is a running count folded across context elements; p2 is the current element,
                // whose key is looked up in the collect context.
                var count = p1 as Int
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                // For the job element, the emitting job's chain must reach the collecting job;
                // other elements must be the identical instance.
                if (key === ContextKeys.JOB) {
                    val collectJob = collectElement as JobHandle?
                    var emissionJob = element as JobHandle?
                    var parentJob: JobHandle? = null
                    // Walk up from the emitting job until the collecting job or a non-scoped job is reached.
                    while (emissionJob != null) {
                        // The walk stops at the collecting job or at the first job that is not a
                        // ScopedJob; it also ends if a parent handle is null, leaving parentJob
                        // null.
                        if (emissionJob === collectJob || emissionJob !is ScopedJob) {
                            parentJob = emissionJob
                            break
                        }
                        // The parent handle is read through a volatile Unsafe access at a fixed
                        // field offset, then its parent becomes the next job in the walk.
                        val parentHandle = UnsafeAccess.unsafe.getObjectVolatile(emissionJob, FieldOffsets.parentHandle) as ParentHandle?
                        emissionJob = if (parentHandle != null) parentHandle.parent else null
                    }
                    // Emission from a job whose chain does not reach the collecting job fails here
                    // with IllegalStateException.
                    if (parentJob !== collectJob) {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ")
                        stringBuilder.append(parentJob)
                        stringBuilder.append(", expected child of ")
                        stringBuilder.append(collectJob)
                        stringBuilder.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t")
                        stringBuilder.append("To mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        throw IllegalStateException(stringBuilder.toString())
                    }
                    // A null collect job adds nothing, so a collector without a job counts one
                    // fewer match than one with a job.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatched element sets the count to Int.MIN_VALUE, so it can never equal
                    // the expected element count, even after later increments.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            27 -> {
                val holder = captured as PositionHolder
                val change = p1 as PointerChange
                val event = p2 as PointerEvent
                // The change is consumed before the position is stored, so the event is marked
                // handled first.
                change.consume()
                holder.position = event.position
                return UnitValue.instance
            }

            28 -> {
                val watcher = captured as ChangeWatcher
                val changed = p1 as Set<*>
                val token = p2 as SnapshotToken
                var waiter: PendingContinuation? = null
                synchronized(watcher.lock) {
                    val trackedSet = watcher.trackedSet
                    // With no tracked set, any overlap between the changed set and the watched
                    // collection selects the waiter.
                    if (trackedSet == null) {
                        if (CollectionUtils.intersects(changed as Iterable<*>, watcher.watched)) {
                            waiter = watcher.waiter
                        }
                    } else {
                        val elements = trackedSet.elements
                        val metadata = trackedSet.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            // Stop at the first tracked element that is in the changed set.
                            scan@ while (true) {
                                var slot = metadata[index]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L && changed.contains(elements[(index shl 3) + j])) {
                                            waiter = watcher.waiter
                                            break@scan
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex)
                                    break
                                index++
                            }
                        }
                    }
                }
                // The waiter is resumed outside the lock; if nothing matched it stays null and
                // nothing is resumed.
                waiter?.resume(UnitValue.instance)
                return UnitValue.instance
            }

            else -> {
                val notifier = captured as ChangeNotifier
                val changed = p1 as Set<*>
                val token = p2 as SnapshotToken
                // pending holds null, one set, or a list of sets, and is updated only through the
                // compare-and-set below.
                val pending = notifier.pending
                retry@ while (true) {
                    val current = pending.get()
                    val updated: Collection<*>
                    // Null becomes the changed set itself. A single set becomes a two-element list
                    // [current, changed]. A list gets changed appended. Any other kind of value is
                    // reported and ends the call.
                    if (current == null) {
                        updated = changed
                    } else if (current is Set<*>) {
                        updated = java.util.Arrays.asList(*arrayOf<Set<*>>(current, changed)) as Collection<*>
                    } else {
                        if (current !is List<*>) {
                            RuntimeErrors.report("Unexpected notification")
                            NullChecks.fail()
                            return null
                        }
                        updated = CollectionUtils.concat(current as Collection<*>, listOf(changed) as Iterable<*>)
                    }
                    // A failed compareAndSet while pending still holds current is retried on the
                    // spot; if another thread has replaced it, the outer loop reads it again and
                    // rebuilds the update.
                    while (!pending.compareAndSet(current, updated)) {
                        if (pending.get() !== current) {
                            continue@retry
                        }
                    }
                    // Delivery is scheduled only while the notifier is active; an inactive
                    // notifier keeps the changes in pending.
                    if (notifier.isActive()) {
                        notifier.scheduler.invoke(NotificationLambda(notifier, 12))
                    }
                    return UnitValue.instance
                }
            }
        }
    }
}
