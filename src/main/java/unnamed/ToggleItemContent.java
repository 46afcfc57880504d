/*
 * Composable lambda with two bodies chosen by switchId; the captured objects mean different things
 * in each body. Body 0 composes one keyed list item: it registers a disposable effect, records the
 * item's key in the holder's map, and calls the captured content with a remembered ItemAction. Any
 * other id builds a step for a toggle tab. It resolves a cached slot for the item key and derives
 * a toggle value from the entry or a local boolean. It then remembers selection and pointer state,
 * pushes current inputs into a remembered SharedElementStateHolder, and appends an element for it to the
 * incoming chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ToggleItemContent extends LambdaBase implements ActionCallback {
    public final byte switchId;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public ToggleItemContent(Object captured0, Object captured1, Object captured2, Object captured3, byte switchId) {
        // Arity 3: invoke receives the scope or chain, the Composer, and the changed flags.
        super(3);
        this.switchId = switchId;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.switchId) {
            case 0: {
                ItemScope itemScope = (ItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = ((Number) arg3).intValue();
                SnapshotStateList list = (SnapshotStateList) this.captured1;
                ItemHolder itemHolder = (ItemHolder) this.captured2;
                Object key = this.captured0;
                // When the caller gave no stability bits for itemScope, it is compared here: 4
                // marks it changed, 2 unchanged.
                if (($changed & 6) == 0) {
                    $changed |= (($changed & 8) == 0 ? $composer.changed(itemScope) : $composer.changedInstance(itemScope)) ? 4 : 2;
                }
                // When shouldExecute returns false, the group is skipped to its end and earlier
                // output is kept.
                if ($composer.shouldExecute(($changed & 19) != 18, $changed & 1)) {
                    // The effect object is rebuilt whenever the list, key or holder changes, so it
                    // always captures the current ones.
                    boolean z = $composer.changed(list) | $composer.changedInstance(key) | $composer.changedInstance(itemHolder);
                    Object rememberedValue = $composer.rememberedValue();
                    if (z || rememberedValue == ComposerCompanion.Empty) {
                        rememberedValue = new LayoutLambda2(list, key, itemHolder, (byte) 0);
                        $composer.updateRememberedValue(rememberedValue);
                    }
                    // itemScope and key are passed as the effect's keys.
                    SaveableFactory.DisposableEffect(itemScope, key, (EffectCallback) rememberedValue, $composer);
                    // Written on every composition, so the map holds the item's latest scope key.
                    itemHolder.localMap.put(key, ((KeyedItemScope) itemScope).key);
                    // ItemAction is created once and kept, even if itemScope later changes,
                    // because this remember has no keys.
                    Object rememberedValue2 = $composer.rememberedValue();
                    if (rememberedValue2 == ComposerCompanion.Empty) {
                        rememberedValue2 = new ItemAction(itemScope);
                        $composer.updateRememberedValue(rememberedValue2);
                    }
                    ((ComposableContent) this.captured3).invoke(((ItemAction) rememberedValue2), key, $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Modifier chainableStep = (Modifier) arg1;
                Composer $composer = (Composer) arg2;
                ((Number) arg3).intValue();
                ToggleSelector toggleSelector = ToggleSelector.INSTANCE;
                ToggleEntry toggleEntry = (ToggleEntry) this.captured1;
                // Group keys are fixed numbers that keep each branch's remembered values apart;
                // changing or reordering the groups would mismatch them.
                $composer.startGroup(-1539505585);
                ToggleItemModel toggleItemModel = (ToggleItemModel) this.captured0;
                String itemKey = toggleItemModel.key;
                $composer.startGroupKeyed(-1996110647, itemKey);
                ToggleGroup toggleGroup = (ToggleGroup) this.captured2;
                Object rememberedValue3 = $composer.rememberedValue();
                // The slot is resolved from the group's cache by itemKey once and then reused. A
                // missing slot is created and stored, so items with the same key in one group
                // share a slot.
                if (rememberedValue3 == ComposerCompanion.Empty) {
                    ToggleCache cache = toggleGroup.cache;
                    Object tabSlot = cache.get(itemKey);
                    if (tabSlot == null) {
                        tabSlot = new ToggleSlot(itemKey, toggleGroup);
                        cache.put(itemKey, tabSlot);
                    }
                    rememberedValue3 = (ToggleSlot) tabSlot;
                    $composer.updateRememberedValue(rememberedValue3);
                }
                ToggleSlot slot = (ToggleSlot) rememberedValue3;
                $composer.startGroupKeyed(-1996106866, toggleEntry);
                ToggleEntry value;
                // With an entry, the toggle follows that entry's values; without one, a local
                // ToggleBool is used.
                if (toggleEntry != null) {
                    $composer.startGroup(-1749734647);
                    String entryKey = itemKey.toString();
                    boolean z = $composer.changed(toggleEntry);
                    Object rememberedValue4 = $composer.rememberedValue();
                    // The initial value is recomputed whenever the entry object changes, and a
                    // fixed entry always reads initialValue afresh.
                    if (z || rememberedValue4 == ComposerCompanion.Empty) {
                        rememberedValue4 = toggleEntry.initialValue();
                        $composer.updateRememberedValue(rememberedValue4);
                    }
                    Object currentValue = rememberedValue4;
                    if (toggleEntry.isFixed()) {
                        currentValue = toggleEntry.initialValue();
                    }
                    $composer.startGroup(1498260051);
                    // Both the initial and the live value are mapped to Boolean by ToggleSelector
                    // before rememberToggle.
                    Boolean bool = (Boolean) toggleSelector.invoke(currentValue);
                    $composer.endGroup(false);
                    Object obj2 = ((MutableValueState) toggleEntry.valueState).getValue();
                    $composer.startGroup(1498260051);
                    Boolean bool2 = (Boolean) toggleSelector.invoke(obj2);
                    $composer.endGroup(false);
                    value = TimeSource.rememberToggle(toggleEntry, bool, bool2, entryKey, $composer, 0);
                    // Only non-fixed entries take an override, and a null override is passed on as
                    // null.
                    if (!toggleEntry.isFixed()) {
                        $composer.startGroup(782386797);
                        Object overrideValue = ((MutableValueState) toggleEntry.overrideState).getValue();
                        Boolean bool3;
                        if (overrideValue == null) {
                            $composer.startGroup(782437481);
                            $composer.endGroup(false);
                            bool3 = null;
                        } else {
                            $composer.startGroup(782437482);
                            $composer.startGroup(1498260051);
                            bool3 = (Boolean) toggleSelector.invoke(overrideValue);
                            $composer.endGroup(false);
                            $composer.endGroup(false);
                        }
                        value.setOverride(bool3);
                        $composer.endGroup(false);
                    } else {
                        $composer.startGroup(782538635);
                        $composer.endGroup(false);
                    }
                    $composer.endGroup(false);
                } else {
                    $composer.startGroup(-1749482679);
                    CommonUtils.checkFunctionArity(1, (Object) toggleSelector);
                    // The selector is applied to Unit to get the target value.
                    Boolean bool4 = (Boolean) toggleSelector.invoke(Unit.INSTANCE);
                    boolean initial = bool4;
                    Object rememberedValuePlaceholder = $composer.rememberedValue();
                    // The inversion happens only when the ToggleBool is first created; later
                    // compositions keep the start state first chosen.
                    if (rememberedValuePlaceholder == ComposerCompanion.Empty) {
                        // A slot that already holds entries starts from the opposite state
                        if (!slot.getEntries().isEmpty()) {
                            initial = !initial;
                        }
                        rememberedValuePlaceholder = new ToggleBool(initial);
                        $composer.updateRememberedValue(rememberedValuePlaceholder);
                    }
                    ToggleBool toggleBool = (ToggleBool) rememberedValuePlaceholder;
                    ((MutableValueState) toggleBool.value).setValue(bool4);
                    value = TimeSource.rememberToggleState(toggleBool, null, $composer, 0, 2);
                    $composer.endGroup(false);
                }
                $composer.startGroupKeyed(-1996043323, toggleGroup.getStateStore());
                // Selection is remembered inside a group keyed by the group's state store, so a
                // new store starts it afresh.
                ToggleValue selection = TimeSource.rememberSelection(value, DeviceFeatures2.ninthPair, null, $composer, 0, 2);
                $composer.endGroup(false);
                boolean changed = $composer.changed(value);
                Object rememberedPointer = $composer.rememberedValue();
                // BoundsAnimationState is rebuilt whenever the toggle value changes.
                if (changed || rememberedPointer == ComposerCompanion.Empty) {
                    rememberedPointer = new BoundsAnimationState(toggleGroup, value, selection, slot.fallback);
                    $composer.updateRememberedValue(rememberedPointer);
                }
                BoundsAnimationState effectTab = (BoundsAnimationState) rememberedPointer;
                // A changed selection replaces the stored one, clears the pending value and sets
                // the spring spec. An equal selection leaves all three as they are.
                if (!DebugLog.valuesEqual((ToggleValue) ((MutableValueState) effectTab.valueState).getValue(), selection)) {
                    ((MutableValueState) effectTab.valueState).setValue(selection);
                    ((MutableValueState) effectTab.pendingState).setValue(null);
                    effectTab.spec = AnimationSpecs.SPRING_SPEC;
                }
                ((MutableValueState) effectTab.statusState).setValue(HttpDateParser.DEFAULT);
                $composer.endGroup(false);
                ContextHandle contextHandle = (ContextHandle) this.captured3;
                Object rememberedTab = $composer.rememberedValue();
                // SharedElementStateHolder is created once, from the first slot, pointer state, context and
                // model. The writes below refresh its states on every composition so it tracks the
                // latest of each.
                if (rememberedTab == ComposerCompanion.Empty) {
                    rememberedTab = new SharedElementStateHolder(slot, effectTab, contextHandle, toggleItemModel);
                    $composer.updateRememberedValue(rememberedTab);
                }
                SharedElementStateHolder tabState = (SharedElementStateHolder) rememberedTab;
                ((MutableValueState) toggleItemModel.tabSlot).setValue(tabState);
                ((MutableValueState) tabState.itemsState).setValue(slot);
                ((MutableValueState) tabState.enabledState).setValue(Boolean.FALSE);
                ((MutableValueState) tabState.backStackState).setValue(effectTab);
                ((MutableValueState) tabState.iconState).setValue(IconSets.EMPTY);
                ((MutableValueState) tabState.contentState).setValue(contextHandle);
                AnimatedFloat progress = tabState.progress;
                // A moving progress is stopped here, and each time that happens the owner's
                // counter is bumped by one, for example from 3 to 4.
                if (progress.getVelocity() != 0.0f) {
                    progress.setVelocity(0.0f);
                    StateStore counter = tabState.getItems().owner.counter;
                    counter.setValue(counter.getValue() + 1);
                }
                ((MutableValueState) tabState.visible).setValue(Boolean.TRUE);
                ((MutableValueState) tabState.graphState).setValue(toggleItemModel);
                $composer.endGroup(false);
                // The returned chain is the incoming one with a SharedBoundsNodeElement for this
                // tab appended.
                chainableStep = chainableStep.then(new SharedBoundsNodeElement(tabState));
                $composer.endGroup(false);
                return chainableStep;
            }
        }
    }
}
