/*
 * Implements one two-argument callable whose behaviour is chosen by the byte `supa` given at
 * construction. Most selector values draw composable content: text labels, preference setting
 * cards, a week-start list and a spacer. Others push a value into the view held by a layout node,
 * persist a data-collection choice, or compare two items. Card branches build their titles by
 * creating further instances with other selector values, so one instance's output nests another's.
 * Callers must pass arguments that match the branch (a Composer and an Int change mask for the
 * composable branches), or the casts fail with ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// p1 of the AndroidView node updaters (13-19) is the AndroidView's LayoutNode (compose-ui internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler

import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.unit.Density
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner
import unnamed.nodes.ComposeLayoutNode as NodeChain

// Several two-argument lambdas in one class; supa selects which body runs.
class DispatchLambda(val supa: Byte) : BinaryInvoker {

    // Always selects the noop spacer body.
    constructor(ignored: Int) : this(12.toByte())

    /**
     * Dispatches on supa after widening it to Int, and each branch first casts p1 and p2 to the
     * types it needs. Composable branches return Unit, while branches 10, 20 and the fallback
     * return a computed value. Any selector outside 0 to 28, including negative bytes, lands in
     * the fallback.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // rememberedValue returns this sentinel for a slot that holds nothing yet. Every cache
        // below compares against it by identity to decide whether to compute a value and store it.
        val empty = ComposerSentinels.Empty
        return when (supa.toInt()) {
            // Text-label branch. The same pattern repeats in branches 2, 5, 6, 7, 11, 21, 22, 26,
            // 27 and 28, which differ only in the resource id they render.
            0 -> {
                p1 as Composer
                p2 as Int
                // The body runs only when shouldExecute agrees, given bit 0 of the mask and
                // whether the mask's low two bits differ from 2. For example, p2 = 2 passes (0,
                // false) and p2 = 3 passes (1, true). When the body is skipped, skipToGroupEnd
                // keeps the composer's group structure consistent.
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // Resolves the string through StringResources with the composer, then renders
                    // it with every other argument held at a fixed value.
                    TextComposable.text(StringResources.getString(2131886215, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Data-collection toggle. p2 is the enabled choice, and it is stored inverted as a
            // disable flag under two trackers. For example, p2 = true writes false to both udc and
            // udrc and turns collection on.
            1 -> {
                p1 as Context
                p2 as Boolean
                val disable = !p2
                val pa = PrefsAccess.store
                val crashlyticsTracker = pa.getTracker("_Crashlytics")
                // Each tracker gets its own PrefEditor, and commit(true) finishes before the next
                // step, so the udc flag is written before setCollectionEnabled runs.
                val crashlyticsEditor = PrefEditor(crashlyticsTracker)
                crashlyticsEditor.putBoolean("udc", disable)
                crashlyticsEditor.commit(true)
                // Receives the original, non-inverted value, unlike the two stored flags.
                CrashReporter2.setCollectionEnabled(p1, p2)
                val rcTracker = pa.getTracker("_RemoteConfig")
                val rcEditor = PrefEditor(rcTracker)
                rcEditor.putBoolean("udrc", disable)
                rcEditor.commit(true)
                Unit
            }
            2 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887224, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Card for the root_uninstaller key. Its sixth argument comes straight from the root
            // state read just below.
            3 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // The cast assumes the root state holds a Boolean.
                    val rooted = DataModel.rootState(p1).value as Boolean
                    // The title is another instance running text branch 6, remembered under this
                    // fixed key.
                    val title = composableLambda(p1, -723572339, true, DispatchLambda(6.toByte()))
                    // The change callback is created on the first composition only and then
                    // reused, because nothing keys it.
                    var onChange = p1.rememberedValue()
                    if (onChange === empty) {
                        onChange = RememberedLambda(3, null, 1.toByte())
                        p1.updateRememberedValue(onChange)
                    }
                    // Passes the key, a flag, the title, the callback, the root state and a
                    // ByteSupplier-based lambda. The trailing integers are forwarded unchanged.
                    YellowCard.settingCard(
                            "root_uninstaller",
                            false,
                            title,
                            onChange as ActionCallback,
                            null,
                            rooted,
                            ComposableLambdas.rememberComposableLambda(-1882670368, true, ByteSupplier(4.toByte()), p1),
                            p1,
                            12583350,
                            80
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Card for root_confirm. It is enabled only when both the root state and the stored
            // root_uninstaller preference are true.
            4 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val rootState = DataModel.rootState(p1)
                    val handler: NativeSharedPreferencesHandler? = PrefStore.nativeHandler
                    val defaultValue = false
                    val rememberedFlow = p1.rememberedValue()
                    val primitiveType = Boolean::class.java
                    // When the slot is empty, builds a boolean preference flow for
                    // root_uninstaller with default false. Otherwise it reuses whatever object the
                    // slot holds.
                    val confirmFlow = (if (rememberedFlow === empty)
                        PrefFlows.booleanFlow(primitiveType, "root_uninstaller", defaultValue,
                                TypeRefs.kotlinClass(Boolean::class.javaObjectType), p1)
                    else rememberedFlow) as PrefFlow
                    // Reads the stored value synchronously on the first composition, so the state
                    // below starts at the persisted value instead of waiting for the flow to emit.
                    var initial = p1.rememberedValue()
                    if (initial === empty) {
                        initial = PrefStore.getValue("root_uninstaller", defaultValue,
                                TypeRefs.kotlinClass(Boolean::class.javaObjectType),
                                TypeRefs.kotlinType(primitiveType)) as Boolean
                        p1.updateRememberedValue(initial)
                    }
                    // Combines the flow and the initial value into a state whose value this branch
                    // reads.
                    val confirmState = PrefStateProvider.of(confirmFlow, initial, p1, 0)
                    // For example, root true and preference false give false, so the confirm card
                    // stays disabled until the uninstaller option is turned on.
                    val enabled = (rootState.value as Boolean) && (confirmState.value as Boolean)
                    // The title runs text branch 5, and the callback below is RememberedLambda
                    // variant 0, created once.
                    val title = composableLambda(p1, 1368324519, true, DispatchLambda(5.toByte()))
                    var onChange = p1.rememberedValue()
                    if (onChange === empty) {
                        onChange = RememberedLambda(3, null, 0.toByte())
                        p1.updateRememberedValue(onChange)
                    }
                    YellowCard.settingCard(
                            "root_confirm",
                            true,
                            title,
                            onChange as ActionCallback,
                            null,
                            enabled,
                            ComposableLambdas.rememberComposableLambda(1727124724, true, ByteSupplier(3.toByte()), p1),
                            p1,
                            12583350,
                            80
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887198, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131886251, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887097, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Card for swipe_strikethrough. Its sixth argument is fixed to false, whereas cards 3,
            // 4, 23 and 24 compute it, and its last integer is 112 rather than 80.
            8 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val title = composableLambda(p1, -1724995359, true, DispatchLambda(2.toByte()))
                    var onChange = p1.rememberedValue()
                    if (onChange === empty) {
                        onChange = RememberedLambda(3, null, 2.toByte())
                        p1.updateRememberedValue(onChange)
                    }
                    YellowCard.settingCard(
                            "swipe_strikethrough",
                            true,
                            title,
                            onChange as ActionCallback,
                            null,
                            false,
                            ComposableLambdas.rememberComposableLambda(-877317458, true, ByteSupplier(2.toByte()), p1),
                            p1,
                            12583350,
                            112
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Week-start list. It loads items from resources, shows the current week_start
            // preference (default "0") and saves a selection through a setter built from a
            // remembered scope and the context.
            9 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val contextLocal = CompositionLocals.context
                    val context = p1.consume(contextLocal)
                    val resources = p1.consume(CompositionLocals.resources)
                    val noArgs = arrayOfNulls<Any>(0)
                    // The loader is keyed by the literal "0" and the Resources instance, so a new
                    // Resources object rebuilds it. The non-short-circuit `or` guarantees that
                    // both changed checks always run, which keeps the composer's slot order
                    // stable.
                    val loaderChanged = p1.changed("0") or p1.changedInstance(resources)
                    var loader = p1.rememberedValue()
                    if (loaderChanged || loader === empty) {
                        loader = ResourceLambda(resources, 0.toByte())
                        p1.updateRememberedValue(loader)
                    }
                    // Loads with an empty argument array. The result supplies the item list and
                    // the map in which the entry for "0" is looked up.
                    val loaded = ResourceMapper.load(noArgs, loader as Function1<Any?, Any?>, p1)
                    val items = loaded.items
                    val selectedLookup = ResourceMapper.lookup(loaded.itemMap as Map<*, *>, "0", p1, 0)
                    val title = composableLambda(p1, -944479316, true, DispatchLambda(11.toByte()))

                    // The item click callback is rebuilt whenever the Context instance changes.
                    val contextChanged = p1.changedInstance(context)
                    var onItemClick = p1.rememberedValue()
                    if (contextChanged || onItemClick === empty) {
                        onItemClick = ContextLambda(context, null, 0.toByte())
                        p1.updateRememberedValue(onItemClick)
                    }

                    val itemClickCallback = onItemClick as ActionCallback
                    // Two ComposableSwitch variants share selectedLookup. Variant 1 is passed as
                    // is, as auxHint, and variant 0 becomes the remembered summary.
                    val auxHint = ComposableSwitch(selectedLookup, 1.toByte())
                    val summary = composableLambda(p1, 225470582, true, ComposableSwitch(selectedLookup, 0.toByte()))

                    // The context is consumed a second time here, and the setter below keys on
                    // this reading.
                    val currentContext = p1.consume(contextLocal)
                    var scope = p1.rememberedValue()
                    // The scope is created once and is never re-keyed.
                    if (scope === empty) {
                        scope = SaveableFactory.remember(p1)
                        p1.updateRememberedValue(scope)
                    }
                    val rememberedScope = scope as RememberedScope

                    val handler: NativeSharedPreferencesHandler? = PrefStore.nativeHandler
                    val rememberedFlow = p1.rememberedValue()
                    // Same flow-then-initial pattern as the root_confirm branch, this time for a
                    // string preference whose default is "0".
                    val weekStartFlow = (if (rememberedFlow === empty)
                        PrefFlows.stringFlow(String::class.java, "week_start", "0",
                                TypeRefs.kotlinClass(String::class.java), p1)
                    else rememberedFlow) as PrefFlow
                    var initialWeekStart = p1.rememberedValue()
                    if (initialWeekStart === empty) {
                        initialWeekStart = PrefStore.getValue("week_start", "0", TypeRefs.kotlinClass(String::class.java),
                                TypeRefs.kotlinType(String::class.java)) as String
                        p1.updateRememberedValue(initialWeekStart)
                    }
                    val weekStart = PrefStateProvider.of(weekStartFlow, initialWeekStart, p1, 0)
                    // The setter's keys are only the scope and the context. A changed click
                    // callback therefore does not rebuild the setter, which instead receives the
                    // value returned by 騺.
                    val currentCallback = StateCollector.rememberUpdatedState(itemClickCallback, p1, 0)
                    val setterChanged = p1.changed(rememberedScope) or p1.changed(currentContext)
                    var setter = p1.rememberedValue()
                    if (setterChanged || setter === empty) {
                        setter = ScreenContent(rememberedScope, currentContext, currentCallback, 0.toByte())
                        p1.updateRememberedValue(setter)
                    }

                    val onValueChange = setter as Function1<String, Unit>
                    val value = weekStart.value
                    // The trailer lambda sits in its own replaceable group with a fixed key, and
                    // the group is closed right after it.
                    p1.startReplaceableGroup(-1778460519)
                    val trailer = composableLambda(p1, -2059576699, true, WrapperLambda(summary, weekStart, 0.toByte()))
                    p1.endReplaceableGroup(false)

                    // Shows the list with the current week_start value, the setter, the items, the
                    // title, the trailer and auxHint. The remaining literals are forwarded
                    // unchanged.
                    ListItemComposable.show(
                            value,
                            onValueChange,
                            items,
                            title,
                            true,
                            trailer,
                            1,
                            auxHint,
                            null,
                            p1,
                            3072
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Returns the settings-enabled value instead of Unit, read inside a replaceable group.
            // There is no skip check here, so the read runs on every call.
            10 -> {
                p1 as Composer
                p2 as Int
                p1.startReplaceableGroup(307975787)
                val enabled = DataModel.settingsEnabled(p1)
                p1.endReplaceableGroup(false)
                enabled
            }
            11 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887235, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Spacer of size 1. This is the branch the Int constructor always selects.
            12 -> {
                p1 as Composer
                p2 as Int
                SpacerComposable.show(SizeModifiers.ofSize(1), p1)
                Unit
            }
            13 -> {
                // Branches 13 to 19 take a NodeChain, fetch its holder view through
                // ViewHolderNodes, and hand p2 to that view.
                p1 as NodeChain
                p2 as androidx.compose.ui.unit.LayoutDirection
                val view = ViewHolderNodes.requireHolderView(p1)
                // The when has no else branch, so it compiles only because Ltr and Rtl cover every
                // LayoutDirectionCompat value.
                view.layoutDirection = when (p2) {
                    androidx.compose.ui.unit.LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                    androidx.compose.ui.unit.LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
                }
                Unit
            }
            14 -> {
                // The update and release blocks are installed exactly as given.
                p1 as NodeChain
                p2 as Function1<View, Unit>
                ViewHolderNodes.requireHolderView(p1).setUpdateBlock(p2)
                Unit
            }
            15 -> {
                p1 as NodeChain
                p2 as Function1<View, Unit>
                ViewHolderNodes.requireHolderView(p1).setReleaseBlock(p2)
                Unit
            }
            16 -> {
                p1 as NodeChain
                p2 as Modifier
                ViewHolderNodes.requireHolderView(p1).setModifier(p2)
                Unit
            }
            17 -> {
                p1 as NodeChain
                p2 as Density
                ViewHolderNodes.requireHolderView(p1).setDensity(p2)
                Unit
            }
            18 -> {
                p1 as NodeChain
                p2 as LifecycleOwner
                ViewHolderNodes.requireHolderView(p1).setLifecycleOwner(p2)
                Unit
            }
            19 -> {
                p1 as NodeChain
                p2 as SavedStateOwner
                ViewHolderNodes.requireHolderView(p1).setSavedStateRegistryOwner(p2)
                Unit
            }
            // Comparator over the string form of each item's second component, ignoring case. For
            // example, "apple" against "Banana" gives a negative number, and "ABC" against "abc"
            // gives 0.
            20 -> {
                p1 as SortableItem
                p2 as SortableItem
                p1.second.toString().compareTo(p2.second.toString(), true)
            }
            21 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887173, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887175, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Notification light card. Its enable state comes from AppUtils.defaultConfig, as in
            // branches 24, 25 and the fallback, and its title runs text branch 28.
            23 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val enabled = AppUtils.defaultConfig(p1)
                    val title = composableLambda(p1, -2091457158, true, DispatchLambda(28.toByte()))
                    var onChange = p1.rememberedValue()
                    if (onChange === empty) {
                        onChange = RememberedLambda(3, null, 3.toByte())
                        p1.updateRememberedValue(onChange)
                    }
                    YellowCard.settingCard(
                            "noty_light",
                            false,
                            title,
                            onChange as ActionCallback,
                            null,
                            enabled,
                            ComposableLambdas.rememberComposableLambda(-606983795, true, ByteSupplier(8.toByte()), p1),
                            p1,
                            12583350,
                            80
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Vibrate card. It has the same shape as the light card but no trailing composable
            // (null), trailing integers 438 and 208, and a title from text branch 26.
            24 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val enabled = AppUtils.defaultConfig(p1)
                    val title = composableLambda(p1, 1090392321, true, DispatchLambda(26.toByte()))
                    var onChange = p1.rememberedValue()
                    if (onChange === empty) {
                        onChange = RememberedLambda(3, null, 4.toByte())
                        p1.updateRememberedValue(onChange)
                    }
                    YellowCard.settingCard(
                            "noty_vibrate",
                            false,
                            title,
                            onChange as ActionCallback,
                            null,
                            enabled,
                            null,
                            p1,
                            438,
                            208
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            // Ringtone entry. It goes through showNotyTypeDialog instead of a setting card, takes
            // its title from text branch 27, and passes 2 just before the composer.
            25 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val enabled = AppUtils.defaultConfig(p1)
                    ComposeScreens.showNotyTypeDialog(
                            "noty_ringtone",
                            ComposableLambdas.rememberComposableLambda(-966288945, true, DispatchLambda(27.toByte()), p1),
                            null,
                            null,
                            enabled,
                            2,
                            p1,
                            905970102,
                            216
                    )
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887411, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887120, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                p1 as Composer
                p2 as Int
                if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    TextComposable.text(StringResources.getString(2131887168, p1), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, p1, 0, 0, 262142)
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Fallback for every unlisted selector. Like branch 10, it returns a value read
                // inside a replaceable group, and that read happens on every call without a skip
                // check.
                p1 as Composer
                p2 as Int
                p1.startReplaceableGroup(-292842325)
                val enabled = AppUtils.defaultConfig(p1)
                p1.endReplaceableGroup(false)
                enabled
            }
        }
    }
}
