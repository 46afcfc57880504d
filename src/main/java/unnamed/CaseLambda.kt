/*
 * Implements one two-argument callback whose behaviour is picked by caseId, so that a single class
 * serves as many separate Compose lambdas for settings rows keyed by names such as
 * mua_noty_priority, mua_sort_opt and high_phone_check_count. Most cases take a Composer and a
 * changed bitmask, then either skip or emit a text or preference row, and return the unit
 * sentinel. A few return a Boolean that callers use as an enabled check, and cases 18 and 19 are
 * fold steps over UsageKey elements. Setting rows nest other CaseLambda instances as their titles
 * and read stored values through PrefsAccess and PrefStateProvider. Within each case, remembered
 * slots are read in a fixed order, which the composer relies on.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// Case 19's TimedUsage is Glance's CornerRadiusModifier (glance-appwidget internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.content.res.Resources

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler

import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import kotlin.reflect.typeOf
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Reflection
import kotlin.jvm.functions.Function2
import androidx.glance.GlanceModifier.Element as UsageKey
import androidx.glance.action.ActionModifier as MarkedUsage
import androidx.glance.layout.WidthModifier as ComputedUsage
import androidx.glance.layout.HeightModifier as CountedUsage
import androidx.glance.appwidget.CornerRadiusModifier as TimedUsage

// Composable content and helper lambdas of the option screens, selected by caseId.
class CaseLambda(val caseId: Byte) : TwoArgFunction {
    /**
     * Dispatches on caseId. p1 is normally the Composer and p2 the changed bitmask as an Int,
     * except in cases 18 and 19, where they are an accumulator and a UsageKey. A wrong argument
     * type fails with ClassCastException at the cast. Any caseId not listed below falls into the
     * else branch, including 29, which case 22 uses as its title.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val k = caseId
        // rememberedValue returns this marker for a slot that has not been filled yet, so each
        // "remembered === empty" test below marks the first composition of that slot.
        val empty = Composer.Empty
        // Every content case returns this so callers always get a non-null result, while the
        // Boolean cases return their computed value instead.
        val unit = Sentinel.INSTANCE
        when (k.toInt()) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument is true unless the low two bits of changed equal 2. For
                // changed = 6, 6 and 3 is 2, which gives false. For changed = 1 it gives true.
                // When shouldExecute returns false the body is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Every text case passes the same fixed argument list, so only the string
                    // resource id differs between them.
                    TextComposable.Text(StringResources.getString(com.lorsaza.gphone.uninstaller.R.string.prefs_entry_default_wnd, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // Skipping still has to tell the composer to move past this group so its slots
                    // stay aligned with the previous composition.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer = p1 as Composer
                // A group with its own key keeps this case's remembered slot apart from other
                // content that shares the composer.
                composer.startReplaceableGroup(197904727)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // The flag is stored once as true and never changed here, so the result
                    // depends only on HighFlagState.
                    remembered = true
                    composer.updateRememberedValue(remembered)
                }
                val rememberedFlag = remembered as Boolean
                val highFlag = HighFlagState.get(composer)
                // Example: a remembered true with highFlag false gives false, and a remembered
                // true with highFlag true gives true.
                val result = rememberedFlag && (highFlag.value as Boolean)
                // Must run after every slot read in the group; returning before it would leave the
                // group open.
                composer.endReplaceableGroup(false)
                return result
            }
            2 -> {
                val composer = p1 as Composer
                composer.startReplaceableGroup(-2032796035)
                // Reads the current Boolean of PrefBooleanState inside its own group. Case 16 has
                // the same shape under another key, and cases 25 and 27 do the same with
                // HighUsageSettings.usageFlag.
                val value = PrefBooleanState.get(composer).value as Boolean
                composer.endReplaceableGroup(false)
                return value
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This text is the title of case 15, which reaches it through CaseLambda(3).
                    TextComposable.Text(StringResources.getString(2131887220, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The row is enabled from the same PrefBooleanState value that cases 2 and 16
                    // return.
                    val enabled = PrefBooleanState.get(composer).value as Boolean
                    // The title content is CaseLambda(7), wrapped by ComposableBlocks.remember
                    // under a fixed key so the same block is reused across recompositions.
                    val title = ComposableBlocks.remember(-1116214394, true, CaseLambda(7), composer)
                    var remembered = composer.rememberedValue()
                    // The change callback is created only on first composition and then kept in
                    // its slot, so it keeps the same identity on every recomposition.
                    if (remembered === empty) {
                        remembered = ContextLambda(3, null, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    // Shows the dialog row for the preference key mua_noty_text_color, with the
                    // remembered ContextLambda as its change callback.
                    NotyOptionItem.showPreferenceDialog("mua_noty_text_color", -6710887, title, null, enabled, true, 0, 0, remembered as ChangeCallback, composer, 197046)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val enabled = PrefBooleanState.get(composer).value as Boolean
                    // Same flow as case 4, but with CaseLambda(8) as the title, ContextLambda
                    // variant 2 as the callback and mua_noty_bg_color as the key.
                    val title = ComposableBlocks.remember(-1719560930, true, CaseLambda(8), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextLambda(3, null, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    NotyOptionItem.showPreferenceDialog("mua_noty_bg_color", 1052688, title, null, enabled, true, 0, 0, remembered as ChangeCallback, composer, 197046)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This text is the title of case 17, which reaches it through CaseLambda(6).
                    TextComposable.Text(StringResources.getString(2131887155, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This text is the title of case 4, which reaches it through CaseLambda(7).
                    TextComposable.Text(StringResources.getString(2131887225, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This text is the title of case 5, which reaches it through CaseLambda(8).
                    TextComposable.Text(StringResources.getString(2131887074, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Cases 9 to 12 are plain text content with no further logic and differ only in the
            // resource id.
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.Text(StringResources.getString(2131887159, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.Text(StringResources.getString(2131887161, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.Text(StringResources.getString(2131887158, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.Text(StringResources.getString(2131887157, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // prefState decides whether the list row is enabled, as in cases 4 and 5.
                    val prefState = PrefBooleanState.get(composer)
                    // loadEntries returns a pair. Its first part is the list of choices and its
                    // second part is a map that becomes the label lookup, with "high" as the
                    // fallback key.
                    val entries = ListPrefs.loadEntries(2130903071, 2130903072, composer)
                    val entryList = entries.first as List<*>
                    val labelLookup = ListPrefs.rememberLabels(entries.second as Map<*, *>, "high", composer, 48)
                    val enabled = prefState.value as Boolean
                    val title = ComposableBlocks.remember(1350209809, true, CaseLambda(14), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextLambda(3, null, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val changeCallback = remembered as ChangeCallback
                    // The per-entry label and the summary both read labelLookup, through
                    // ComposableSwitch variants 20 and 21.
                    val labelOf = ComposableSwitch(labelLookup, 20)
                    val summary = ComposableBlocks.remember(-610306809, true, ComposableSwitch(labelLookup, 21), composer)
                    // The Context is taken from the composition local so the click delegate below
                    // can be built with it.
                    val context = composer.consume(PlatformLocals.CONTEXT)
                    var host = composer.rememberedValue()
                    // The ActionHost is created only on first composition and reused afterwards.
                    // If it ever differs, keysChanged below rebuilds the delegate.
                    if (host === empty) {
                        host = SaveableFactory.create(composer)
                        composer.updateRememberedValue(host)
                    }
                    val actionHost = host as ActionHost
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
                    val rememberedPref = composer.rememberedValue()
                    // Reuses the PrefEntry already in this slot when there is one; otherwise it
                    // asks PrefRemember for the String entry of mua_noty_priority with default
                    // "high".
                    val pref = (if (rememberedPref === empty)
                        PrefRemember.rememberStringPref(String::class.java, "mua_noty_priority", "high", ClassRef.kotlinClass(String::class.java), composer)
                    else rememberedPref) as PrefEntry
                    var initial = composer.rememberedValue()
                    // The stored value is read only on the first composition and serves as the
                    // starting value for collectAsState; later values come from the state.
                    if (initial === empty) {
                        initial = PrefsAccess.getValue("mua_noty_priority", "high", ClassRef.kotlinClass(String::class.java), ClassRef.valueType(String::class.java)) as String
                        composer.updateRememberedValue(initial)
                    }
                    // valueState follows pref, so the row shows the new string after the stored
                    // value changes.
                    val valueState = PrefStateProvider.collectAsState(pref, initial, composer, 0)
                    val latestOnChange = StateCollector.rememberUpdatedState(changeCallback, composer, 0)
                    // The non-short-circuit "or" makes both changed calls always run. Each call
                    // consumes a slot, and skipping one would shift every later slot read.
                    val keysChanged = composer.changed(actionHost) or composer.changed(context)
                    var onSelect = composer.rememberedValue()
                    // onSelect is rebuilt whenever the host or the context changed, so the
                    // delegate never keeps an older Context.
                    if (keysChanged || onSelect === empty) {
                        onSelect = ClickDelegate(actionHost, context, latestOnChange, 11)
                        composer.updateRememberedValue(onSelect)
                    }
                    val onValueChange = onSelect as OneArgFunction
                    val value = valueState.value
                    // This group wraps only the summary block. Case 15 uses the same group key and
                    // the same block key.
                    composer.startReplaceableGroup(-1778460519)
                    val item = ComposableBlocks.remember(-2059576699, true, WrapperLambda(summary, valueState, 9), composer)
                    composer.endReplaceableGroup(false)
                    // The row shows the current stored string and sends selections through the
                    // click delegate. It is enabled by prefState, and its labels come from
                    // labelLookup.
                    ListItemComposable.show(value, onValueChange, entryList, title, enabled, item, 1, labelOf, null, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.Text(StringResources.getString(2131887160, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same flow as case 13, but for mua_sort_opt with default "1". It has its own
                    // resource arrays, uses CaseLambda(3) as title and PrefToggleLambda variant 24
                    // as change callback.
                    val entries = ListPrefs.loadEntries(2130903074, 2130903073, composer)
                    val entryList = entries.first as List<*>
                    val labelLookup = ListPrefs.rememberLabels(entries.second as Map<*, *>, "1", composer, 0)
                    val title = ComposableBlocks.remember(-1191346492, true, CaseLambda(3), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = PrefToggleLambda(3, null, 24)
                        composer.updateRememberedValue(remembered)
                    }
                    val changeCallback = remembered as ChangeCallback
                    val labelOf = ComposableSwitch(labelLookup, 18)
                    val summary = ComposableBlocks.remember(2144041230, true, ComposableSwitch(labelLookup, 19), composer)
                    val context = composer.consume(PlatformLocals.CONTEXT)
                    var host = composer.rememberedValue()
                    if (host === empty) {
                        host = SaveableFactory.create(composer)
                        composer.updateRememberedValue(host)
                    }
                    val actionHost = host as ActionHost
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
                    val rememberedPref = composer.rememberedValue()
                    val pref = (if (rememberedPref === empty)
                        PrefRemember.rememberStringPref(String::class.java, "mua_sort_opt", "1", ClassRef.kotlinClass(String::class.java), composer)
                    else rememberedPref) as PrefEntry
                    var initial = composer.rememberedValue()
                    if (initial === empty) {
                        initial = PrefsAccess.getValue("mua_sort_opt", "1", ClassRef.kotlinClass(String::class.java), ClassRef.valueType(String::class.java)) as String
                        composer.updateRememberedValue(initial)
                    }
                    val valueState = PrefStateProvider.collectAsState(pref, initial, composer, 0)
                    val latestOnChange = StateCollector.rememberUpdatedState(changeCallback, composer, 0)
                    // Both changed calls always run for the same slot-order reason as in case 13.
                    val keysChanged = composer.changed(actionHost) or composer.changed(context)
                    var onSelect = composer.rememberedValue()
                    if (keysChanged || onSelect === empty) {
                        onSelect = ClickDelegate(actionHost, context, latestOnChange, 12)
                        composer.updateRememberedValue(onSelect)
                    }
                    val onValueChange = onSelect as OneArgFunction
                    val value = valueState.value
                    composer.startReplaceableGroup(-1778460519)
                    val item = ComposableBlocks.remember(-2059576699, true, WrapperLambda(summary, valueState, 10), composer)
                    composer.endReplaceableGroup(false)
                    // The enabled argument is fixed at true here, unlike case 13, so this row
                    // never depends on another setting.
                    ListItemComposable.show(value, onValueChange, entryList, title, true, item, 1, labelOf, null, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = p1 as Composer
                // A separate group key from case 2 keeps this read in its own slot range, even
                // though it returns the same PrefBooleanState value.
                composer.startReplaceableGroup(-52483192)
                val value = PrefBooleanState.get(composer).value as Boolean
                composer.endReplaceableGroup(false)
                return value
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val enabled = PrefBooleanState.get(composer).value as Boolean
                    val title = ComposableBlocks.remember(160222506, true, CaseLambda(6), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextLambda(3, null, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    // Switch card for mua_noty_last_1_day with default false. It is enabled by
                    // PrefBooleanState, titled by CaseLambda(6), and gets CheckLambda(11) as its
                    // extra content block.
                    SettingCard.show("mua_noty_last_1_day", false, title, remembered as ChangeCallback, null, enabled,
                        ComposableBlocks.remember(668433661, true, CheckLambda(11), composer), composer, 12583350, 80)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val count = p1 as Int
                val element = p2 as UsageKey
                // Fold step that counts MarkedUsage elements. Starting at 0 over [MarkedUsage,
                // other, MarkedUsage] yields 2, because any other element leaves the count
                // unchanged.
                return if (element is MarkedUsage) count + 1 else count
            }
            19 -> {
                val combiner = p1 as UsageCombiner
                val element = p2 as UsageKey
                // Splits elements between the two halves of the combiner. ComputedUsage,
                // CountedUsage and TimedUsage go to first.visitNode and anything else goes to
                // second.visitNode, while the other half is carried unchanged into a new
                // UsageCombiner. For example, a TimedUsage changes only first.
                val result = if (element !is ComputedUsage && element !is CountedUsage && element !is TimedUsage) {
                    UsageCombiner(combiner.first, combiner.second.visitNode(element))
                } else {
                    UsageCombiner(combiner.first.visitNode(element), combiner.second)
                }
                return result
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var text = StringResources.getString(2131887122, composer)
                    // When the usage flag is false, a second string is put in front on its own
                    // line, giving "prefix\ntext". When the flag is true only the base text shows.
                    if (!(HighUsageSettings.usageFlag(composer).value as Boolean)) {
                        composer.startReplaceableGroup(-979709654)
                        text = StringResources.getString(2131886247, composer) + "\n" + text
                        composer.endReplaceableGroup(false)
                    } else {
                        // Each branch opens a group with its own key so switching branches
                        // replaces the group rather than misreading its slots. This group is empty
                        // on purpose.
                        composer.startReplaceableGroup(-979705851)
                        composer.endReplaceableGroup(false)
                    }
                    TextComposable.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The card is enabled only while the HighUsageSettings usage flag is on.
                    val enabled = HighUsageSettings.usageFlag(composer).value as Boolean
                    val title = ComposableBlocks.remember(716392372, true, BubbleSettingsComposable(1), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextLambda(3, null, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    // Switch card for high_phone_check_enable with default true. Case 22 reads the
                    // same key with the same default to gate its count row.
                    SettingCard.show("high_phone_check_enable", true, title, remembered as ChangeCallback, null, enabled, null, composer, 438, 208)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                // Phone check count setting with its edit dialog.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Two values gate the count row: the usage flag and the stored
                    // high_phone_check_enable value.
                    val usageFlag = HighUsageSettings.usageFlag(composer)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
                    val defaultEnabled = true
                    val rememberedPref = composer.rememberedValue()
                    val booleanType = Boolean::class.java
                    // Same reuse-or-create step as for the string prefs, but for the Boolean
                    // entry.
                    val enabledPref = (if (rememberedPref === empty)
                        PrefRemember.rememberBooleanPref(booleanType, "high_phone_check_enable", defaultEnabled, ClassRef.kotlinClass(Boolean::class.javaObjectType), composer)
                    else rememberedPref) as PrefEntry
                    var initialEnabled = composer.rememberedValue()
                    if (initialEnabled === empty) {
                        // Read once on first composition as the start value for enabledState, with
                        // true when nothing is stored.
                        initialEnabled = PrefsAccess.getValue("high_phone_check_enable", defaultEnabled, Reflection.getOrCreateKotlinClass(Boolean::class.javaObjectType), typeOf<Boolean>()) as Boolean
                        composer.updateRememberedValue(initialEnabled)
                    }
                    val enabledState = PrefStateProvider.collectAsState(enabledPref, initialEnabled, composer, 0)
                    // Example: usage flag true but the enable switch off gives a disabled row, so
                    // both must be true.
                    val enabled = (usageFlag.value as Boolean) && (enabledState.value as Boolean)
                    // Bounds handed to the dialog content for editing the count: at least 1 and at
                    // most 300.
                    val countRange = ValueRange(1.0f, 300.0f)
                    // The default of 30 is used for the stored read below and is also handed to
                    // both dialog blocks.
                    val defaultCount = 30
                    // The title is CaseLambda(29), which no case matches, so it renders the text
                    // of the else branch.
                    val title = ComposableBlocks.remember(290250811, true, CaseLambda(29), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextLambda(3, null, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val changeCallback = remembered as ChangeCallback
                    val context = composer.consume(PlatformLocals.CONTEXT)
                    var host = composer.rememberedValue()
                    if (host === empty) {
                        host = SaveableFactory.create(composer)
                        composer.updateRememberedValue(host)
                    }
                    val actionHost = host as ActionHost
                    // Unlike the Boolean entry, the Int entry comes from
                    // PrefsAccess.createPreference and is stored in its slot on first composition.
                    var countPrefValue = composer.rememberedValue()
                    val intType = Int::class.java
                    if (countPrefValue === empty) {
                        countPrefValue = PrefsAccess.createPreference("high_phone_check_count", defaultCount, Reflection.getOrCreateKotlinClass(Int::class.javaObjectType), typeOf<Int>())
                        composer.updateRememberedValue(countPrefValue)
                    }
                    val countPref = countPrefValue as PrefEntry
                    var initialCount = composer.rememberedValue()
                    if (initialCount === empty) {
                        // The starting count is 30 when nothing is stored under
                        // high_phone_check_count.
                        initialCount = PrefsAccess.getValue("high_phone_check_count", defaultCount, Reflection.getOrCreateKotlinClass(Int::class.javaObjectType), typeOf<Int>()) as Int
                        composer.updateRememberedValue(initialCount)
                    }
                    val countState = PrefStateProvider.collectAsState(countPref, initialCount, composer, 0)
                    val latestOnChange = StateCollector.rememberUpdatedState(changeCallback, composer, 0)
                    // Both changed calls always run so that the slot order stays fixed, as in case
                    // 13.
                    val keysChanged = composer.changed(actionHost) or composer.changed(context)
                    var onSave = composer.rememberedValue()
                    if (keysChanged || onSave === empty) {
                        // The save delegate is ClickDelegate variant 14. It is rebuilt whenever
                        // the host or the context changes.
                        onSave = ClickDelegate(actionHost, context, latestOnChange, 14)
                        composer.updateRememberedValue(onSave)
                    }
                    val onCountChange = onSave as OneArgFunction
                    // With no keys, the dialog flag is set up once from DialogStateInit.INITIAL
                    // and then kept by rememberSaved across recompositions.
                    val dialogKeys = arrayOf<Any?>()
                    var dialogInit = composer.rememberedValue()
                    if (dialogInit === empty) {
                        dialogInit = DialogStateInit.INITIAL
                        composer.updateRememberedValue(dialogInit)
                    }
                    // showDialog holds whether the edit dialog is open. The open action, the
                    // dismiss action and the confirm block all take it.
                    val showDialog = ComposeFactory.rememberSaved(dialogKeys, dialogInit as Function0<Any?>, composer, 48) as MutableValueState
                    composer.startReplaceableGroup(-1793902182)
                    // The summary block reads the current count through KeyValueAction, so it
                    // follows countState.
                    val summary = ComposableBlocks.remember(-318344452, true, KeyValueAction(countState, 1), composer)
                    composer.endReplaceableGroup(false)
                    val dialogChanged = composer.changed(showDialog)
                    var openDialog = composer.rememberedValue()
                    // openDialog is rebuilt whenever showDialog changes, so the click always acts
                    // on the current state object.
                    if (dialogChanged || openDialog === empty) {
                        openDialog = ToggleDialogAction(showDialog, 6)
                        composer.updateRememberedValue(openDialog)
                    }
                    val onClick = openDialog as Function0<Any?>
                    // Setting row that runs onClick. It is enabled only when both the usage flag
                    // and the enable switch are on.
                    ComposeHelper.clickableSetting(title, Modifier.Companion, enabled, null, summary, null, onClick, composer, 6, 32)
                    // The dialog is composed only while the flag is true. The else branch opens an
                    // empty group with its own key, so the slots line up in both states.
                    if (showDialog.value as Boolean) {
                        composer.startReplaceableGroup(-1793658925)
                        val editKeys = arrayOf<Any?>()
                        val countChanged = composer.changed(countState)
                        var editInit = composer.rememberedValue()
                        // editInit is rebuilt whenever countState changes, so a newly opened
                        // dialog starts from the current stored count.
                        if (countChanged || editInit === empty) {
                            editInit = FloatStateInvoker(countState, 2)
                            composer.updateRememberedValue(editInit)
                        }
                        // editState holds the value being edited inside the dialog and is kept
                        // through rememberSaved.
                        val editState = ComposeFactory.rememberSaved(editKeys, editInit as Function0<Any?>, composer, 0) as EditState
                        val resources = composer.consume(PlatformLocals.RESOURCES)
                        val dismissChanged = composer.changed(showDialog)
                        var dismiss = composer.rememberedValue()
                        // Dismiss uses ToggleDialogAction variant 7, which is separate from the
                        // open action, variant 6.
                        if (dismissChanged || dismiss === empty) {
                            dismiss = ToggleDialogAction(showDialog, 7)
                            composer.updateRememberedValue(dismiss)
                        }
                        // The confirm block gets the dialog flag, the default, the edit state, the
                        // save delegate and Resources. The content block gets the 1 to 300 range,
                        // the default and the edit state.
                        DialogComposable.show(dismiss as Function0<Any?>,
                            composableLambda(composer, 530288772, true, ConfirmButtonLambda(showDialog, defaultCount, editState, onCountChange, resources, 2)), null,
                            null, title,
                            ComposableBlocks.remember(-757102712, true, CountDialogContent(countRange, defaultCount, editState, 1), composer), composer,
                            221232, 12)
                        // Closes the dialog group opened above. It must pair with that open on
                        // this branch.
                        composer.endReplaceableGroup(false)
                    } else {
                        composer.startReplaceableGroup(-1788956752)
                        composer.endReplaceableGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val enabled = HighUsageSettings.usageFlag(composer).value as Boolean
                    // Title from BubbleSettingsComposable(8). WidgetRefreshSuspend is created once
                    // as the change callback.
                    val title = ComposableBlocks.remember(-1579132681, true, BubbleSettingsComposable(8), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = WidgetRefreshSuspend(3, null)
                        composer.updateRememberedValue(remembered)
                    }
                    // Switch card for high_total_usage_enable with default true, enabled by the
                    // usage flag and with no extra content block.
                    SettingCard.show("high_total_usage_enable", true, title, remembered as ChangeCallback, null, enabled, null, composer, 438, 208)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val enabled = HighUsageSettings.usageFlag(composer).value as Boolean
                    val title = ComposableBlocks.remember(442568981, true, BubbleSettingsComposable(3), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = PrefToggleLambda(3, null, 26)
                        composer.updateRememberedValue(remembered)
                    }
                    // Switch card for high_usage_quote_enable with default false, with
                    // CheckLambda(16) as its extra content block.
                    SettingCard.show("high_usage_quote_enable", false, title, remembered as ChangeCallback, null, enabled,
                        ComposableBlocks.remember(1092328552, true, CheckLambda(16), composer), composer, 12583350, 80)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            25 -> {
                val composer = p1 as Composer
                composer.startReplaceableGroup(-1660444668)
                // Returns the usage flag inside its own group. Case 27 does the same under a
                // different key.
                val value = HighUsageSettings.usageFlag(composer).value as Boolean
                composer.endReplaceableGroup(false)
                return value
            }
            26 -> {
                val composer = p1 as Composer
                composer.startReplaceableGroup(957804721)
                val context = composer.consume(PlatformLocals.CONTEXT)
                val highFlag = HighFlagState.get(composer)
                val contextChanged = composer.changed(context)
                var remembered = composer.rememberedValue()
                // Availability is recomputed only when the Context changes; otherwise the stored
                // result is reused.
                if (contextChanged || remembered === empty) {
                    remembered = ActivityChecks.isAvailable(context)
                    composer.updateRememberedValue(remembered)
                }
                val available = remembered as Boolean
                // Example: highFlag true and available false gives false, so both must hold.
                val result = (highFlag.value as Boolean) && available
                composer.endReplaceableGroup(false)
                return result
            }
            27 -> {
                val composer = p1 as Composer
                composer.startReplaceableGroup(647957001)
                // Same read as case 25, kept in a separate group so each caller has its own slot
                // range.
                val value = HighUsageSettings.usageFlag(composer).value as Boolean
                composer.endReplaceableGroup(false)
                return value
            }
            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val enabled = HighUsageSettings.usageFlag(composer).value as Boolean
                    val title = ComposableBlocks.remember(-1683820295, true, BubbleSettingsComposable(16), composer)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = PrefToggleLambda(3, null, 25)
                        composer.updateRememberedValue(remembered)
                    }
                    // Switch card for high_cat_usage_enable with default false, enabled by the
                    // usage flag.
                    SettingCard.show("high_cat_usage_enable", false, title, remembered as ChangeCallback, null, enabled, null, composer, 438, 208)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Default branch for every caseId not matched above, including 29, which is the
                // title of case 22.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.Text(StringResources.getString(2131887113, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
