/*
 * Bundles many small two-argument bodies behind one invoker, and the selector byte given at
 * construction picks which body runs. Most bodies are composable content that takes a composer and
 * a changed-bits int. Such a body either emits a text label, emits a preference row bound to
 * stored settings, or reads a reminder flag inside a keyed group and returns it. Some bodies build
 * more instances of this class as titles, so selectors 16, 22, 24, 23 and 21 supply the labels for
 * 10, 13, 15, 18 and 19. The remaining bodies fold over thread context elements, compare app
 * objects by size, or forward a value to a shared callback.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import com.lorsaza.gphone.uninstaller.AppList.AppObj
import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.Composer

// Several merged lambdas; the selector picks which body runs.
internal class ComposeContentLambda3(private val selector: Byte) : BinaryInvoker {
    /**
     * Casts both arguments to the types the chosen body expects, so a mismatched pair throws
     * ClassCastException. Every body returns a value, and content that only emits UI returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (selector.toInt()) {
            // Copies the second argument into the text element's max line count.
            0 -> { val t = first as androidx.glance.text.EmittableText; val maxLines = second as Int; t.maxLines = maxLines; return Unit }
            1 -> {
                val composer = first as UiComposer
                val changed = second as Int
                // The second flag is false only when the low two bits of changed equal 2; for
                // example changed = 6 gives 6 and 3 = 2. In that case the composer may report the
                // content as unchanged, and the body skips it.
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131886341, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // Skipping jumps past the group and leaves the label emitted on the earlier
                    // pass in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // If the element is a ThreadContextSaver, returns first plus one, treating a non-Int
            // first as 1, or returns the saver itself when first is 0. Any other element passes
            // first through unchanged.
            2 -> { val saver = second as KeyedItem?; if (saver is ThreadContextSaver) { var i = (first as? Int) ?: 1; if (i == 0) return saver else i++; return i } else return first }
            // Keeps the first saver found. A saver already in first wins, otherwise the element is
            // taken if it is a saver, else the result is null.
            3 -> { val saver = first as ThreadContextSaver?; val element = second as KeyedItem?; return saver ?: (element as? ThreadContextSaver) }
            // For each saver element, stores the context it returns for the holder's context at
            // the current index, records the saver at the same index, then advances the index.
            // This keeps values and savers aligned, and the index must stay below both arrays'
            // sizes.
            4 -> { val holder = first as ThreadContextHolder; val saver = second as KeyedItem?; if (saver is ThreadContextSaver) { val ctx = saver.updateThreadContext(holder.context); val values = holder.values; val idx = holder.index; values[idx] = ctx; val savers = holder.savers; holder.index = idx + 1; savers[idx] = saver }; return holder }
            // Orders apps by total size, largest first, because the compare result is negated. For
            // example, a = 10 and b = 20 compare to -1, which becomes 1, so a sorts after b.
            5 -> { val a = first as AppObj; val b = second as AppObj; return -LongCompare.compare(a.totalSize, b.totalSize) }
            // Passes the first argument to the shared callback instance; the second argument must
            // be Unit or the cast throws.
            6 -> { val callback = PolicyUtils.sInstance; second as Unit; (callback as Function1<Any?, Any?>).invoke(first); return Unit }
            7 -> {
                val composer = first as UiComposer
                // The start and end calls bracket the flag read in a keyed group and must stay
                // paired. The Boolean read inside is the body's result.
                composer.startGroup(462781873)
                val value = HighFlagState.current(composer).value as Boolean
                composer.endGroup(false)
                return value
            }
            8 -> {
                val composer = first as UiComposer
                composer.startGroup(-1222959126)
                val handler = PrefsAccess.nativeHandler
                val defaultValue = false
                // On first composition the slot holds the EMPTY marker, so the preference flow for
                // the key is created with default false. Later passes reuse the stored slot
                // content.
                val stateSlot = composer.rememberedValue()
                val primitiveType = Boolean::class.java
                val flow = (if (stateSlot === ComposerSlots.EMPTY)
                    PrefStates.rememberBooleanPref(primitiveType, "top_app_usage_reminder", defaultValue, TypeRefs.kotlinClass(Boolean::class.javaObjectType), composer)
                else stateSlot) as PrefFlow
                // The stored setting is read only once and then remembered, so later passes do not
                // read storage again.
                var initial = composer.rememberedValue()
                if (initial === ComposerSlots.EMPTY) {
                    initial = PrefsAccess.read("top_app_usage_reminder", defaultValue, TypeRefs.kotlinClass(Boolean::class.javaObjectType), TypeRefs.kotlinType(primitiveType)) as Boolean
                    composer.updateRememberedValue(initial)
                }
                // Collects the flow as state seeded with that initial value and returns its
                // current Boolean.
                val value = StateCollector.collect(flow, initial, composer, 0).value as Boolean
                composer.endGroup(false)
                return value
            }
            9 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    // Selectors 9, 17 and 20 load the same string resource, so they render
                    // identical labels.
                    TextLabel.show(StringResources.load(2131887097, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    // The dialog is enabled only while the today usage reminder flag is on.
                    // Selector 16 provides its title.
                    val enabled = ReminderUtils.getTodayUsageReminder(composer).value as Boolean
                    val title = ComposableLambdas.remember(1714886380, true, ComposeContentLambda3(16), composer)
                    var onChange = composer.rememberedValue()
                    // The change callback is built once and kept in the slot, so the dialog
                    // receives the same instance on every pass.
                    if (onChange === ComposerSlots.EMPTY) {
                        onChange = SuspendPrefLambda(3, null, 15)
                        composer.updateRememberedValue(onChange)
                    }
                    ComposeUiHelper.showPreferenceDialog("today_usage_noty_bg_color", 1052688, title, null, enabled, false, 0, 0, onChange as PrefChangeCallback, composer, 197046)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = first as UiComposer
                composer.startGroup(-1893639627)
                val value = ReminderUtils.getDailyUsageReminder(composer).value as Boolean
                composer.endGroup(false)
                return value
            }
            12 -> {
                val composer = first as UiComposer
                composer.startGroup(-266167795)
                val value = ReminderUtils.getTodayUsageReminder(composer).value as Boolean
                composer.endGroup(false)
                return value
            }
            13 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    val todayUsage = ReminderUtils.getTodayUsageReminder(composer)
                    // Loads the entry list and the entry-to-label map from two array resources.
                    // The label shown for the default "low" comes from that map.
                    val entriesAndValues = ResourceMapper.entriesAndValues(2130903071, 2130903072, composer)
                    val entries = entriesAndValues.first as List<*>
                    val label = ResourceMapper.labelLookup(entriesAndValues.second as Map<*, *>, "low", composer, 48)
                    val enabled = todayUsage.value as Boolean
                    // Selector 22 provides the list title.
                    val title = ComposableLambdas.remember(396446165, true, ComposeContentLambda3(22), composer)
                    var changeSlot = composer.rememberedValue()
                    if (changeSlot === ComposerSlots.EMPTY) {
                        changeSlot = SuspendPrefLambda(3, null, 16)
                        composer.updateRememberedValue(changeSlot)
                    }
                    val onChange = changeSlot as PrefChangeCallback
                    val summary = ValueLabelLambda(label, 28)
                    val valueLabel = ComposableLambdas.remember(1727387595, true, ValueLabelLambda(label, 29), composer)
                    val context = composer.consume(AndroidLocals.localContext)
                    var scopeSlot = composer.rememberedValue()
                    if (scopeSlot === ComposerSlots.EMPTY) {
                        // The coroutine scope is created on first composition and reused
                        // afterwards, so callbacks launched from it share one scope.
                        scopeSlot = ScopeFactory.rememberScope(composer)
                        composer.updateRememberedValue(scopeSlot)
                    }
                    val scope = scopeSlot as CoroutineScope
                    val handler = PrefsAccess.nativeHandler
                    val prioritySlot = composer.rememberedValue()
                    // Follows the same once-only pattern as the boolean preference reads: the flow
                    // and the initial stored value are kept in slots, defaulting to "low".
                    val priorityFlow = (if (prioritySlot === ComposerSlots.EMPTY)
                        PrefStates.rememberStringPref(String::class.java, "today_usage_noty_priority", "low", TypeRefs.kotlinClass(String::class.java), composer)
                    else prioritySlot) as PrefFlow
                    var initial = composer.rememberedValue()
                    if (initial === ComposerSlots.EMPTY) {
                        initial = PrefsAccess.read("today_usage_noty_priority", "low", TypeRefs.kotlinClass(String::class.java), TypeRefs.kotlinType(String::class.java)) as String
                        composer.updateRememberedValue(initial)
                    }
                    val priority = StateCollector.collect(priorityFlow, initial, composer, 0)
                    val latestOnChange = StateCollector.rememberUpdatedState(onChange, composer, 0)
                    // The non-short-circuit or makes both changed checks run on every pass,
                    // because each check records its argument for the next comparison. The
                    // callback is rebuilt whenever scope or context differs from the previous
                    // pass.
                    val invalid = composer.changed(scope) or composer.changed(context)
                    var callbackSlot = composer.rememberedValue()
                    if (invalid || callbackSlot === ComposerSlots.EMPTY) {
                        callbackSlot = ScopedContextLambda(scope, context, latestOnChange, 17)
                        composer.updateRememberedValue(callbackSlot)
                    }
                    val onValueChange = callbackSlot as ValueFunction
                    val value = priority.value
                    // The summary content is remembered in its own keyed group and reads both the
                    // value label and the live priority state.
                    composer.startGroup(-1778460519)
                    val summaryContent = ComposableLambdas.remember(-2059576699, true, SummaryLambda(valueLabel, priority, 14), composer)
                    composer.endGroup(false)
                    // Shows the priority list with the current stored value, the entries, the
                    // title and the enabled flag from the today usage reminder.
                    ListItemComposable(value, onValueChange, entries, title, enabled, summaryContent, 1, summary, null, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887225, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    // The switch is enabled only while the daily usage reminder is on, and
                    // selector 24 provides its title.
                    val enabled = ReminderUtils.getDailyUsageReminder(composer).value as Boolean
                    val title = ComposableLambdas.remember(-1981611799, true, ComposeContentLambda3(24), composer)
                    var onChange = composer.rememberedValue()
                    if (onChange === ComposerSlots.EMPTY) {
                        onChange = SuspendSwitchLambda(3, null, 28)
                        composer.updateRememberedValue(onChange)
                    }
                    // Writes through the daily_usage_noty_light key, with false as the default.
                    SettingCard.PreferenceSwitch("daily_usage_noty_light", false, title, onChange as PrefChangeCallback, null, enabled,
                        ComposableLambdas.remember(-771998474, true, ContentLambda(25), composer), composer, 12583350, 80)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887074, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887097, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    // Follows the pattern of selector 15 for the vibrate key, titled by selector
                    // 23 and with no extra content lambda.
                    val enabled = ReminderUtils.getDailyUsageReminder(composer).value as Boolean
                    val title = ComposableLambdas.remember(917448834, true, ComposeContentLambda3(23), composer)
                    var onChange = composer.rememberedValue()
                    if (onChange === ComposerSlots.EMPTY) {
                        onChange = SuspendSwitchLambda(3, null, 29)
                        composer.updateRememberedValue(onChange)
                    }
                    SettingCard.PreferenceSwitch("daily_usage_noty_vibrate", false, title, onChange as PrefChangeCallback, null, enabled, null, composer, 438, 208)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    // Opens the sound type dialog for the daily reminder, titled by selector 21
                    // and enabled by the daily usage reminder.
                    val enabled = ReminderUtils.getDailyUsageReminder(composer).value as Boolean
                    ComposeScreens.showNotyTypeDialog("daily_usage_noty_sound", ComposableLambdas.remember(-26334348, true, ComposeContentLambda3(21), composer), null,
                        null, enabled, 2, composer, 905970102, 216)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887097, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887120, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887160, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887411, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    TextLabel.show(StringResources.load(2131887168, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = first as UiComposer
                composer.startGroup(-777827207)
                // Reads the same daily flag as selector 11 but under a different group key, so the
                // two reads occupy separate groups.
                val value = ReminderUtils.getDailyUsageReminder(composer).value as Boolean
                composer.endGroup(false)
                return value
            }
            else -> {
                // Any selector outside 0 to 25 lands here. It reads the today flag like selector
                // 12, under its own group key.
                val composer = first as UiComposer
                composer.startGroup(-1803109429)
                val value = ReminderUtils.getTodayUsageReminder(composer).value as Boolean
                composer.endGroup(false)
                return value
            }
        }
    }
}
