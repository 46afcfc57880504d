/*
 * Runs one of thirty small deferred actions, chosen by the kind byte given at construction, on the
 * two objects captured with it. invoke() switches on that byte, casts target and arg to the types
 * its branch needs, runs the branch, and returns either the shared unit value or a result the
 * branch builds, such as a bounds rectangle, a name-to-index map or a group list. The branches
 * cover state setters, key handling, drag deltas, a preference callback, a language picker, a
 * canvas draw walk, work rescheduling and slot-table lookups. Instances share no state; each holds
 * only its own tag and two references.
 */
package unnamed;

import unnamed.ProducerParts.ProducerResult;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.work.impl.WorkDatabase;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda2 implements Action {
    /**
     * Selects the branch in invoke(). Kinds 0, 1, 3-6, 8, 9, 12, 14, 15 and 21 have their own cases,
     * and any other value runs the default branch. (Kinds 2, 7, 10, 11, 13, 16-20 and 22-28 were
     * copies of Compose/WorkManager/kotlinx-serialization lambdas and are not kept.)
     */
    public final byte kind;
    /**
     * Each branch casts target and arg to its own types, so a pairing that does not match the tag
     * fails with ClassCastException when invoked.
     */
    public final Object target;
    public final Object arg;
    public ActionLambda2(Object a0, Object a1, byte k) { target = a0; arg = a1; kind = k; }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                Object value = target;
                ((MutableState) arg).setValue(value);
                return Unit.INSTANCE;
            }
            case 1:
            {
                return InvalidatableView.handleKeyEvent((InvalidatableView) target, (KeyEvent) arg);
            }
            case 2:
            {
                // Measures how far each end source moved since the last call and, if either moved,
                // pushes fresh bounds to the animators and re-registers the sources for the
                // tracked pointer.
                ScrollObservationScope self = (ScrollObservationScope) target;
                AccessibilityDelegateState controller = (AccessibilityDelegateState) arg;
                FloatSource startSource = self.startSource;
                FloatSource endSource = self.endSource;
                Float startInitial = self.startValue;
                Float endInitial = self.endValue;
                // The delta is the provider's current value minus the value recorded last time,
                // and it is 0 when the source or its recorded value is missing. For example, a
                // recorded 0.4 and a current 0.6 give 0.2, which triggers the update below. On the
                // first call the recorded value is null, so nothing updates until a value is
                // stored at the end of this branch.
                float startDelta = startSource != null && startInitial != null ? ((Number) startSource.provider.invoke()).floatValue() - startInitial.floatValue() : 0.0F;
                float endDelta = endSource != null && endInitial != null ? ((Number) endSource.provider.invoke()).floatValue() - endInitial.floatValue() : 0.0F;
                if (startDelta != 0f || endDelta != 0f) {
                    // The pointer's table index is resolved before the bounds updates, and that
                    // same index is used for the lookup after the invalidate.
                    int pointerId = controller.findPointerIndex(self.pointerId);
                    ResultPair startEntry = (ResultPair) controller.getTable().get(controller.startIndex);
                    if (startEntry != null) {
                        // An IllegalStateException from one animator is swallowed, so a stale
                        // start node does not stop the end node from being updated.
                        try {
                            NodeBoundsTarget startAnim = controller.startAnim;
                            if (startAnim != null) {
                                startAnim.updateBounds(controller.extractValue(startEntry));
                            }
                        } catch (IllegalStateException e) {
                            // ignored: the node may no longer be valid
                        }
                    }
                    ResultPair endEntry = (ResultPair) controller.getTable().get(controller.endIndex);
                    if (endEntry != null) {
                        try {
                            NodeBoundsTarget endAnim = controller.endAnim;
                            if (endAnim != null) {
                                endAnim.updateBounds(controller.extractValue(endEntry));
                            }
                        } catch (IllegalStateException e) {
                            // ignored: the node may no longer be valid
                        }
                    }
                    // Redraws the view once, after both ends have their new bounds.
                    controller.view.invalidate();
                    ResultPair pointerEntry = (ResultPair) controller.getTable().get(pointerId);
                    if (pointerEntry != null) {
                        ScoredItem node = pointerEntry.first;
                        if (node != null) {
                            NodeOwner chain = node.chain;
                            if (chain != null) {
                                // Sources are stored under the pointer index only when the entry
                                // has a node with a non-null chain, and that chain is then
                                // invalidated.
                                if (startSource != null) {
                                    controller.startSources.put(pointerId, startSource);
                                }
                                if (endSource != null) {
                                    controller.endSources.put(pointerId, endSource);
                                }
                                controller.invalidateNode(chain);
                            }
                        }
                    }
                }
                // Current provider values are recorded on every call, even without movement, so
                // the next delta is measured from this moment.
                if (startSource != null) {
                    self.startValue = (Float) startSource.provider.invoke();
                }
                if (endSource != null) {
                    self.endValue = (Float) endSource.provider.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3:
            {
                ((ListenerHolder) target).value = ((Function0) arg).invoke();
                return Unit.INSTANCE;
            }
            case 4:
            {
                CancelReason cb = (CancelReason) target;
                Object value = arg;
                // Passes the captured arg straight through as the cancel argument.
                cb.cancel((java.util.concurrent.CancellationException) value);
                return Unit.INSTANCE;
            }
            case 5:
            {
                Function0 onSave = (Function0) target;
                PrefsWnd self = (PrefsWnd) arg;
                // The save callback always runs first; the auth fragment is shown afterwards only
                // when the auto-email check passes.
                onSave.invoke();
                AppUsageSettings helper = PrefsWnd.prefsHelper;
                if (AppUsageSettings.isAutoEmailEnabled()) {
                    AutoEmailHelper.showGmailAuthFragment(self, false);
                }
                return Unit.INSTANCE;
            }
            case 6:
            {
                ComponentHolder self = (ComponentHolder) target;
                Function0 listener = (Function0) arg;
                self.listener = listener;
                return Unit.INSTANCE;
            }
            case 7:
            {
                ShapeLayerNode self = (ShapeLayerNode) target;
                DrawScopeDelegate scope = (DrawScopeDelegate) arg;
                // Builds the layer from the draw scope's current size and layout direction and
                // keeps it as the pending layer.
                self.pendingLayer = self.style.createLayer(scope.scope.getSize(), scope.getLayoutDirection(), scope);
                return Unit.INSTANCE;
            }
            case 8:
            {
                ConditionalBase group = (ConditionalBase) target;
                ServicePair observer = (ServicePair) arg;
                ValueObserver source = group.observer;
                // Removal and the emptiness check happen under the source's lock, so observation
                // stops only when this call removed the last listener. Removing an observer that
                // is not registered returns false and leaves observation running.
                synchronized (source.lock) {
                    if (source.listeners.remove(observer) && source.listeners.isEmpty()) {
                        source.stopObserving();
                    }
                }
                return Unit.INSTANCE;
            }
            case 9:
            {
                TextFieldValueState params = (TextFieldValueState) target;
                MutableState holder = (MutableState) arg;
                // The holder is written only when the primary or the secondary part differs from
                // the stored params, so equal params cause no state write.
                if (!ValueMatcher.matchesPrimary(params.primary, ((TextFieldValueState) holder.getValue()).primary) || !DebugLog.matchesSecondary(params.secondary, ((TextFieldValueState) holder.getValue()).secondary)) {
                    holder.setValue(params);
                }
                return Unit.INSTANCE;
            }
            case 10:
            {
                ModifierChain self = (ModifierChain) target;
                ModifierValue it = (ModifierValue) arg;
                // With a null chain, the incoming value is returned unchanged.
                if (self != null) {
                    SnapshotStateList chain = self.elements;
                    boolean empty = chain.isEmpty();
                    ModifierValue result = self.accumulated;
                    // Folds every decorator, in list order, over a holder seeded with the previous
                    // accumulated value. An empty list keeps the previous value as the result.
                    if (!empty) {
                        ValueHolder current = new ValueHolder(result);
                        int size = chain.size();
                        for (int index = 0; index < size; index++) {
                            ((Decorator) chain.get(index)).invoke(current);
                        }
                        result = (ModifierValue) current.current;
                    }
                    // The folded value is cached for the next call and returned when it is
                    // non-null; otherwise the incoming value is returned.
                    self.accumulated = result;
                    if (result != null) {
                        it = result;
                    }
                }
                return it;
            }
            case 11:
            {
                ScopeHolder coroutineScope = (ScopeHolder) target;
                ClickEvent forceRelease = (ClickEvent) arg;
                CoroutineLauncher.launch(coroutineScope.coroutineScope, null, 0, new SuspendingAction(forceRelease, null, (byte) 0), 3);
                // Returns TRUE once the coroutine is launched, without waiting for it to run.
                return Boolean.TRUE;
            }
            case 12:
            {
                WebView webview = (blNoLeakWebView) target;
                MutableState runningState = (MutableState) arg;
                // Goes back only when history allows it, then publishes whether a further step
                // back is still possible. For example, with two back entries the state becomes
                // true after this step, and with one it becomes false.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                    runningState.setValue(Boolean.valueOf(webview.canGoBack()));
                }
                return Unit.INSTANCE;
            }
            case 13:
            {
                PopupState self = (PopupState) target;
                Function0 onDismiss = (Function0) arg;
                // The extra dismiss callback runs only for a DismissablePopup with a non-null
                // callback; the popup's own dismiss action always runs after it.
                if (self instanceof DismissablePopup && onDismiss != null) {
                    onDismiss.invoke();
                }
                self.dismissAction.invoke();
                return Unit.INSTANCE;
            }
            case 14:
            {
                // Builds and shows a single-choice language dialog with the current language
                // preselected when one can be matched.
                ContextStringsAdapter self = (ContextStringsAdapter) target;
                Context context = (Context) arg;
                // The configured locale's tag is replaced by the matching entry from the supported
                // tags when there is one, so later comparisons use the list's own spelling.
                String rawTag = LocaleHelper.toLocaleTag(LocaleHelper.getConfiguredLocale(context));
                String[] languageTags = self.supportedLanguages;
                String matchingPrefix = LocaleHelper.findMatchingLocale(rawTag, languageTags);
                if (matchingPrefix != null) {
                    rawTag = matchingPrefix;
                }
                String autoDetectTitle = context.getString(2131886312);
                String title = context.getString(com.lorsaza.gphone.uninstaller.R.string.bl_pref_sel_language_title);
                String[] languageNames = new String[languageTags.length];
                Locale[] localeArray = new Locale[languageTags.length];
                // Without a stored locale, the empty (system default) entry is preselected.
                int defaultIndex = -1;
                if (TextUtils.isEmpty(LocaleHelper.getStoredLocale(context))) {
                    for (int index = 0; index < languageTags.length; index++) {
                        if (TextUtils.isEmpty(languageTags[index])) {
                            defaultIndex = index;
                            break;
                        }
                    }
                }
                int matchIndex = -1;
                int autoDetectIndex = -1;
                int index2 = 0;
                // Turns each supported tag into a display name and a Locale, at the same index in
                // both arrays.
                while (index2 < languageTags.length) {
                    String tag2 = languageTags[index2];
                    Locale locale;
                    if (TextUtils.isEmpty(tag2)) {
                        locale = null;
                    } else {
                        // A bare "zh" is treated as "zh_TW" before parsing, and the changed tag is
                        // also what is compared against the current language below.
                        if (tag2.equals("zh")) {
                            tag2 = "zh_TW";
                        }
                        android.util.Pair parsed = LocaleUtils.parseLocale(tag2, "_");
                        Object second = parsed.second;
                        String language = (String) parsed.first;
                        String country;
                        // Both a language and a country give a two-part locale, for example
                        // "pt_BR" gives Locale("pt", "BR"). A language alone, such as "de", gives
                        // Locale("de"), and an empty language gives null.
                        if (!language.isEmpty() && !(country = (String) second).isEmpty()) {
                            locale = new Locale(language, country);
                        } else {
                            locale = !language.isEmpty() ? new Locale(language) : null;
                        }
                    }
                    if (locale != null) {
                        languageNames[index2] = LocaleHelper.getLocaleDisplayName(locale);
                        localeArray[index2] = locale;
                    } else {
                        languageNames[index2] = autoDetectTitle;
                        Locale systemLocale = LocaleHelper.getConfigLocale(PlatformCompat2.getContext().getConfiguration());
                        if (systemLocale == null) {
                            systemLocale = Locale.getDefault();
                        }
                        localeArray[index2] = systemLocale;
                        autoDetectIndex = index2;
                    }
                    // The first entry in the same language as the current tag becomes the default,
                    // unless the stored-locale check already chose the empty entry.
                    if (defaultIndex == -1 && LocaleHelper.isSameLanguage(tag2, rawTag)) {
                        defaultIndex = index2;
                    }
                    index2++;
                }
                // An entry found above wins. With no match and no auto-detect entry, matchIndex
                // stays -1 and nothing is preselected. Otherwise the auto-detect item is
                // preselected only when the system locale's language matches.
                if (defaultIndex != -1 || autoDetectIndex < 0) {
                    matchIndex = defaultIndex;
                } else if (LocaleHelper.isSameLanguage(LocaleHelper.toLocaleTag(localeArray[autoDetectIndex]), rawTag)) {
                    matchIndex = autoDetectIndex;
                }
                // The dialog's listener receives both the locale array and the raw tags so it can
                // act on the chosen index; cancel only closes the dialog.
                CrashReporter2.createThemeContext(context).setTitle(title).setSingleChoiceItems(languageNames, matchIndex, new LanguageSelectListener(self, context, localeArray, languageTags)).setNegativeButton(android.R.string.cancel, null).show();
                return Unit.INSTANCE;
            }
            case 15:
            {
                ((PrefsMenuAction) target).invoke((Context) arg);
                return Unit.INSTANCE;
            }
            case 16:
            {
                Function0 sourceProvider = (Function0) target;
                CoordinatesNode coordinates = (CoordinatesNode) arg;
                // A rectangle from the provider takes precedence. Otherwise the result is a
                // rectangle at offset 0 with the node's unpacked size, or null when the node is
                // detached.
                if (sourceProvider != null) {
                    FloatRect rect = (FloatRect) sourceProvider.invoke();
                    if (rect != null) {
                        return rect;
                    }
                }
                if (!coordinates.getNodeState().isAttached) {
                    coordinates = null;
                }
                Object result = null;
                if (coordinates != null) {
                    result = ViewFinder3.create(0L, PackedSizeUtils.unpackSize(coordinates.packedSize));
                }
                return result;
            }
            case 17:
            {
                EventSink2 self = (EventSink2) target;
                androidx.compose.foundation.interaction.FocusInteraction event = (androidx.compose.foundation.interaction.FocusInteraction) arg;
                self.handler.invoke(event);
                return Unit.INSTANCE;
            }
            case 18:
            {
                androidx.work.impl.WorkManagerImpl self = (androidx.work.impl.WorkManagerImpl) target;
                UUID id = (UUID) arg;
                WorkDatabase db = self.getWorkDatabase();
                // The task for this work id is run through the database's 鸅 call first, and only
                // then is rescheduling run with the host's context, database and settings.
                TaskRunnable task = new TaskRunnable(self, id, (byte) 6);
                db.runInTransaction(task); // (the Kotlin block wrapped as a Runnable)
                androidx.work.impl.Schedulers.schedule(self.getConfiguration(), db, self.getSchedulers());
                return Unit.INSTANCE;
            }
            case 19:
            {
                SlotTableHolder self = (SlotTableHolder) target;
                Object token = arg;
                ComposerInfo composer = self.composer;
                GroupTable localTable = composer.table;
                // The first pass finds where the token sits. It checks each group's node slot and
                // then its data slots, and the first match ends the whole scan.
                TableIterator slots = localTable.newIterator();
                ObjectLocation entry = null;
                // Find the group node or data slot holding the token, directly or through a ProviderHolder.
                try {
                    scan:
                    for (int start = 0; start < localTable.size; start++) {
                        if (slots.isNodeAt(start)) {
                            Object node = slots.nodeAt(start);
                            // Matches the token itself or a ProviderHolder whose provider is the
                            // token. A node match records no data offset.
                            if (node == token || ((node instanceof ProviderHolder ? (ProviderHolder) node : null) != null ? ((ProviderHolder) node).provider : null) == token) {
                                entry = new ObjectLocation(start, null);
                                break;
                            }
                        }
                        int[] slots2 = slots.layout;
                        int k = GroupMath.dataAnchor(slots2, start);
                        int endGroup = start + 1;
                        // The slot count of a group is the next group's data anchor, or the
                        // table's total slot count for the last group, minus this group's anchor.
                        // For example, anchor 10 and a next anchor of 13 give 3 data slots.
                        int total = (endGroup < slots.groupCount ? slots2[endGroup * 5 + 4] : slots.slotCount) - k;
                        for (int s = 0; s < total; s++) {
                            Object nodeCandidate = slots.dataAt(start, s);
                            if (nodeCandidate == token || ((nodeCandidate instanceof ProviderHolder ? (ProviderHolder) nodeCandidate : null) != null ? ((ProviderHolder) nodeCandidate).provider : null) == token) {
                                entry = new ObjectLocation(start, s);
                                break scan;
                            }
                        }
                    }
                } finally {
                    // The iterator is closed even when the scan throws.
                    slots.close();
                }
                List groups;
                if (entry != null) {
                    TableIterator reader = localTable.newIterator();
                    ArrayList collected;
                    try {
                        // A second iterator collects the groups that lead to the found location,
                        // and the composer's children are appended to them; a token that is not
                        // found gives the empty list.
                        collected = SlotTableGroups.collectSlotTableGroupsOf(reader, entry.group, entry.dataOffset);
                    } finally {
                        reader.close();
                    }
                    groups = ListUtils.buildList(collected, (Iterable) composer.getChildren());
                } else {
                    groups = kotlin.collections.EmptyList.INSTANCE;
                }
                return new ListWithFlag(groups, composer.flag);
            }
            case 20:
            {
                PixelMapper size = (PixelMapper) target;
                // Converts the extent supplied by the block into pixels, passes it through the
                // range check and wraps it as a LongValue.
                return new LongValue(RangeChecks.checkedValue(size.toPixels((Extent) ((Function0) arg).invoke())));
            }
            case 21:
            {
                ChannelSource self = (ChannelSource) target;
                ChannelMessage streamMessage = (ChannelMessage) arg;
                self.listener.invoke(streamMessage);
                return Unit.INSTANCE;
            }
            case 22:
            {
                ListenerHolder holder = (ListenerHolder) target;
                LocalConsumerNode node = (LocalConsumerNode) arg;
                // Reads the default composition local through the consumer node into the holder.
                holder.value = CompositionLocalReader.readCompositionLocal(node, CompositionLocals.DEFAULT);
                return Unit.INSTANCE;
            }
            case 23:
            {
                ListenerHolder holder = (ListenerHolder) target;
                Snapshotter reader = (Snapshotter) arg;
                holder.value = reader.takeSnapshot();
                return Unit.INSTANCE;
            }
            case 24:
            {
                ListenerHolder holder = (ListenerHolder) target;
                androidx.compose.runtime.Composer h = (androidx.compose.runtime.Composer) arg;
                // Same read as the focus-node case, through a composition host instead.
                holder.value = CompositionLocalReader.readCompositionLocal(h, CompositionLocals.DEFAULT);
                return Unit.INSTANCE;
            }
            case 25:
            {
                NodeRegistry self = (NodeRegistry) target;
                DiffResult p = (DiffResult) arg;
                self.attach(p);
                return Unit.INSTANCE;
            }
            case 26:
            {
                ScopeHolder coroutineScope = (ScopeHolder) target;
                ActionSource pointerAction = (ActionSource) arg;
                CoroutineLauncher.launch(coroutineScope.coroutineScope, null, 0, new SuspendingAction(pointerAction, null, (byte) 18), 3);
                return Unit.INSTANCE;
            }
            case 27:
            {
                kotlinx.serialization.descriptors.SerialDescriptor self = (kotlinx.serialization.descriptors.SerialDescriptor) target;
                kotlinx.serialization.json.Json descriptor = (kotlinx.serialization.json.Json) arg;
                // Maps every alternative name to the index of the element that declares it.
                // Insertion order is kept, so iteration follows element order.
                Map indices = new LinkedHashMap<>();
                // The action is applied before any element is read.
                kotlinx.serialization.json.internal.JsonNamesMapKt.namingStrategy(self, descriptor);
                int count = self.getElementsCount();
                for (int i = 0; i < count; i++) {
                    Iterable annotations = (Iterable) self.getElementAnnotations(i);
                    ArrayList filtered = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof kotlinx.serialization.json.JsonNames) {
                            filtered.add(annotation);
                        }
                    }
                    // An element's alias is used only when it has exactly one ntcCallback
                    // annotation; zero or several are ignored.
                    kotlinx.serialization.json.JsonNames alias = (kotlinx.serialization.json.JsonNames) (filtered.size() == 1 ? filtered.get(0) : null);
                    if (alias != null) {
                        String[] names = alias.names();
                        if (names != null) {
                            for (String name : names) {
                                // The error text calls the element an "enum value" when the
                                // descriptor's kind tag matches SharedInstances.SECOND, and a
                                // "property" otherwise.
                                String kindString = self.getKind() == kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE ? "enum value" : "property";
                                // A name already claimed, by another element or earlier in the
                                // same list, throws with both element names; otherwise it maps to
                                // this element's index.
                                if (indices.containsKey(name)) {
                                    throw new kotlinx.serialization.json.internal.JsonException("The suggested name '" + name + "' for " + kindString + " " + self.getElementName(i) + " is already one of the names for " + kindString + " " + self.getElementName(((Number) kotlin.collections.MapsKt.getValue(indices, name)).intValue()) + " in " + self);
                                }
                                indices.put(name, i);
                            }
                        }
                    }
                }
                // With no aliases at all, the shared empty map is returned instead of the new map.
                return indices.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : indices;
            }
            case 28:
            {
                NodeOwner chain = (NodeOwner) target;
                ListenerHolder lastCanvas = (ListenerHolder) arg;
                DiffHost h = chain.host;
                // Bit 8 of the head's aggregate mask shows whether any node carries that kind, so
                // the whole walk is skipped when none does.
                if ((((DiffResult) h.head).aggregateMask & 8) != 0) {
                    for (DiffResult nodeRef = (HeadNode) h.child; nodeRef != null; nodeRef = nodeRef.next) {
                        if ((nodeRef.kindMask & 8) != 0) {
                            DiffResult head = nodeRef;
                            ObjectVector stack = null;
                            // Walk the matching nodes depth-first, using the stack for branches with several children.
                            while (head != null) {
                                if (head instanceof SemanticsModifierRole) {
                                    SemanticsModifierRole drawer = (SemanticsModifierRole) head;
                                    // A semantics node that needs a layer starts a new FlagState, which
                                    // takes the properties of it and of later nodes. An update
                                    // request marks whatever state is current, which may be one
                                    // started by an earlier node. A semantics node's children are not
                                    // walked here.
                                    if (drawer.needsLayer()) {
                                        FlagState state = new FlagState();
                                        lastCanvas.value = state;
                                        state.layer = true;
                                    }
                                    if (drawer.needsUpdate()) {
                                        ((FlagState) lastCanvas.value).update = true;
                                    }
                                    drawer.drawToCanvas((SemanticsPropertySink) lastCanvas.value);
                                } else if ((head.kindMask & 8) != 0 && head instanceof DelegatingNodeBase) {
                                    DiffResult child = ((DelegatingNodeBase) head).firstChild;
                                    int depth = 0;
                                    // When a delegating node has exactly one child with bit 8, the walk
                                    // moves to that child directly without using the stack. With
                                    // two or more, the first child and every later one are pushed,
                                    // and head is cleared.
                                    for (; child != null; child = child.sibling) {
                                        if ((child.kindMask & 8) != 0) {
                                            if (++depth == 1) {
                                                head = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new ObjectVector(new DiffResult[16]);
                                                }
                                                if (head != null) {
                                                    stack.add(head);
                                                    head = null;
                                                }
                                                stack.add(child);
                                            }
                                        }
                                    }
                                    if (depth == 1) {
                                        continue;
                                    }
                                }
                                // The next node is taken from the stack; a delegating node with no
                                // matching children also ends up here.
                                head = NodeReducer.reduce(stack);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
            {
                ConfigStore2 self = (ConfigStore2) target;
                Binding state = (Binding) arg;
                // Pairs the store with the shared empty map and the given binding.
                return new ProducerResult(self, kotlin.collections.MapsKt.emptyMap(), state);
            }
        }
    }
}
