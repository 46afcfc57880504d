/*
 * Acts as the many small composable lambdas of a bubble and high-usage settings screen, with
 * switchId fixing which one an instance plays for its whole life. Ids 0 and 2 compute an enabled
 * flag from preference states inside a replaceable group. Most other ids draw a text row or a
 * preference control when the composition flags call for work, and skip to the group end
 * otherwise. Ids 25 to 28 read one value from an IntLookup, and any id without a case draws a
 * filler. Branches build new instances with other ids to supply title or subtitle content, so one
 * class feeds both a row and the text inside it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import kotlin.reflect.typeOf
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2
import unnamed.SpacerComposable as FillerComposable
import unnamed.SizeModifiers as DelegateMarker

/**
 * The type of p1 and p2 depends on switchId: a composer and an Int of flags for the UI ids, an
 * IntLookup and an Int index for 25 to 28.
 */
class BubbleSettingsComposable(val switchId: Byte) : TwoArgFunction {

    // The argument is ignored; this instance always takes the last branch.
    constructor(i: Int) : this(29.toByte())

    /**
     * Returns a Boolean for ids 0 and 2 and the lookup result for 25 to 28. Every other id returns
     * the shared Unit instance, except the one early exit in branch 17, which returns null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // rememberedValue returns this sentinel while a slot has not been filled yet. Each
        // remember block below compares against it, so the stored object is built only on the
        // first composition or when a key changes.
        val emptyValue = ComposerDefaults.EMPTY
        // Stays null unless branch 17 finishes normally and stores result in it. The only place it
        // is returned as null is the early exit after the null-pointer helper.
        var wrapAction: Unit? = null
        val result = UnitValue.INSTANCE
        val booleanTrue = true
        val booleanFalse = false

        when (switchId.toInt()) {
            0 -> {
                val composer1 = p1 as AppComposer
                // The group is closed before the return. A return taken between start and end
                // would leave the composer's group stack unbalanced.
                composer1.startReplaceableGroup(-1610597727)
                val state1 = ComposeUtils.highUsageReminder(composer1)
                val state2 = ComposeUtils.highAppUsageEnabled(composer1)
                // True only when both the reminder and the high-app-usage states are true. For
                // example, reminder on and usage off gives false.
                val booleanResult = if (!(state1.value as Boolean) || !(state2.value as Boolean)) booleanFalse else booleanTrue
                composer1.endReplaceableGroup(false)
                return booleanResult
            }

            1, 3 -> {
                val composer2 = p1 as AppComposer
                val compositionFlags = p2 as Int
                // The first argument is bit 0 of the flags. The second is false only when the low
                // two bits equal 2: flags 2 gives false, while 3 and 0 give true. When
                // shouldExecute says no, skipToGroupEnd reuses the content emitted before instead
                // of drawing it again.
                if (composer2.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    // Only the string resource and the composer differ between the text branches.
                    // Every other argument, including the trailing integer, is the same in all of
                    // them.
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.extra_settings, composer2),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer2,
                        0, 0, 262142
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return result
            }

            2 -> {
                val composer3 = p1 as AppComposer
                composer3.startReplaceableGroup(-616959936)
                val state3 = ComposeUtils.highUsageReminder(composer3)
                val state4 = ComposeUtils.bubbleEnabled(composer3)
                val state5 = HighUsageSettings.fixedBubbleEnableState(composer3)
                // && binds tighter than ||, so the result is false when the reminder is off, or
                // when bubble and fixed bubble are both off. For example, reminder on, bubble off
                // and fixed on gives true.
                val booleanResult2 = if (!(state3.value as Boolean) || !(state4.value as Boolean) && !(state5.value as Boolean)) booleanFalse else booleanTrue
                composer3.endReplaceableGroup(false)
                return booleanResult2
            }

            4 -> {
                val composer4 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer4.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.bubble_settings, composer4),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer4,
                        0, 0, 262142
                    )
                } else {
                    composer4.skipToGroupEnd()
                }
                return result
            }

            5 -> {
                val composer5 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer5.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.show_overlay_widget_subtitle, composer5),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer5,
                        0, 0, 262142
                    )
                } else {
                    composer5.skipToGroupEnd()
                }
                return result
            }

            6 -> {
                val composer6 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer6.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    // Reading the context from the composition local lets the remember block below
                    // key on it.
                    val contextLocal = composer6.consume(LocalProviders.LOCAL_CONTEXT)
                    val highUsageEnabled = ComposeUtils.highUsageReminder(composer6).value as Boolean
                    // Id 14 reaches the shared text branch and falls to its default resource, so
                    // this row's title lambda shows the extra_settings string. The state holder
                    // returned here is passed to the switch as its content.
                    val trailingLambda = MiscUtils.getOrCreateState(
                        -582828678,
                        booleanTrue,
                        BubbleSettingsComposable(14.toByte()),
                        composer6
                    )
                    // changedInstance compares by identity. A different Context object forces a
                    // new ContextBoundAction, so the callback never keeps a stale context.
                    val immediateKey = composer6.changedInstance(contextLocal)
                    var actionCallback = composer6.rememberedValue()
                    if (immediateKey || actionCallback == emptyValue) {
                        actionCallback = ContextBoundAction(contextLocal, null)
                        composer6.updateRememberedValue(actionCallback)
                    }
                    // The row is bound to the "high_app_usage_enable" preference, and the current
                    // reminder value is passed along with it. The two trailing integers are passed
                    // through unchanged.
                    SettingCard.PreferenceSwitch(
                        "high_app_usage_enable",
                        false,
                        trailingLambda,
                        actionCallback as ActionCallback,
                        null,
                        highUsageEnabled,
                        null,
                        composer6,
                        438,
                        208
                    )
                } else {
                    composer6.skipToGroupEnd()
                }
                return result
            }

            // These ids differ only in the string they show. Ids 8, 14, 16, 19 and 21 have no case
            // in the inner when and all show extra_settings, the same text as branches 1 and 3.
            7, 8, 14, 16, 19, 21, 13, 9, 10, 11 -> {
                val composer7 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer7.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    // Title text resource for the row
                    val textId = when (switchId.toInt()) {
                        7 -> 2131887123
                        9 -> 2131887113
                        10 -> 2131887110
                        // Ids 11 and 13 show the same resource. The numeric ids are passed
                        // straight to stringResource.
                        11, 13 -> 2131887125
                        else -> R.string.extra_settings
                    }
                    TextComposable.invoke(
                        CommonUtils.stringResource(textId, composer7),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer7,
                        0, 0, 262142
                    )
                } else {
                    composer7.skipToGroupEnd()
                }
                return result
            }

            12 -> {
                val composer8 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer8.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    val highUsageEnabled2 = ComposeUtils.highUsageReminder(composer8).value as Boolean
                    // The title lambda uses id 19, which renders through the shared text branch.
                    val trailingLambda2 = MiscUtils.getOrCreateState(
                        261127658,
                        booleanTrue,
                        BubbleSettingsComposable(19.toByte()),
                        composer8
                    )
                    // This remember has no key, so the ContextLambda built for this slot is
                    // created once and reused on every later recomposition.
                    var actionCallback = composer8.rememberedValue()
                    if (actionCallback == emptyValue) {
                        actionCallback = ContextLambda(3, null, 7.toByte())
                        composer8.updateRememberedValue(actionCallback)
                    }
                    // Bound to the "bubble_enable" preference and gated by the reminder state. It
                    // also gets a second remembered content lambda built from ClickDelegate, in
                    // the argument slot that branch 6 leaves null.
                    SettingCard.PreferenceSwitch(
                        "bubble_enable",
                        false,
                        trailingLambda2,
                        actionCallback as ActionCallback,
                        null,
                        highUsageEnabled2,
                        MiscUtils.getOrCreateState(
                            910887229,
                            booleanTrue,
                            ClickDelegate(19.toByte()),
                            composer8
                        ),
                        composer8,
                        12583350,
                        80
                    )
                } else {
                    composer8.skipToGroupEnd()
                }
                return result
            }

            15 -> {
                val composer9 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer9.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    val state6 = ComposeUtils.highUsageReminder(composer9)
                    val state7 = ComposeUtils.bubbleEnabled(composer9)
                    // The colour row is usable only when both the reminder and the bubble are on.
                    // Turning either off disables it but still draws it.
                    val booleanResult3 = (state6.value as Boolean) && (state7.value as Boolean)
                    val trailingLambda3 = MiscUtils.getOrCreateState(
                        -930340108,
                        booleanTrue,
                        BubbleSettingsComposable(23.toByte()),
                        composer9
                    )
                    var actionCallback = composer9.rememberedValue()
                    if (actionCallback == emptyValue) {
                        actionCallback = ContextLambda(3, null, 6.toByte())
                        composer9.updateRememberedValue(actionCallback)
                    }
                    // Opens the preference dialog for "bubble_bg_color". The integer after the key
                    // is passed as is, and branch 18 passes a different one for the text colour.
                    // The callback is the keyless remembered ContextLambda built just above.
                    ComposeUiHelper.showPreferenceDialog(
                        "bubble_bg_color",
                        -2130706433,
                        trailingLambda3,
                        null,
                        booleanResult3,
                        booleanTrue,
                        0,
                        0,
                        actionCallback as ActionCallback,
                        composer9,
                        197046
                    )
                } else {
                    composer9.skipToGroupEnd()
                }
                return result
            }

            17 -> {
                val composer10 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer10.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    val state8 = ComposeUtils.highUsageReminder(composer10)
                    val state9 = ComposeUtils.bubbleEnabled(composer10)
                    // Loads two array resources together. The pair's first element is the list of
                    // entries shown, and the second is a map used for label lookup.
                    val resources1 = ResourceMapper.load(
                        R.array.bubble_showwhen,
                        R.array.bubble_showwhen2,
                        composer10
                    )
                    val entriesList = resources1.first as List<Any>
                    // "overuse" is the fallback passed with the map. It is the same value used
                    // below as the default for "bubble_show_when", so the mapping and the stored
                    // preference agree when nothing has been saved.
                    val mappedMap = ResourceMapper.mapOf(
                        resources1.second as Map<*, *>,
                        "overuse",
                        composer10,
                        48
                    )
                    val booleanResult4 = (state8.value as Boolean) && (state9.value as Boolean)
                    val trailingLambda4 = MiscUtils.getOrCreateState(
                        -1596619736,
                        booleanTrue,
                        BubbleSettingsComposable(20.toByte()),
                        composer10
                    )
                    var actionCallback = composer10.rememberedValue()
                    if (actionCallback == emptyValue) {
                        actionCallback = ContextLambda(3, null, 8.toByte())
                        composer10.updateRememberedValue(actionCallback)
                    }
                    val dialogStateRef1 = actionCallback as ActionCallback
                    // Two ComposableSwitch instances share the same map. The one with id 22 is
                    // passed directly, and the one with id 23 is wrapped in remembered state and
                    // later fed to the item-click wrapper.
                    val lambdaWithInput1 = ComposableSwitch(mappedMap, 22.toByte())
                    val lambdaProvider1 = MiscUtils.getOrCreateState(
                        -989249122,
                        booleanTrue,
                        ComposableSwitch(mappedMap, 23.toByte()),
                        composer10
                    )
                    val contextLocal2 = composer10.consume(LocalProviders.LOCAL_CONTEXT)
                    // The TaskScope is created once per slot and kept across recompositions. The
                    // click action built below captures it.
                    var dialogCoroutineScopeRef1 = composer10.rememberedValue()
                    if (dialogCoroutineScopeRef1 == emptyValue) {
                        dialogCoroutineScopeRef1 = SaveableFactory.rememberSaveable(composer10)
                        composer10.updateRememberedValue(dialogCoroutineScopeRef1)
                    }
                    val staticRef1 = dialogCoroutineScopeRef1 as CoroutineScope
                    var mutableState1 = composer10.rememberedValue()
                    // On the first composition, builds the state object for the "bubble_show_when"
                    // preference, with "overuse" as its default.
                    if (mutableState1 == emptyValue) {
                        mutableState1 = PrefFlows.rememberPrefFlow(
                            String::class.java,
                            "bubble_show_when",
                            "overuse",
                            String::class,
                            composer10
                        )
                    }
                    var currentValue1 = composer10.rememberedValue()
                    // The stored value is read only once, when the slot is empty. A null read goes
                    // to the null-pointer helper and returns null instead of Unit.
                    if (currentValue1 == emptyValue) {
                        var nullCheck = PrefsAccess.getValue(
                            "bubble_show_when",
                            "overuse",
                            String::class,
                            typeOf<String>()
                        )
                        if (nullCheck == null) {
                            ExceptionThrower.throwNullPointer("null cannot be cast to non-null type kotlin.String")
                            return wrapAction
                        }
                        currentValue1 = nullCheck as String
                        composer10.updateRememberedValue(currentValue1)
                    }
                    // Combines the preference state with the value read on the first composition,
                    // giving the state whose value is the current selection.
                    val prefState1 = StateCollector.collectAsState(
                        mutableState1 as kotlinx.coroutines.flow.Flow<*>,
                        currentValue1,
                        composer10,
                        0
                    )
                    val remembered1 = StateCollector.rememberUpdatedState(dialogStateRef1, composer10, 0)
                    // The non-short-circuit or makes both changed calls run every time. Each one
                    // reads and records its own slot, so skipping the second would shift every
                    // later slot read.
                    val keyChanged1 = composer10.changed(staticRef1) or composer10.changed(contextLocal2)
                    var coroutineScope1 = composer10.rememberedValue()
                    // The click action is rebuilt when the scope or the context changes, so it
                    // never holds a stale context.
                    if (keyChanged1 || coroutineScope1 == emptyValue) {
                        coroutineScope1 = ScreenContent(staticRef1, contextLocal2, remembered1, 13.toByte())
                        composer10.updateRememberedValue(coroutineScope1)
                    }
                    val onClickAction1 = coroutineScope1 as SingleArgFunction
                    val selectedValue1 = prefState1.value
                    // This nested group wraps only the remembered item-click lambda. It closes
                    // before ListItemComposable is called.
                    composer10.startReplaceableGroup(-1778460519)
                    // WrapperLambda links the remembered id-23 switch to the preference state, so
                    // the item lambda can use the current selection.
                    val itemClickLambda = MiscUtils.getOrCreateState(
                        -2059576699,
                        booleanTrue,
                        WrapperLambda(lambdaProvider1, prefState1, 11.toByte()),
                        composer10
                    )
                    composer10.endReplaceableGroup(false)
                    val itemsList1 = entriesList
                    // Draws the selectable list. It receives the current selection, the click
                    // action, the entries, the title lambda and the reminder-and-bubble flag, and
                    // the id-22 switch goes in the slot after the constant 1.
                    ListItemComposable.invoke(
                        selectedValue1,
                        onClickAction1,
                        itemsList1,
                        trailingLambda4,
                        booleanResult4,
                        itemClickLambda,
                        1,
                        lambdaWithInput1,
                        null,
                        composer10,
                        3072
                    )
                } else {
                    composer10.skipToGroupEnd()
                }
                // Both exits of this branch go through wrapAction. It holds Unit here and null
                // only on the early return above.
                wrapAction = result
                return wrapAction
            }

            18 -> {
                val composer11 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer11.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    val state10 = ComposeUtils.highUsageReminder(composer11)
                    val state11 = ComposeUtils.bubbleEnabled(composer11)
                    // The text-colour dialog follows the same gating as the background-colour
                    // dialog in branch 15.
                    val booleanResult5 = (state10.value as Boolean) && (state11.value as Boolean)
                    val trailingLambda5 = MiscUtils.getOrCreateState(
                        -1901494580,
                        booleanTrue,
                        BubbleSettingsComposable(22.toByte()),
                        composer11
                    )
                    var actionCallback = composer11.rememberedValue()
                    if (actionCallback == emptyValue) {
                        actionCallback = ContextLambda(3, null, 9.toByte())
                        composer11.updateRememberedValue(actionCallback)
                    }
                    ComposeUiHelper.showPreferenceDialog(
                        "bubble_text_color",
                        -805306368,
                        trailingLambda5,
                        null,
                        booleanResult5,
                        booleanTrue,
                        0,
                        0,
                        actionCallback as ActionCallback,
                        composer11,
                        197046
                    )
                } else {
                    composer11.skipToGroupEnd()
                }
                return result
            }

            20 -> {
                val composer12 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer12.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.bubble_settings_desc, composer12),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer12,
                        0, 0, 262142
                    )
                } else {
                    composer12.skipToGroupEnd()
                }
                return result
            }

            22 -> {
                val composer13 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer13.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.reformatted_alert_subtitle, composer13),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer13,
                        0, 0, 262142
                    )
                } else {
                    composer13.skipToGroupEnd()
                }
                return result
            }

            23 -> {
                val composer14 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer14.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.control_center_time_hint, composer14),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer14,
                        0, 0, 262142
                    )
                } else {
                    composer14.skipToGroupEnd()
                }
                return result
            }

            24 -> {
                val composer15 = p1 as AppComposer
                val compositionFlags = p2 as Int
                if (composer15.shouldExecute(compositionFlags and 1, (compositionFlags and 3) != 2)) {
                    TextComposable.invoke(
                        CommonUtils.stringResource(R.string.bt_notify_advanced, composer15),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer15,
                        0, 0, 262142
                    )
                } else {
                    composer15.skipToGroupEnd()
                }
                return result
            }

            25 -> {
                val state1 = p1 as IntLookup
                val flags1 = p2 as Int
                // For ids 25 to 28, p2 is an index into the lookup rather than composition flags.
                // Each id reads a different accessor at that index.
                return state1.firstValueAt(flags1)
            }

            26 -> {
                val state2 = p1 as IntLookup
                val flags2 = p2 as Int
                return state2.secondValueAt(flags2)
            }

            27 -> {
                val state3 = p1 as IntLookup
                val flags3 = p2 as Int
                return state3.thirdValueAt(flags3)
            }

            28 -> {
                val state4 = p1 as IntLookup
                val flags4 = p2 as Int
                return state4.fourthValueAt(flags4)
            }

            else -> {
                // Reached by id 29 from the Int constructor and by any id without a case.
                val composer16 = p1 as AppComposer
                (p2 as Int)
                // p2 must still be an Int, since the cast above throws otherwise, but its value is
                // never used.
                FillerComposable.invoke(DelegateMarker.ofInt(1), composer16)
                return result
            }
        }
    }
}
