/*
 * Builds a composable row of actions and holds a few small dashboard helpers. AppFunctionList
 * reads the list and flags and keeps derived values in the composer's remembered slots. It then
 * emits either one tooltip button (compact) or a row of visible actions plus an overflow dropdown,
 * and collapseSeparators tidies each half of that split. Every composer group it opens must be
 * closed in matching order, and every exit registers an ActionRowRestarter so the row can be
 * recomposed with the same arguments. The other static methods scale a color's alpha, add a
 * PanelFragment at most once per container, and compare objects with null handling.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipDefaults;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.dash.AdFragment;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionRowParts.*;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class DashboardUtils {
    /**
     * Created once in the static block, wrapping a MultiLambda under a fixed key, and shared by
     * every caller.
     */
    public static final ComposableLambdaImpl lambdaCache;

    static {
        MultiLambda composableLambdaImpl = new MultiLambda((byte) 2);
        lambdaCache = new ComposableLambdaImpl(75743639, false, composableLambdaImpl);
    }

    // Shows the visible actions in a row and moves the rest into an overflow menu.
    public static final void AppFunctionList(List list, int maxVisible, Modifier modifier, boolean compact,
            Function1 onItemClick, Function0 onPrimaryClick, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
        NodeSetter setLocals = NodeSetters.SET_LOCAL_MAP;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
        composer.startRestartGroup(-886299260);
        // Each parameter gets a three-bit slot starting at bit 1. The lower value (2, 16, 1024,
        // 8192, 65536) marks it unchanged and the higher value (4, 32, 2048, 16384, 131072) marks
        // it changed; the modifier slot is always set to 0x180.
        int dirty = changed | (composer.changed(list) ? 4 : 2) | (composer.changed(maxVisible) ? 32 : 16) | 0x180
                | (composer.changed(compact) ? 2048 : 1024)
                | (composer.changedInstance(onItemClick) ? 16384 : 8192)
                | (composer.changedInstance(onPrimaryClick) ? 131072 : 65536);
        ScopeUpdateScope scope;
        Modifier usedModifier;
        // 0x12493 keeps bit 0 and the low bit of each slot, and 74898 (0x12492) is the
        // all-unchanged pattern. The second argument is therefore false only when every tracked
        // parameter reports unchanged.
        if (composer.shouldExecute((dirty & 0x12493) != 74898, dirty & 1)) {
            int listBits = dirty & 0xe;
            Object cached = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            // Recomputed only when the list changed (slot value 4) or nothing is remembered yet.
            // The result is the first TextAction in the list, or null when there is none.
            if (listBits == 4 || cached == empty) {
                ArrayList textActions = new ArrayList<>();
                for (Object item : list) {
                    if (item instanceof TextAction) {
                        textActions.add(item);
                    }
                }
                cached = (TextAction) CollectionUtils.firstOrNull(textActions);
                composer.updateRememberedValue(cached);
            }
            TextAction textAction = (TextAction) cached;
            Modifier emptyModifier = Modifier.Companion;
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // Compact mode draws only that first TextAction, inside a tooltip box whose anchor
            // content wraps onPrimaryClick. The distinct replace-group keys keep the two
            // sub-branches apart in the slot table.
            if (compact) {
                composer.startReplaceGroup(1718100611);
                String text;
                // A null action or null text both fall back to an empty string, so the length
                // check below covers all three cases.
                if (textAction == null || (text = textAction.text) == null) {
                    text = "";
                }
                // Empty text emits an empty replace group instead of a row, which keeps the group
                // structure balanced between compositions.
                if (text.length() > 0) {
                    composer.startReplaceGroup(1718194138);
                    MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, emptyModifier);
                    // A node is created only while inserting; otherwise the existing node is
                    // reused. The sendIfChanged calls that follow then push only a changed policy,
                    // locals, key hash or modifier.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy);
                    ChannelUtils.sendIfChanged(setLocals, composer, locals);
                    ChannelUtils.sendIfChanged(setKeyHash, composer, keyHash);
                    ChannelUtils.sendEmptyState(composer);
                    ChannelUtils.sendIfChanged(setModifier, composer, materialized);
                    float defaultHeight = RememberStateKt.DefaultHeight;
                    TooltipDefaults defaultIcon = TooltipDefaults.INSTANCE;
                    TooltipKt.TooltipBox(RememberStateKt.rememberState(composer),
                            (Function3) MiscUtils.getOrCreateState(1536196757, true, new TextActionContent(textAction, (byte) 1),
                                    composer),
                            TooltipKt.rememberTooltipState(false, false, null, composer, 0, 7), null, null, false, true, false,
                            (Function2) MiscUtils.getOrCreateState(-768261971, true, new ClickContent(onPrimaryClick, (byte) 3),
                                    composer),
                            composer, 0, 216);
                    // Closes the reusable node and then the text group, mirroring the order in
                    // which they were started.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1719182046);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                // The compact path closes its own restart group and returns, so it never reaches
                // the shared end of the method. Its restarter records the empty modifier, not the
                // modifier argument.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ActionRowRestarter(list, maxVisible, emptyModifier, compact, onItemClick,
                            onPrimaryClick, changed, (byte) 1));
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1719202878);
            composer.endReplaceGroup();
            // An empty list emits nothing after the empty replace group, and the method returns
            // once the restarter is registered.
            if (list.isEmpty()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ActionRowRestarter(list, maxVisible, emptyModifier, compact, onItemClick,
                            onPrimaryClick, changed, (byte) 2));
                    return;
                }
                return;
            }
            // The split is reused unless the list or maxVisible changed (slot value 4 or 32) or
            // nothing is remembered yet.
            boolean splitChanged = listBits == 4 | (dirty & 0x70) == 32;
            Object cachedSplit = composer.rememberedValue();
            if (splitChanged || cachedSplit == empty) {
                // Separators are not counted. Ordinals 0, 1 and 2 feed alwaysCount, ifRoomCount
                // and overflowCount, and any other ordinal aborts through
                // Errors.noWhenBranchMatched.
                int alwaysCount = 0;
                int ifRoomCount = 0;
                int overflowCount = 0;
                for (ActionItem item : (Iterable<ActionItem>) list) {
                    if (!(item instanceof ActionSeparator)) {
                        int placement = item.placement().ordinal();
                        if (placement != 0) {
                            if (placement != 1) {
                                if (placement != 2) {
                                    Errors.noWhenBranchMatched();
                                    return;
                                }
                                overflowCount++;
                            } else {
                                ifRoomCount++;
                            }
                        } else {
                            alwaysCount++;
                        }
                    }
                }
                // One slot goes to the overflow button when not every action fits
                int slots = maxVisible - (alwaysCount + ifRoomCount <= maxVisible && overflowCount <= 0 ? 0 : 1);
                ArrayList visible = new ArrayList<>();
                ArrayList overflow = new ArrayList<>();
                // Example: maxVisible 3 with one ordinal-0 item and three ordinal-1 items gives
                // slots 2 and freeSlots 1, so the first ordinal-1 item is shown and the other two
                // overflow. freeSlots goes negative when ordinal-0 items exceed the slots.
                int freeSlots = slots - alwaysCount;
                // Ordinal-0 items are always visible whatever the room, and ordinal-2 items always
                // overflow. Ordinal-1 items fill freeSlots in list order, and an ordinal-1
                // separator goes to the visible side while room remains without using up a slot.
                for (ActionItem item : (Iterable<ActionItem>) list) {
                    int placement = item.placement().ordinal();
                    if (placement != 0) {
                        if (placement != 1) {
                            if (placement != 2) {
                                Errors.noWhenBranchMatched();
                                return;
                            }
                            overflow.add(item);
                        } else if (item instanceof ActionSeparator) {
                            if (freeSlots > 0) {
                                visible.add(item);
                            } else {
                                overflow.add(item);
                            }
                        } else if (freeSlots > 0) {
                            visible.add(item);
                            freeSlots--;
                        } else {
                            overflow.add(item);
                        }
                    } else {
                        visible.add(item);
                    }
                }
                // Each side is tidied separately, because the split can leave separators at an
                // edge or next to each other.
                ArrayList collapsedVisible = collapseSeparators(visible);
                ArrayList collapsedOverflow = collapseSeparators(overflow);
                cachedSplit = new Pair(collapsedVisible, collapsedOverflow);
                composer.updateRememberedValue(cachedSplit);
            }
            Pair split = (Pair) cachedSplit;
            List visibleItems = (List) split.getFirst();
            List overflowItems = (List) split.getSecond();
            Object[] saveKeys = new Object[0];
            // The initializer is remembered once, so rememberSaveable receives the same instance
            // on every composition. With an empty key array, no input change resets the saved
            // value.
            Object initializer = composer.rememberedValue();
            if (initializer == empty) {
                initializer = new FactoryProducer((byte) 13);
                composer.updateRememberedValue(initializer);
            }
            MutableState menuExpanded = (MutableState) ComposeFactory.rememberSaved(saveKeys, (Function0) initializer,
                    composer, 48);
            MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy);
            ChannelUtils.sendIfChanged(setLocals, composer, locals);
            ChannelUtils.sendIfChanged(setKeyHash, composer, keyHash);
            ChannelUtils.sendEmptyState(composer);
            ChannelUtils.sendIfChanged(setModifier, composer, materialized);
            composer.startReplaceGroup(337860944);
            // Visible items become children of the row in list order.
            for (ActionItem item : (List<ActionItem>) visibleItems) {
                if (item instanceof ActionSeparator) {
                    composer.startReplaceGroup(-1954480114);
                    // Each separator is drawn as a vertical divider 24 tall with 4 padding.
                    ComposeBridge.VerticalDivider(ComposeBridge.padding(ComposeBridge.height(emptyModifier, 24.0F), 4.0F, 0.0F),
                            composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1954238345);
                    // The movable group is keyed by the item, so its remembered click handler
                    // follows the item if the list is reordered.
                    composer.startMovableGroup(1738075915, item);
                    // The click handler is rebuilt when the item or onItemClick changes (slot
                    // value 16384).
                    boolean clickChanged = composer.changed(item) | (dirty & 0xe000) == 16384;
                    Object cachedClick = composer.rememberedValue();
                    if (clickChanged || cachedClick == empty) {
                        cachedClick = new ItemClick(item, onItemClick, (byte) 13);
                        composer.updateRememberedValue(cachedClick);
                    }
                    Function0 onClick = (Function0) cachedClick;
                    ImageVector icon = item.icon();
                    // Items with an icon get a tooltip-wrapped icon button. Items without one get
                    // a plain icon button whose content is built from the item.
                    if (icon != null) {
                        composer.startReplaceGroup(-1953809987);
                        float defaultHeight = RememberStateKt.DefaultHeight;
                        TooltipDefaults defaultIcon = TooltipDefaults.INSTANCE;
                        TooltipKt.TooltipBox(RememberStateKt.rememberState(composer),
                                (Function3) MiscUtils.getOrCreateState(1574294166, true, new ActionContent(item, (byte) 1), composer),
                                TooltipKt.rememberTooltipState(false, false, null, composer, 0, 7), null, null, false, true, false,
                                (Function2) MiscUtils.getOrCreateState(602619566, true,
                                        new IconButtonContent(onClick, icon, item, (byte) 2), composer),
                                composer, 0, 216);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1952978505);
                        IconButtonKt.IconButton(onClick, null, false, null, null, null,
                                (Function2) MiscUtils.getOrCreateState(-1055060699, true, new ActionContent(item, (byte) 0), composer),
                                composer, 0, 62);
                        composer.endReplaceGroup();
                    }
                    composer.endMovableGroup();
                    composer.endReplaceGroup();
                }
            }
            composer.endReplaceGroup();
            // Overflow items sit behind an anchor inside a box. The anchor content and the
            // dropdown share menuExpanded, and the dismiss callback is a StateToggle that is
            // rebuilt when that state object changes.
            if (!overflowItems.isEmpty()) {
                composer.startReplaceGroup(1885585751);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ModifierMaterializer.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ChannelUtils.sendIfChanged(setMeasurePolicy, composer, boxPolicy);
                ChannelUtils.sendIfChanged(setLocals, composer, boxLocals);
                ChannelUtils.sendIfChanged(setKeyHash, composer, boxKeyHash);
                ChannelUtils.sendEmptyState(composer);
                ChannelUtils.sendIfChanged(setModifier, composer, boxMaterialized);
                float defaultHeight = RememberStateKt.DefaultHeight;
                TooltipDefaults defaultIcon = TooltipDefaults.INSTANCE;
                RememberedState position = RememberStateKt.rememberState(composer);
                TooltipState tooltipState = TooltipKt.rememberTooltipState(false, false, null, composer, 0, 7);
                Function2 anchor = (Function2) MiscUtils.getOrCreateState(-1240484254, true,
                        new OverflowAnchor(menuExpanded, (byte) 1), composer);
                TooltipKt.TooltipBox(position, OverflowTooltip.CONTENT, tooltipState, null, null, false, true, false, anchor, composer,
                        0, 216);
                boolean expanded = (Boolean) menuExpanded.getValue();
                boolean stateChanged = composer.changed(menuExpanded);
                Object cachedDismiss = composer.rememberedValue();
                if (stateChanged || cachedDismiss == empty) {
                    cachedDismiss = new StateToggle(menuExpanded, (byte) 19);
                    composer.updateRememberedValue(cachedDismiss);
                }
                // The dropdown is shown while menuExpanded holds true, and its item content
                // receives overflowItems, onItemClick and menuExpanded.
                ComposeBridge.DropdownMenu(expanded, (Function0) cachedDismiss,
                        (Function3) MiscUtils.getOrCreateState(-1363320998, true,
                                new OverflowMenuItems(overflowItems, onItemClick, menuExpanded), composer),
                        composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1888148738);
                composer.endReplaceGroup();
            }
            composer.endNode();
            usedModifier = emptyModifier;
        } else {
            // Nothing changed, so the previous output is kept and the caller's own modifier is
            // handed to the restarter.
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // On recomposition the restarter calls back with the same arguments and the original
        // changed flags.
        scope.updateScope(new ActionRowRestarter(list, maxVisible, usedModifier, compact, onItemClick, onPrimaryClick,
                changed, (byte) 0));
    }

    // Drops leading and repeated separators, then a trailing one.
    public static final java.util.ArrayList collapseSeparators(java.util.ArrayList items) {
        // Starting previousWasSeparator at true drops leading separators, and the final check
        // drops one trailing separator. Example: [S, A, S, S, B, S] yields [A, S, B]; an empty or
        // all-separator input yields an empty list.
        java.util.ArrayList result = new java.util.ArrayList();
        java.util.Iterator it = items.iterator();
        boolean previousWasSeparator = true;
        while (it.hasNext()) {
            ActionItem item = (ActionItem) it.next();
            if (item instanceof ActionSeparator) {
                if (!previousWasSeparator) {
                    result.add(item);
                    previousWasSeparator = true;
                }
                continue;
            }
            result.add(item);
            previousWasSeparator = false;
        }
        if ((!result.isEmpty()) && (CollectionUtils.last(result) instanceof ActionSeparator)) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /**
     * Multiplies the color's alpha by fraction, so fraction 0.5 on alpha 0.8 gives alpha 0.4. NaN,
     * or a fraction of 1 or more, returns the color unchanged.
     */
    public static final long scaleAlpha(float fraction, long color) {
        if (!Float.isNaN(fraction) && !(fraction >= 1.0f)) {
            return ColorConstants.withAlpha(ColorConstants.alpha(color) * fraction, color);
        }
        return color;
    }

    /**
     * Acts only when AdManager.canShowUi allows it. The tag includes the container id (for example
     * TAG-7), so a second call for the same container finds the existing PanelFragment and does
     * nothing.
     */
    public static void showFragment(DashboardWnd dashboardWnd, int containerId, int firstValue, int secondValue) {
        if (AdManager.canShowUi(dashboardWnd)) {
            String tag = AdFragment.FRAGMENT_TAG_PREFIX + "-" + containerId;
            androidx.fragment.app.FragmentManager supportFragmentManager = dashboardWnd.getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag(tag) instanceof AdFragment) {
                return;
            }
            androidx.fragment.app.Fragment fragment = new AdFragment();
            Pair[] args = new Pair[2];
            args[0] = new Pair(AdFragment.ARG_TAB_KEY, Integer.valueOf(firstValue));
            args[1] = new Pair(AdFragment.ARG_ANCHOR_KEY, Integer.valueOf(secondValue));
            // The two values travel as fragment arguments under ARG_PRIMARY and ARG_SECONDARY.
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(args));
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(containerId, fragment, tag);
            TransactionCommitter.commit(dashboardWnd, transaction);
        }
    }

    /**
     * Identical references, including two nulls, are equal. Otherwise a null first argument gives
     * false and obj.equals decides the rest.
     */
    public static boolean safeEquals(Object obj, Object obj2) {
        if (obj != obj2) {
            return obj != null && obj.equals(obj2);
        }
        return true;
    }
}
