/*
 * Chooses one of many two-argument callbacks by the byte `type` and runs it, casting p1 to hxl and
 * p2 to Int. Each branch first passes the low bits of `changed` to 韡. When 韡 returns false, the
 * branch calls 躗 and emits nothing. Most branches emit one text through o00.碁, built from a string
 * resource, a stored preference value or a formatted timestamp. Others build a vector icon once,
 * keep it in a static field and pass it to fcl.鷫. Derived values all follow one pattern: the value
 * from ఈ is compared by identity with `empty`, and when it matches or a key check reports a
 * change, the value is recomputed and handed to 蠯.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.verticalScroll
import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.vectorResource
import kotlin.jvm.internal.Reflection

/**
 * `type` is fixed at construction and selects the branch in invoke. Values 0 to 28 have their own
 * branches, except that 7 with 8 and 17 with 18 share one. Any other value, including a negative
 * byte, falls to the else branch.
 */
class ContentLambda(@JvmField val type: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts p1 to hxl and p2 to Int, so other argument types throw
     * ClassCastException. The result is `Unit` unless a preference branch finds a stored value of
     * null, in which case the method returns null instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These four values are read once, before the branch is chosen, and are shared by every
        // branch that needs them. `empty` is the sentinel that each cached slot value is compared
        // against with ===.
        val baseModifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
        // The primitive long class is passed as the argument to dhw.碁 in the branches that read
        // Long preferences. The boxed class goes to dhw.鷫.
        val longType: Class<Long> = java.lang.Long.TYPE
        val empty = Composer.Empty
        // The loop index for branch 9's search. It starts at 0 on every call because it is a local
        // of invoke.
        var i = 0

        // The Byte is widened to Int for matching. For example, type 9 selects the duration-label
        // branch and type 29 selects else.
        when (type.toInt()) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // `changed and 1` keeps only the lowest bit. `(changed and 3) != 2` is false only
                // when the two low bits are binary 10. For example, changed = 2 gives false, while
                // changed = 0, 1 or 3 gives true. 韡's answer decides between emitting the text and
                // calling 躗.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val enabledState = DebugLog.observe(composer)
                    // The main text and the off text are both resolved on every pass, because each
                    // takes part in the change check below.
                    var text = DebugLog.getString(2131887201, composer)
                    val offText = DebugLog.getString(2131886247, composer)
                    // Kotlin's infix `or` does not short-circuit, so 覾 and both 騺 calls run on
                    // every pass, even when an earlier one already reports a change. The Boolean
                    // goes to 覾 and the strings go to 騺.
                    val keysChanged = composer.changed(enabledState.value as Boolean) or composer.changed(text) or composer.changed(offText)
                    var cached = composer.rememberedValue()
                    // The text is rebuilt on the first pass, when the slot still holds `empty`, or
                    // whenever one of the three keys differs. Otherwise the value stored earlier
                    // is reused.
                    if (keysChanged || cached === empty) {
                        if (!(enabledState.value as Boolean)) {
                            // When the observed state is false, the off string goes on its own
                            // line above the main text. For example, off "A" and text "B" become
                            // "A\nB".
                            text = offText + "\n" + text
                        }
                        composer.updateRememberedValue(text)
                        cached = text
                    }
                    // Only the first argument and the composer vary between the plain text
                    // branches. `cached` is cast to String, so a slot holding anything else would
                    // throw here.
                    TextComposable.Text(cached as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Emits one resource string with the same trailing arguments as branch 0 and
                    // no derived state.
                    TextComposable.Text(DebugLog.getString(2131886481, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Differs from branch 1 in passing field 覾 of the ghr returned by
                    // composer.consume(ftl.鷫), with 131070 as the last argument instead of 262142.
                    TextComposable.Text(DebugLog.getString(2131886465, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ThemeCalls.typography(composer).bodyMedium, composer, 0, 0, 131070)
                } else composer.skipToGroupEnd()
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Same call shape as branch 2, with a different string resource and the same
                    // ghr field 覾.
                    TextComposable.Text(DebugLog.getString(2131886450, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ThemeCalls.typography(composer).bodyMedium, composer, 0, 0, 131070)
                } else composer.skipToGroupEnd()
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Same shape as branch 3, but it takes field 齴 of the ghr rather than 覾.
                    TextComposable.Text(DebugLog.getString(2131886447, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ThemeCalls.typography(composer).bodyLarge, composer, 0, 0, 131070)
                } else composer.skipToGroupEnd()
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Unlike the plain text branches, this one fills in a modifier, a weight,
                    // u6(3) and a style. The changed flags 1572912 and the last argument 129980
                    // are passed with them unchanged.
                    val title = DebugLog.getString(2131886481, composer)
                    val style = ThemeCalls.typography(composer).titleLarge
                    val weight = androidx.compose.ui.text.font.FontWeight.Bold
                    // cak.鑏 is applied to the shared baseModifier with 1.0f, so the base value
                    // itself is never altered in place by this line.
                    TextComposable.Text(title, baseModifier.fillMaxWidth(1.0f), 0L, 0L, weight, 0L, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, style, composer,
                        1572912, 0, 129980)
                } else composer.skipToGroupEnd()
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The column modifier is built from cak.鑏(baseModifier, 1.0f) combined with
                    // lg2.鬖(composer). The measure policy comes from hoo.鷫 with dch.癰 and frw.靃.
                    val columnModifier = baseModifier.fillMaxWidth(1.0f).verticalScroll(ThemeCalls.rememberScrollState(composer))
                    val measurePolicy = ThemeCalls.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    // java.lang.Long.hashCode folds the 64-bit value into an Int as (v xor (v ushr
                    // 32)). For example, 0x1_0000_0002 gives 1 xor 2 = 3.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    // composer.鑝 chooses between 齴(gxe.鼶) and 钀(). Exactly one of the two runs
                    // before the four ne2.騺 calls.
                    if (composer.inserting) {
                        composer.createNode(ThemeCalls.nodeConstructor() as () -> Any)
                    } else {
                        composer.useNode()
                    }
                    // The four values are handed to ne2.騺 in a fixed order, with cpz.驊, cpz.鱵 and
                    // cpz.禶 first, then ne2.鷯, then cpz.鰳 with the materialized modifier.
                    ThemeCalls.setNode(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy)
                    ThemeCalls.setNode(composer, NodeSetters.SET_LOCAL_MAP, localMap)
                    ThemeCalls.setNode(composer, NodeSetters.SET_KEY_HASH, compositeKeyHash)
                    ThemeCalls.initDeactivatedNodeAssertion(composer)
                    ThemeCalls.setNode(composer, NodeSetters.SET_MODIFIER, materialized)

                    // Five texts follow, alternating two patterns. Texts 1, 3 and 5 use style 齴,
                    // size ax1.鑏(20) and colour field 鱙 or 轝. Texts 2 and 4 use style 驂, colour 鷫
                    // and weight dra.讟.
                    val s = DebugLog.getString(2131886462, composer)
                    val style = ThemeCalls.typography(composer).bodyLarge
                    val textSize = TextUnits.sp(20)
                    TextComposable.Text(s, null, ThemeCalls.colorScheme(composer).primary.value.toLong(), 0L, null, 0L, null, textSize, 0, false, 0, 0, style, composer, 0, 48,
                        129018)
                    // Spacer heights run 16, 6, 16, 6, so each pair of bold and regular texts sits
                    // 6 apart and pairs are separated by 16.
                    ThemeCalls.spacer(composer, baseModifier.height(androidx.compose.ui.unit.Dp(16.0f)))

                    val s1 = DebugLog.getString(2131886461, composer)
                    val style1 = ThemeCalls.typography(composer).labelLarge
                    val weight = androidx.compose.ui.text.font.FontWeight.Bold
                    // `weight` is declared here and reused for the fourth text below, so both bold
                    // texts share the same dra.讟 value.
                    TextComposable.Text(s1, null, ThemeCalls.colorScheme(composer).onSurfaceVariant.value.toLong(), 0L, weight, 0L, null, 0L, 0, false, 0, 0, style1, composer, 1572864,
                        0, 131002)
                    ThemeCalls.spacer(composer, baseModifier.height(androidx.compose.ui.unit.Dp(6.0f)))

                    val s2 = DebugLog.getString(2131886460, composer)
                    val style2 = ThemeCalls.typography(composer).bodyLarge
                    val textSize1 = TextUnits.sp(20)
                    TextComposable.Text(s2, null, ThemeCalls.colorScheme(composer).secondary.value.toLong(), 0L, null, 0L, null, textSize1, 0, false, 0, 0, style2, composer, 0, 48,
                        129018)
                    ThemeCalls.spacer(composer, baseModifier.height(androidx.compose.ui.unit.Dp(16.0f)))

                    val s3 = DebugLog.getString(2131886317, composer)
                    val style3 = ThemeCalls.typography(composer).labelLarge
                    TextComposable.Text(s3, null, ThemeCalls.colorScheme(composer).onSurfaceVariant.value.toLong(), 0L, weight, 0L, null, 0L, 0, false, 0, 0, style3, composer, 1572864,
                        0, 131002)
                    ThemeCalls.spacer(composer, baseModifier.height(androidx.compose.ui.unit.Dp(6.0f)))

                    val s4 = DebugLog.getString(2131886463, composer)
                    val style4 = ThemeCalls.typography(composer).bodyLarge
                    val textSize2 = TextUnits.sp(20)
                    TextComposable.Text(s4, null, ThemeCalls.colorScheme(composer).secondary.value.toLong(), 0L, null, 0L, null, textSize2, 0, false, 0, 0, style4, composer, 0, 48,
                        129018)

                    // The block that began with 轣 ends with ァ(true). All five texts and four
                    // spacers are emitted between those two calls.
                    composer.endNode()
                } else composer.skipToGroupEnd()
            }
            7,
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // These two types emit no content at all. They only call 躗 when 韡 returns false.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Resources are taken from composer.consume(LocalResources), and they also serve as a
                    // recompute key below.
                    val resources = composer.consume(LocalResources)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                    val cachedFlow = composer.rememberedValue()
                    // The flow for "app_usage_duration" is built by PrefFlows.createStringFlow
                    // only while the slot still holds `empty`. Otherwise the object found in the
                    // slot is cast to ast and reused.
                    val durationFlow = (if (cachedFlow === empty)
                        PrefFlows.createStringFlow(String::class.java, "app_usage_duration", "30", Reflection.getOrCreateKotlinClass(String::class.java), composer)
                    else cachedFlow) as kotlinx.coroutines.flow.Flow<*>
                    var cachedValue = composer.rememberedValue()
                    // The initial value is read once, with default "30". If readValue returns
                    // null, bg1.鑳 receives the cast message and invoke returns null without
                    // emitting any text.
                    if (cachedValue === empty) {
                        val stored = PrefsAccess.readValue("app_usage_duration", "30", Reflection.getOrCreateKotlinClass(String::class.java),
                            Reflection.typeOf(String::class.java))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            return null
                        }
                        cachedValue = stored as String
                        composer.updateRememberedValue(cachedValue)
                    }
                    // al2.碁 joins the flow with the initial value. The resulting state's value is
                    // read as a String on every pass.
                    val durationState = StateCollector.collectAsState(durationFlow, cachedValue, composer, 0)
                    val value = durationState.value as String
                    // Resources are checked before the value, and both checks always run because
                    // `or` is not short-circuit.
                    val resourcesChanged = composer.changed(resources)
                    val keysChanged = composer.changed(value) or resourcesChanged
                    var label = composer.rememberedValue()
                    if (keysChanged || label === empty) {
                        val duration = durationState.value as String
                        // labels and values are parallel arrays: a match at values[i] shows
                        // labels[i]. labels must therefore have at least as many entries as
                        // values, or labels[i] throws.
                        val labels = resources.getStringArray(2130903058)
                        val values = resources.getStringArray(2130903057)
                        val length = values.size
                        // Show the matching label, or the raw value with a unit if none matches
                        while (true) {
                            if (i < length) {
                                // j91.驂 compares one entry with the current duration. For example,
                                // with values ["15","30","60"] and duration "30", i stops at 1 and
                                // labels[1] is shown.
                                if (values[i] != duration) {
                                    i++
                                    continue
                                }
                                label = labels[i]
                            } else {
                                // When nothing matches, the raw value, a space and a unit string
                                // are joined under the current locale. For example, "45" becomes
                                // "45 " followed by that string.
                                label = String.format(LocaleHelper.currentLocale(), "%s %s", duration,
                                    resources.getString(2131887339))
                            }
                            // Both exits of the loop reach this line, so whichever label was
                            // chosen is stored before the break.
                            composer.updateRememberedValue(label)
                            break
                        }
                    }
                    TextComposable.Text(label as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Context and Resources both come from composer.鱮, and both act as recompute
                    // keys for the summary.
                    val context = composer.consume(LocalContext)
                    val resources = composer.consume(LocalResources)
                    val enabledState = TimestampStates.observeEnabled(composer)
                    val firstState = TimestampStates.observeFirstTime(composer)
                    val secondState = TimestampStates.observeSecondTime(composer)
                    val thirdState = TimestampStates.observeThirdTime(composer)
                    val first = (firstState.value as Number).toLong()
                    val second = (secondState.value as Number).toLong()
                    val third = (thirdState.value as Number).toLong()
                    // Each Long key goes through 鷯, and all three run on every pass.
                    val firstChanged = composer.changed(first) or composer.changed(second)
                    val timesChanged = composer.changed(third) or firstChanged
                    var latest = composer.rememberedValue()
                    if (timesChanged || latest === empty) {
                        // The shown time is the largest of the three. For example, 100, 300 and
                        // 200 give 300, and all zeros give 0.
                        latest = maxOf((firstState.value as Number).toLong(),
                            maxOf((secondState.value as Number).toLong(), (thirdState.value as Number).toLong()))
                        composer.updateRememberedValue(latest)
                    }
                    val latestTime = (latest as Number).toLong()
                    val enabled = enabledState.value as Boolean
                    val contextChanged = composer.changed(context) or composer.changed(resources)
                    // The Boolean goes to 覾, the objects to 騺 and the Long to 鷯. The summary is
                    // rebuilt when any of them changes.
                    val keysChanged = composer.changed(enabled) or contextChanged or composer.changed(latestTime)
                    var summary = composer.rememberedValue()
                    if (keysChanged || summary === empty) {
                        // A dated summary appears only when the latest time is non-zero and the
                        // state is enabled. When disabled, resource 2131886247 is used whatever
                        // the times are; branches 0, 12 and 16 use the same resource as their off
                        // prefix.
                        summary = if (latestTime != 0L && (enabledState.value as Boolean)) {
                            resources.getString(2131886622, DateUtils.formatDateTime(context, latestTime, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME))
                        } else {
                            // When the state is enabled but the latest time is 0, the other
                            // resource, 2131886252, is shown instead of a date.
                            resources.getString(if (enabledState.value as Boolean) 2131886252 else 2131886247)
                        }
                        composer.updateRememberedValue(summary)
                    }
                    TextComposable.Text(summary as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Plain resource text, emitted with the same call shape as branch 1.
                    TextComposable.Text(DebugLog.getString(2131887095, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val context = composer.consume(LocalContext)
                    // The enabled state only decides below whether the off prefix replaces the
                    // date line.
                    val enabledState = AutoExportState.observeEnabled(composer)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                    val zero: Long = 0L
                    var cachedFlow = composer.rememberedValue()
                    // The flow for "auto_export_last_sent", default 0L, is created on the first
                    // pass and stored with 蠯, so later passes reuse the same object.
                    if (cachedFlow === empty) {
                        cachedFlow = PrefsAccess.valueFlow("auto_export_last_sent", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType),
                            Reflection.typeOf(longType))
                        composer.updateRememberedValue(cachedFlow)
                    }
                    val lastSentFlow = cachedFlow as kotlinx.coroutines.flow.Flow<*>
                    var cachedValue = composer.rememberedValue()
                    // The stored Long is read once as the starting value. A null result makes
                    // invoke return null after bg1.鑳 runs.
                    if (cachedValue === empty) {
                        val stored = PrefsAccess.readValue("auto_export_last_sent", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType),
                            Reflection.typeOf(longType))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                            return null
                        }
                        cachedValue = stored as Long
                        composer.updateRememberedValue(cachedValue)
                    }
                    val lastSentState = StateCollector.collectAsState(lastSentFlow, cachedValue, composer, 0)
                    val lastSent = (lastSentState.value as Number).toLong()
                    val contextChanged = composer.changed(context)
                    val keysChanged = composer.changed(lastSent) or contextChanged
                    var cachedDate = composer.rememberedValue()
                    // The formatted date is rebuilt only when the timestamp or the context
                    // changes. A timestamp of 0 yields null, and that null is cached like any
                    // other result.
                    if (keysChanged || cachedDate === empty) {
                        val formatted: String? = if ((lastSentState.value as Number).toLong() != 0L) {
                            DateUtils.formatDateTime(context, (lastSentState.value as Number).toLong(), DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(formatted)
                        cachedDate = formatted
                    }
                    val date = cachedDate as String?
                    var summary = DebugLog.getString(2131887070, composer)
                    // The cases are checked in priority order: disabled first, then date present,
                    // then nothing. For example, disabled with a stored date shows only the off
                    // prefix above the summary.
                    if (!(enabledState.value as Boolean)) {
                        // Each case opens with 臠 and its own constant and closes with ァ(false).
                        // The empty else does the same, so every path makes one matching pair of
                        // calls.
                        composer.startReplaceGroup(1506321963)
                        summary = DebugLog.getString(2131886247, composer) + "\n" + summary
                        composer.endReplaceGroup()
                    } else if (date != null) {
                        composer.startReplaceGroup(1506325538)
                        // j91.ァ formats resource 2131886619 with the date as its only argument,
                        // and the result goes on the line above the summary.
                        summary = DebugLog.format(2131886619, arrayOf<Any>(date), composer) + "\n" + summary
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1506328422)
                        composer.endReplaceGroup()
                    }
                    TextComposable.Text(summary, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // All work for this type is delegated to AutoBackupState.showSummary, which
                    // gets the context and 0.
                    AutoBackupState.showSummary(composer.consume(LocalContext), composer, 0)
                } else composer.skipToGroupEnd()
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val context = composer.consume(LocalContext)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                    val zero: Long = 0L
                    var cachedFlow = composer.rememberedValue()
                    if (cachedFlow === empty) {
                        // Same pattern as branch 12 for "last_backup", default 0L, but this branch
                        // has no enabled state.
                        cachedFlow = PrefsAccess.valueFlow("last_backup", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType), Reflection.typeOf(longType))
                        composer.updateRememberedValue(cachedFlow)
                    }
                    val lastBackupFlow = cachedFlow as kotlinx.coroutines.flow.Flow<*>
                    var cachedValue = composer.rememberedValue()
                    if (cachedValue === empty) {
                        // A null stored value ends invoke with null, as in the other preference
                        // branches.
                        val stored = PrefsAccess.readValue("last_backup", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType), Reflection.typeOf(longType))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                            return null
                        }
                        cachedValue = stored as Long
                        composer.updateRememberedValue(cachedValue)
                    }
                    val lastBackupState = StateCollector.collectAsState(lastBackupFlow, cachedValue, composer, 0)
                    val lastBackup = (lastBackupState.value as Number).toLong()
                    val contextChanged = composer.changed(context)
                    val keysChanged = composer.changed(lastBackup) or contextChanged
                    var cachedDate = composer.rememberedValue()
                    // A timestamp of 0 caches null, which later leaves the summary without a date
                    // line.
                    if (keysChanged || cachedDate === empty) {
                        val formatted: String? = if ((lastBackupState.value as Number).toLong() != 0L) {
                            DateUtils.formatDateTime(context, (lastBackupState.value as Number).toLong(), DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(formatted)
                        cachedDate = formatted
                    }
                    val date = cachedDate as String?
                    var summary = DebugLog.getString(2131887098, composer)
                    // Only two cases exist here. A date prefixes the summary via resource
                    // 2131886618, and no date leaves the summary unchanged. Each case still makes
                    // its own 臠 and ァ(false) pair.
                    if (date != null) {
                        composer.startReplaceGroup(1668992331)
                        summary = DebugLog.format(2131886618, arrayOf<Any>(date), composer) + "\n" + summary
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1669089826)
                        composer.endReplaceGroup()
                    }
                    TextComposable.Text(summary, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val context = composer.consume(LocalContext)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                    val zero: Long = 0L
                    var cachedFlow = composer.rememberedValue()
                    if (cachedFlow === empty) {
                        // Same pattern again for "last_restore", default 0L.
                        cachedFlow = PrefsAccess.valueFlow("last_restore", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType), Reflection.typeOf(longType))
                        composer.updateRememberedValue(cachedFlow)
                    }
                    val lastRestoreFlow = cachedFlow as kotlinx.coroutines.flow.Flow<*>
                    var cachedValue = composer.rememberedValue()
                    if (cachedValue === empty) {
                        // A null stored value makes invoke return null before anything is emitted.
                        val stored = PrefsAccess.readValue("last_restore", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType), Reflection.typeOf(longType))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                            return null
                        }
                        cachedValue = stored as Long
                        composer.updateRememberedValue(cachedValue)
                    }
                    val lastRestoreState = StateCollector.collectAsState(lastRestoreFlow, cachedValue, composer, 0)
                    val lastRestore = (lastRestoreState.value as Number).toLong()
                    val contextChanged = composer.changed(context)
                    val keysChanged = composer.changed(lastRestore) or contextChanged
                    var cachedDate = composer.rememberedValue()
                    // The date text is rebuilt when the restore time or the context changes, and a
                    // time of 0 gives null.
                    if (keysChanged || cachedDate === empty) {
                        val formatted: String? = if ((lastRestoreState.value as Number).toLong() != 0L) {
                            DateUtils.formatDateTime(context, (lastRestoreState.value as Number).toLong(), DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(formatted)
                        cachedDate = formatted
                    }
                    val date = cachedDate as String?
                    var summary = DebugLog.getString(2131887132, composer)
                    if (date != null) {
                        composer.startReplaceGroup(340609856)
                        // A restore date is formatted with resource 2131886621 and placed above
                        // the summary.
                        summary = DebugLog.format(2131886621, arrayOf<Any>(date), composer) + "\n" + summary
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(340708312)
                        composer.endReplaceGroup()
                    }
                    TextComposable.Text(summary, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val context = composer.consume(LocalContext)
                    // Combines branch 12's enabled check with branch 14's date prefix, using
                    // "auto_backup_last_sent".
                    val enabledState = AutoBackupState.observeEnabled(composer)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                    val zero: Long = 0L
                    var cachedFlow = composer.rememberedValue()
                    if (cachedFlow === empty) {
                        // The flow is created once with default 0L and then kept through 蠯.
                        cachedFlow = PrefsAccess.valueFlow("auto_backup_last_sent", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType),
                            Reflection.typeOf(longType))
                        composer.updateRememberedValue(cachedFlow)
                    }
                    val lastSentFlow = cachedFlow as kotlinx.coroutines.flow.Flow<*>
                    var cachedValue = composer.rememberedValue()
                    if (cachedValue === empty) {
                        // The initial Long is read once. Null ends invoke with a null result.
                        val stored = PrefsAccess.readValue("auto_backup_last_sent", zero, Reflection.getOrCreateKotlinClass(Long::class.javaObjectType),
                            Reflection.typeOf(longType))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                            return null
                        }
                        cachedValue = stored as Long
                        composer.updateRememberedValue(cachedValue)
                    }
                    val lastSentState = StateCollector.collectAsState(lastSentFlow, cachedValue, composer, 0)
                    val lastSent = (lastSentState.value as Number).toLong()
                    // Context and timestamp are both checked on every pass, because `or` evaluates
                    // both sides.
                    val keysChanged = composer.changed(context) or composer.changed(lastSent)
                    var cachedDate = composer.rememberedValue()
                    if (keysChanged || cachedDate === empty) {
                        val formatted: String? = if ((lastSentState.value as Number).toLong() != 0L) {
                            DateUtils.formatDateTime(context, (lastSentState.value as Number).toLong(), DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(formatted)
                        cachedDate = formatted
                    }
                    val date = cachedDate as String?
                    var summary = DebugLog.getString(2131887065, composer)
                    // Disabled wins over any date, as in branch 12. The date case reuses resource
                    // 2131886618 from branch 14.
                    if (!(enabledState.value as Boolean)) {
                        composer.startReplaceGroup(1051142453)
                        summary = DebugLog.getString(2131886247, composer) + "\n" + summary
                        composer.endReplaceGroup()
                    } else if (date != null) {
                        composer.startReplaceGroup(1051146023)
                        summary = DebugLog.format(2131886618, arrayOf<Any>(date), composer) + "\n" + summary
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1051148752)
                        composer.endReplaceGroup()
                    }
                    TextComposable.Text(summary, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            17,
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like types 7 and 8, these types only call 躗 when 韡 returns false.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon is built only while we2.碁 is null and is then stored there. Every
                    // later call, from any instance, reuses the stored object.
                    var icon = MaterialIconCache.clear
                    if (icon == null) {
                        // The builder gets the name "Filled.Clear", 24 by 24 sizes and false
                        // before 96. Branches 23 and 24 pass true in that position.
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name = "Filled.Clear", defaultWidth = androidx.compose.ui.unit.Dp(24.0f), defaultHeight = androidx.compose.ui.unit.Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false)
                        val fillType = androidx.compose.ui.graphics.PathFillType.NonZero
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val path = androidx.compose.ui.graphics.vector.PathBuilder()
                        // The twelve vertices are symmetric about (12, 12), with each one 1.41
                        // inside its corner or 1.41 from the centre.
                        path.moveTo(19.0f, 6.41f)
                        path.lineTo(17.59f, 5.0f)
                        path.lineTo(12.0f, 10.59f)
                        path.lineTo(6.41f, 5.0f)
                        path.lineTo(5.0f, 6.41f)
                        path.lineTo(10.59f, 12.0f)
                        path.lineTo(5.0f, 17.59f)
                        path.lineTo(6.41f, 19.0f)
                        path.lineTo(12.0f, 13.41f)
                        path.lineTo(17.59f, 19.0f)
                        path.lineTo(19.0f, 17.59f)
                        path.lineTo(13.41f, 12.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        MaterialIconCache.clear = icon
                    }
                    // The content string comes from DebugLog.getString(a01.鷯), and the last two ints are 0 and
                    // 12.
                    IconRenderer.render(icon, DebugLog.getString(com.lorsaza.gphone.uninstaller.R.string.close, composer), null, 0L, composer, 0, 12)
                } else composer.skipToGroupEnd()
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The resource a01.騺 shown here is the same one branch 21 passes with its
                    // icon.
                    TextComposable.Text(DebugLog.getString(com.lorsaza.gphone.uninstaller.R.string.menu_more, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon is cached in ii0.鑏 the same way branch 19 caches in we2.碁.
                    var icon = MaterialIconCache.moreVert
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name = "Filled.MoreVert", defaultWidth = androidx.compose.ui.unit.Dp(24.0f), defaultHeight = androidx.compose.ui.unit.Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false)
                        val fillType = androidx.compose.ui.graphics.PathFillType.NonZero
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val path = androidx.compose.ui.graphics.vector.PathBuilder()
                        // There are three subpaths, each started with 覾 at x 12 (y 8, 10 and 16)
                        // and ended with 鷫. Each subpath has one 癰 and three 驂 segments.
                        path.moveTo(12.0f, 8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 10.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(12.0f, 16.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        MaterialIconCache.moreVert = icon
                    }
                    IconRenderer.render(icon, DebugLog.getString(com.lorsaza.gphone.uninstaller.R.string.menu_more, composer), null, 0L, composer, 0, 12)
                } else composer.skipToGroupEnd()
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Here the icon comes straight from b41.鬖() on every call, and this branch
                    // does no caching of its own.
                    IconRenderer.render(androidx.compose.ui.graphics.vector.ImageVector.vectorResource(null, composer.consume(LocalResources), com.lorsaza.gphone.uninstaller.R.drawable.gab_action_info), DebugLog.getString(com.lorsaza.gphone.uninstaller.R.string.reformatted_alert_subtitle, composer), null, 0L, composer, 0, 12)
                } else composer.skipToGroupEnd()
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon is cached in dy0.碁. Unlike branches 19 and 21, it is built from a
                    // node list rather than a dlw path.
                    var icon = MaterialIconCache.arrowBackIos
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name = "AutoMirrored.Filled.ArrowBackIos", defaultWidth = androidx.compose.ui.unit.Dp(24.0f), defaultHeight = androidx.compose.ui.unit.Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true)
                        val fillType = androidx.compose.ui.graphics.PathFillType.NonZero
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        // Seven nodes are added to a list sized 32, and the list ends with hih.癰.
                        val nodes = ArrayList<androidx.compose.ui.graphics.vector.PathNode>(32)
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(11.67f, 3.87f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.LineTo(9.9f, 2.1f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.LineTo(0.0f, 12.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(9.9f, 9.9f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(1.77f, -1.77f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.LineTo(3.54f, 12.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.Close)
                        builder.addPath(nodes, fill = fill)
                        icon = builder.build()
                        MaterialIconCache.arrowBackIos = icon
                    }
                    IconRenderer.render(icon, DebugLog.getString(2131886475, composer), null, 0L, composer, 0, 12)
                } else composer.skipToGroupEnd()
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon is cached in q41.鑏, using the same node-list approach as branch 23.
                    var icon = MaterialIconCache.arrowForwardIos
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name = "AutoMirrored.Filled.ArrowForwardIos", defaultWidth = androidx.compose.ui.unit.Dp(24.0f), defaultHeight = androidx.compose.ui.unit.Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true)
                        val fillType = androidx.compose.ui.graphics.PathFillType.NonZero
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val nodes = ArrayList<androidx.compose.ui.graphics.vector.PathNode>(32)
                        // The path starts at (6.23, 20.23), and its cok offsets sum to zero in
                        // both x and y, so it ends back at the start.
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(6.23f, 20.23f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(1.77f, 1.77f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(10.0f, -10.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-10.0f, -10.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-1.77f, 1.77f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(8.23f, 8.23f))
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.Close)
                        builder.addPath(nodes, fill = fill)
                        icon = builder.build()
                        MaterialIconCache.arrowForwardIos = icon
                    }
                    IconRenderer.render(icon, DebugLog.getString(2131886474, composer), null, 0L, composer, 0, 12)
                } else composer.skipToGroupEnd()
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // All work for this type is delegated to ContextInfo.show, which gets the
                    // context and 0.
                    ContextInfo.show(composer.consume(LocalContext), composer, 0)
                } else composer.skipToGroupEnd()
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val resources = composer.consume(LocalResources)
                    // The observed String serves only as a recompute key. The shown label is
                    // chosen by AppUsageSettings.selectedIndex().
                    val value = SelectionState.observe(composer).value as String
                    val resourcesChanged = composer.changed(resources)
                    val keysChanged = composer.changed(value) or resourcesChanged
                    var label = composer.rememberedValue()
                    // hhh.鷫 is the same object held in `empty`, so this is the same first-pass
                    // test the other branches use.
                    if (keysChanged || label === Composer.Empty) {
                        val labels = resources.getStringArray(2130903070)
                        val settings = PrefsWnd.prefsHelper
                        val index = AppUsageSettings.selectedIndex()
                        // Fall back to the first entry when the index is out of range
                        label = if (index >= 0 && index < labels.size) labels[index] else labels[0]
                        composer.updateRememberedValue(label)
                    }
                    TextComposable.Text(label as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            27 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val resources = composer.consume(LocalResources)
                    val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                    val defaultVibrate: Boolean = false
                    val cachedVibrateFlow = composer.rememberedValue()
                    val booleanType: Class<Boolean> = java.lang.Boolean.TYPE
                    // The Boolean flow for "high_usage_noty_vibrate", default false, is created
                    // only while the slot holds `empty`.
                    val vibrateFlow = (if (cachedVibrateFlow === empty)
                        PrefFlows.createBooleanFlow(booleanType, "high_usage_noty_vibrate", defaultVibrate,
                            Reflection.getOrCreateKotlinClass(Boolean::class.javaObjectType), composer)
                    else cachedVibrateFlow) as kotlinx.coroutines.flow.Flow<*>
                    var cachedVibrate = composer.rememberedValue()
                    if (cachedVibrate === empty) {
                        // A null stored value ends invoke with null before the sound preference is
                        // read.
                        val stored = PrefsAccess.readValue("high_usage_noty_vibrate", defaultVibrate,
                            Reflection.getOrCreateKotlinClass(Boolean::class.javaObjectType), Reflection.typeOf(booleanType))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                            return null
                        }
                        cachedVibrate = stored as Boolean
                        composer.updateRememberedValue(cachedVibrate)
                    }
                    val vibrateState = StateCollector.collectAsState(vibrateFlow, cachedVibrate, composer, 0)
                    val cachedSoundFlow = composer.rememberedValue()
                    // The String flow for "high_usage_noty_sound", default "", follows the same
                    // create-once pattern.
                    val soundFlow = (if (cachedSoundFlow === empty)
                        PrefFlows.createStringFlow(String::class.java, "high_usage_noty_sound", "", Reflection.getOrCreateKotlinClass(String::class.java), composer)
                    else cachedSoundFlow) as kotlinx.coroutines.flow.Flow<*>
                    var cachedSound = composer.rememberedValue()
                    if (cachedSound === empty) {
                        // The initial sound value is read once. A null result returns null from
                        // invoke.
                        val stored = PrefsAccess.readValue("high_usage_noty_sound", "", Reflection.getOrCreateKotlinClass(String::class.java),
                            Reflection.typeOf(String::class.java))
                        if (stored == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            return null
                        }
                        cachedSound = stored as String
                        composer.updateRememberedValue(cachedSound)
                    }
                    val soundState = StateCollector.collectAsState(soundFlow, cachedSound, composer, 0)
                    val vibrate = vibrateState.value as Boolean
                    val sound = soundState.value as String
                    val resourcesChanged = composer.changed(resources)
                    // Vibrate goes to 覾, and resources and sound go to 騺. All three run on every
                    // pass.
                    val keysChanged = composer.changed(vibrate) or resourcesChanged or composer.changed(sound)
                    var summary = composer.rememberedValue()
                    if (keysChanged || summary === empty) {
                        // The vibrate string comes first. ", " is added only when both parts are
                        // present. For example, both parts give vibrate text, ", ", then sound
                        // text, and a sound alone gives only the sound text.
                        val sb = StringBuilder()
                        if (vibrateState.value as Boolean) {
                            sb.append(resources.getString(2131887411))
                        }
                        if ((soundState.value as String).length > 0) {
                            if (sb.length > 0) {
                                sb.append(", ")
                            }
                            sb.append(resources.getString(2131887120))
                        }
                        summary = sb.toString()
                        composer.updateRememberedValue(summary)
                    }
                    val text = summary as String
                    // An empty summary emits nothing. Both cases call 臠 with their own constant,
                    // and the single ァ(false) after them closes whichever case ran.
                    if (text.length > 0) {
                        composer.startReplaceGroup(-1684355936)
                        TextComposable.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else {
                        composer.startReplaceGroup(-675411086)
                    }
                    composer.endReplaceGroup()
                } else composer.skipToGroupEnd()
            }
            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Plain resource text with the shared trailing arguments.
                    TextComposable.Text(DebugLog.getString(2131887164, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Shows resource 2131887051 when the toggle state is true and 2131887050
                    // otherwise. This is reached for type 29 and for any value not listed above.
                    TextComposable.Text(DebugLog.getString(if (ToggleState.observe(composer).value as Boolean) 2131887051 else 2131887050, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
            }
        }
        // Every branch that completes normally returns `Unit`. Only the null-preference exits
        // return early with null.
        return Unit
    }
}
