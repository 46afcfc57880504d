/*
 * Builds the search view over a tree of settings screens, where each screen is described by a
 * builder function that fills a fresh ItemRegistry with groups of items and named child entries.
 * findMatchingPaths finds the key path to a named entry, and collectSearchItems flattens a subtree
 * into SearchResult rows that carry their group label and path. SearchContent walks the navigation
 * path held in SearchState to find the current screen, then shows either that screen's registry or
 * the filtered and grouped search results. SearchScaffold wraps content with an optional
 * EventPublisher.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SettingsSearch {
    /**
     * Used as keys: SearchContent provides the search action under cornerSmall and the current
     * path list under cornerLarge to the content it composes.
     */
    public static final Codec cornerSmall = new Codec(new CornerSpec((byte) 7), (byte) 1);
    public static final Codec cornerLarge = new Codec(new CornerSpec((byte) 6), (byte) 1);

    /**
     * Depth-first search in insertion order. The builder is re-run into a new registry at every
     * level, and the first match wins. For example, if the root registers "a" and "b" and b's
     * child registers "c", a search for "c" from [] fails at the root and under "a", then returns
     * [b, c]. Returns null when no level contains the key.
     */
    public static final List findMatchingPaths(Context context, Function1 function, String str, List list) {
        ItemRegistry registry = new ItemRegistry(context);
        function.invoke(registry);
        LinkedHashMap linkedHashMap = registry.namedItems;
        // The key is checked on this level before any descent, so a shallow match beats a deeper
        // entry with the same key.
        if (linkedHashMap.containsKey(str)) {
            return CollectionUtils.plus((Collection) list, str);
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str2 = (String) entry.getKey();
            List findMatchingPaths = findMatchingPaths(context, ((SettingsEntry) entry.getValue()).childBuilder, str, CollectionUtils.plus((Collection) list, str2));
            if (findMatchingPaths != null) {
                return findMatchingPaths;
            }
        }
        return null;
    }

    /**
     * Change flags for each parameter are packed into i2 at fixed bit offsets. The body runs only
     * when the composer reports a change or forced execution. Otherwise the group is skipped and
     * the earlier output is kept.
     */
    public static final void SearchScaffold(ChainableStep chainableStep, boolean z, String str, Padding padding, EventPublisher eventPublisher, Function1 function1, Composer composer, int i) {
        composer.startRestartGroup(962912420);
        int i2 = i | (composer.changed(chainableStep) ? 4 : 2) | (composer.changed(z) ? 32 : 16) | (composer.changed(str) ? 256 : 128)
                | (composer.changed(padding) ? 2048 : 1024) | (composer.changed(eventPublisher) ? 16384 : 8192) | (composer.changedInstance(function1) ? 131072 : 65536);
        if (composer.shouldExecute((74899 & i2) != 74898, i2 & 1)) {
            // The content lambda is remembered under a fixed key, so its identity stays the same
            // across recompositions while it captures the current arguments.
            ComposableContent rememberLambda = MiscUtils.getOrCreateState(1608957923, true, new SearchLambda(z, chainableStep, padding, function1, str, (byte) 1), composer);
            // The two branches open groups with different keys, so gaining or losing a publisher
            // swaps the slot state instead of reusing the other branch's state.
            if (eventPublisher != null) {
                composer.startReplaceableGroup(38555917);
                // Shifting i2 carries the publisher's change bits into the flags that provide
                // receives.
                ScopeHelper.provide(eventPublisher, null, rememberLambda, composer, ((i2 >> 12) & 14) | 384, 2);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(38641508);
                ScopeHelper.provide(null, null, rememberLambda, composer, 384, 3);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition calls this function again with the same arguments and the original
            // flags.
            endRestartGroup.scope = new SearchScopeUpdate(chainableStep, z, str, padding, eventPublisher, function1, i);
        }
    }

    /**
     * Appends results to arrayList rather than returning them, so a single list gathers rows from
     * the whole subtree. Items in pending groups get the group's title, or str when the group has
     * no titleRes. Named entries are then walked recursively, with their own title as the group
     * label and the path extended by their key.
     */
    public static final void collectSearchItems(Context context, Function1 function, String str, List list, ArrayList arrayList) {
        String str2;
        String string2;
        ItemRegistry registry = new ItemRegistry(context);
        function.invoke(registry);
        ArrayList arrayList2 = registry.pendingEntries;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            SettingsGroup settingsGroup = (SettingsGroup) it.next();
            settingsGroup.getClass();
            Number number = settingsGroup.titleRes;
            String string3 = number != null ? context.getString(number.intValue()) : null;
            if (string3 == null) {
                string3 = str;
            }
            ArrayList arrayList3 = settingsGroup.items;
            Iterator it2 = arrayList3.iterator();
            while (it2.hasNext()) {
                LabeledValue labeledValue = (LabeledValue) it2.next();
                String str3 = labeledValue.name;
                // A literal name wins over the resource id stored in width, and the summary comes
                // from the resource id in height. Items that end with no title are dropped,
                // because they could never match a query.
                if (str3 != null) {
                    string2 = str3;
                } else {
                    Number number2 = labeledValue.width;
                    string2 = number2 != null ? context.getString(number2.intValue()) : null;
                }
                Number number3 = labeledValue.height;
                String string4 = number3 != null ? context.getString(number3.intValue()) : null;
                if (string2 != null) {
                    arrayList.add(new SearchResult(string2, string4, string3, list, labeledValue.shape));
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) registry.namedItems.entrySet()) {
            String str4 = (String) entry.getKey();
            SettingsEntry settingsEntry = (SettingsEntry) entry.getValue();
            settingsEntry.getClass();
            // Named entries must carry a titleRes, because a null one throws here when intValue is
            // called on it.
            String string5 = context.getString(settingsEntry.titleRes.intValue());
            if (string5 != null) {
                str2 = string5;
            } else {
                str2 = str;
            }
            collectSearchItems(context, settingsEntry.childBuilder, str2, CollectionUtils.plus((Collection) list, str4), arrayList);
        }
    }

    public static final void SearchContent(SearchState searchState, ChainableStep node, String str, Function1 function1, boolean z, Padding borderInset, Function1 function12, Composer composer, int i) {
        int i2;
        Function1 function13;
        Function1 function14;
        boolean z2;
        boolean changed;
        Object rememberedValue;
        boolean changed2;
        Object rememberedValue2;
        boolean changed3;
        boolean changed4;
        boolean changed5;
        SnapshotStateList snapshotStateList = searchState.items;
        StateStore stateStore = searchState.store;
        composer.startRestartGroup(55009445);
        // Each parameter's change state is computed only when the caller's flags in i leave its
        // three-bit slot at zero, meaning the state is not already known.
        if ((i & 6) == 0) {
            if (composer.changed(searchState)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(node) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(str) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedInstance(function1) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changed(z) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i2 |= composer.changed(borderInset) ? 131072 : 65536;
        }
        function13 = function12;
        if ((i & 1572864) == 0) {
            i2 |= composer.changedInstance(function12) ? 1048576 : 524288;
        }
        if (composer.shouldExecute((599187 & i2) != 599186, i2 & 1)) {
            Context context = (Context) composer.consume(CompositionLocals.LocalContext);
            Object rememberedValue3 = composer.rememberedValue();
            AlignmentKind empty = ComposerSentinels.Empty;
            if (rememberedValue3 == empty) {
                rememberedValue3 = SaveableFactory.create(composer);
                composer.updateRememberedValue(rememberedValue3);
            }
            SearchController searchController = (SearchController) rememberedValue3;
            BinaryInvoker invoker = (BinaryInvoker) ((androidx.compose.runtime.MutableState) (Object) searchState.invokerState).getValue();
            String str2 = (String) ((androidx.compose.runtime.MutableState) (Object) searchState.labelState).getValue();
            Owner owner = ((TimedSpan) Registry.getOrCreate(snapshotStateList.firstStateRecord, snapshotStateList)).owner;
            int size = owner.getSize();
            List list2 = FontWeight.EMPTY;
            int i3 = 0;
            BinaryInvoker valueFunction = null;
            SettingsEntry settingsEntry;
            // Walk the current navigation path, descending into each nested settings builder.
            while (true) {
                if (i3 >= size) {
                    // When the whole path has been consumed, no entry is pending, which turns off
                    // the extra-content block further down.
                    settingsEntry = null;
                    break;
                }
                String str3 = (String) owner.get(i3);
                ItemRegistry registry = new ItemRegistry(context);
                function13.invoke(registry);
                settingsEntry = (SettingsEntry) registry.namedItems.get(str3);
                if (settingsEntry == null || i3 >= stateStore.currentIndex()) {
                    break;
                }
                function13 = settingsEntry.childBuilder;
                invoker = settingsEntry.invoker;
                String string = context.getString(settingsEntry.titleRes.intValue());
                if (string != null) {
                    str2 = string;
                }
                valueFunction = settingsEntry.valueFunction;
                list2 = CollectionUtils.plus((Collection) list2, str3);
                i3++;
            }
            ((androidx.compose.runtime.MutableState) (Object) searchState.currentInvokerState).setValue(invoker);
            // When no level along the path supplies a value function, a default one is remembered
            // once and reused, so downstream state always gets a non-null value.
            if (valueFunction == null) {
                composer.startReplaceableGroup(-1889373995);
                Object rememberedValue4 = composer.rememberedValue();
                if (rememberedValue4 == empty) {
                    rememberedValue4 = new CloseBlock(2, null, (byte) 9);
                    composer.updateRememberedValue(rememberedValue4);
                }
                valueFunction = (BinaryInvoker) rememberedValue4;
            } else {
                composer.startReplaceableGroup(1324525122);
            }
            composer.endGroup(false);
            ((androidx.compose.runtime.MutableState) (Object) searchState.valueFunctionState).setValue(valueFunction);
            // A non-empty query switches from the current screen to search across its subtree.
            // Each stage is cached in the composer and rebuilt only when its inputs change.
            // Collecting depends on the builder, label and context, filtering on the collected
            // list and the query, and grouping on the filtered list.
            if (str.length() > 0) {
                composer.startReplaceableGroup(-1889014643);
                changed2 = composer.changed(function13) | composer.changed(str2) | composer.changed(context);
                rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == empty) {
                    ArrayList collected = new ArrayList();
                    rememberedValue2 = collected;
                    collectSearchItems(context, function13, str2, list2, collected);
                    composer.updateRememberedValue(rememberedValue2);
                }
                List list3 = (List) rememberedValue2;
                // The masked test is true when the query parameter was reported as changed, so a
                // new query re-filters even when the collected list is the same object.
                changed3 = composer.changed(list3) | ((i2 & 896) == 256);
                rememberedValue = composer.rememberedValue();
                if (changed3 || rememberedValue == empty) {
                    Iterable iterable = (Iterable) list3;
                    ArrayList filtered = new ArrayList();
                    rememberedValue = filtered;
                    for (Object obj : iterable) {
                        SearchResult searchResult = (SearchResult) obj;
                        // A row matches when the query appears, ignoring case, in its title, its
                        // summary when present, or its group label.
                        boolean containsIgnoreCase = StringUtils.containsIgnoreCase(searchResult.title, str, true);
                        String str4 = searchResult.summary;
                        if (containsIgnoreCase || ((str4 != null && StringUtils.containsIgnoreCase(str4, str, true)) || StringUtils.containsIgnoreCase(searchResult.group, str, true))) {
                            filtered.add(obj);
                        }
                    }
                    composer.updateRememberedValue(rememberedValue);
                }
                List list4 = (List) rememberedValue;
                changed4 = composer.changed(list4);
                rememberedValue2 = composer.rememberedValue();
                if (changed4 || rememberedValue2 == empty) {
                    Iterable iterable2 = (Iterable) list4;
                    // LinkedHashMap keeps groups in the order their first match appeared, and rows
                    // within a group keep the collection order.
                    LinkedHashMap grouped = new LinkedHashMap();
                    rememberedValue2 = grouped;
                    for (Object obj2 : iterable2) {
                        String str5 = ((SearchResult) obj2).group;
                        Object obj3 = grouped.get(str5);
                        if (obj3 == null) {
                            obj3 = new ArrayList();
                            grouped.put(str5, obj3);
                        }
                        ((List) obj3).add(obj2);
                    }
                    composer.updateRememberedValue(rememberedValue2);
                }
                Map map3 = (Map) rememberedValue2;
                // z2 tells the content whether there is anything to show: any matching group in
                // search mode, or any registry entry when browsing.
                z2 = !map3.isEmpty();
                changed5 = composer.changedInstance(map3);
                rememberedValue2 = composer.rememberedValue();
                if (changed5 || rememberedValue2 == empty) {
                    rememberedValue2 = new ObserverCallback2(map3, (byte) 9);
                    composer.updateRememberedValue(rememberedValue2);
                }
                function14 = (Function1) rememberedValue2;
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1886802607);
                // Browsing builds a fresh registry for the current level. Because a new instance
                // is created on every execution, changedInstance normally reports a change and the
                // callback is recreated.
                ItemRegistry registry2 = new ItemRegistry(context);
                function13.invoke(registry2);
                z2 = !registry2.entries.isEmpty();
                changed = composer.changedInstance(registry2);
                rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new ObserverCallback2(registry2, (byte) 10);
                    composer.updateRememberedValue(rememberedValue);
                }
                function14 = (Function1) rememberedValue;
                composer.endGroup(false);
            }
            // Back handling is active only when there is a path to go back along and z is false.
            boolean backEnabled = !snapshotStateList.isEmpty() && !z;
            int i4 = i2 & 14;
            boolean z3 = i4 == 4 | composer.changedInstance(searchController) | composer.changedInstance(context);
            Object rememberedValue5 = composer.rememberedValue();
            if (z3 || rememberedValue5 == empty) {
                rememberedValue5 = new ContextAction(searchState, searchController, context, (byte) 1);
                composer.updateRememberedValue(rememberedValue5);
            }
            JsonExceptions.show(backEnabled, (Action) rememberedValue5, composer, 0);
            FocusState focusState = FocusFinderHelper.rememberSavedState(composer);
            // Labels the content "search" while a query is active, and otherwise uses the path
            // joined by "/", for example [display, theme] gives "display/theme". The empty root
            // path gives an empty label.
            String str6 = str.length() > 0 ? "search" : CollectionUtils.join((Iterable) list2, "/", null, null, 0, null, 62);
            // The search action is rebuilt when function1, the query or the state reports a
            // change.
            boolean z4 = ((7168 & i2) == 2048) | ((896 & i2) == 256) | (i4 == 4);
            Object rememberedValue6 = composer.rememberedValue();
            if (z4 || rememberedValue6 == empty) {
                rememberedValue6 = new SearchAction(str, function1, searchState, (byte) 14);
                composer.updateRememberedValue(rememberedValue6);
            }
            ProvidedEntry[] providers = new ProvidedEntry[2];
            BinaryInvoker searchAction = (BinaryInvoker) rememberedValue6;
            providers[0] = cornerSmall.createProvider(searchAction);
            providers[1] = cornerLarge.createProvider(list2);
            WidgetUtils.composeGroup(providers, MiscUtils.getOrCreateState(-42269723, true, new LambdaHolder(focusState, str6, node, z2, str, borderInset, function14), composer), composer, 48);
            // Runs only when the path walk stopped on a pending entry. Entries with extra content
            // hand a remembered callback bound to the state to that content and register the
            // resulting action against the path and current index. Entries without extra content
            // register a default task bound to the state instead.
            if (settingsEntry != null) {
                ComposableFunction3 extraContent = settingsEntry.extraContent;
                composer.startReplaceableGroup(-1884679510);
                if (extraContent != null) {
                    composer.startReplaceableGroup(-1884626438);
                    boolean stateChanged = i4 == 4;
                    Object filteredValue = composer.rememberedValue();
                    if (stateChanged || filteredValue == empty) {
                        filteredValue = new SwitchedTask(searchState, (byte) 29);
                        composer.updateRememberedValue(filteredValue);
                    }
                    Action combinedAction = (Action) extraContent.invoke((Action) filteredValue, composer, 0);
                    Integer currentIndex = stateStore.currentIndex();
                    boolean changed6 = composer.changed(combinedAction);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changed6 || rememberedValue7 == empty) {
                        rememberedValue7 = new ActionWrapper(combinedAction, null, (byte) 6);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    SaveableFactory.store(owner, currentIndex, (BinaryInvoker) rememberedValue7, composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-1884367371);
                    Integer currentIndex2 = stateStore.currentIndex();
                    boolean stateChanged2 = i4 == 4;
                    Object rememberedValue8 = composer.rememberedValue();
                    if (stateChanged2 || rememberedValue8 == empty) {
                        rememberedValue8 = new BackgroundTaskCoroutine(searchState, null, (byte) 24);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    SaveableFactory.store(owner, currentIndex2, (BinaryInvoker) rememberedValue8, composer);
                    composer.endGroup(false);
                }
            } else {
                // An empty group keeps the group structure the same as in the other branches when
                // no entry is pending.
                composer.startReplaceableGroup(-1884230723);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition calls this function again with the original arguments and flags.
            endRestartGroup.scope = new SearchContentUpdate(searchState, node, str, function1, z, borderInset, function12, i);
        }
    }
}
