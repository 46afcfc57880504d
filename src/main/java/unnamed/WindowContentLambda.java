/*
 * Composable bodies for AiDailySummaryWnd, chosen by type. Type 0 reads a dimension resource and
 * the theme's small shape and passes them to PagerUtils.create, along with a nested type 1
 * instance wrapped as composable content. Type 1 emits a box layout node showing a modal sheet of
 * items, closed through a remembered window action. When showExtra is set, it adds a block showing
 * the view model's duration with three more remembered actions. Each type skips its whole group
 * when the composer allows it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;

import java.util.List;

public final class WindowContentLambda implements BinaryInvoker {
    public final byte type;
    public final List items;
    public final AiDailySummaryWnd window;
    public final boolean showExtra;

    public WindowContentLambda(List items, AiDailySummaryWnd window, boolean showExtra, byte type) {
        this.type = type;
        this.items = items;
        this.window = window;
        this.showExtra = showExtra;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte t = this.type;
        UnitValue unit = UnitValue.INSTANCE;
        boolean showExtra = this.showExtra;
        AiDailySummaryWnd window = this.window;
        switch (t) {
            case 0: {
                UiComposer composerValue = (UiComposer) composer;
                int changedValue = ((Integer) changed).intValue();
                int defaultFlags = AiDailySummaryWnd.NO_FLAGS;
                // The first argument is true unless the low two bits of changed are 2; when
                // shouldExecute refuses, the group is skipped and nothing is emitted.
                if (composerValue.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    ColorValue colorSpec = ColorTokens.INSTANCE;
                    int resId = 2131165276;
                    float dimenPx = DimenResources.dimensionResource(resId, composerValue);
                    // The nested instance carries the same items, window and flag, so the type 1
                    // body sees exactly what this caller was given.
                    WindowContentLambda content = new WindowContentLambda(items, window, showExtra, (byte) 1);
                    PagerUtils.create(null, null, ((Values) composerValue.consume(ThemeLocals.LocalValues)).shapes.small, 0L, dimenPx,
                            LambdaFactory.createComposable(959986456, true, content, composerValue), composerValue, 12582912, 91);
                } else {
                    composerValue.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composerValue = (UiComposer) composer;
                int changedValue = ((Integer) changed).intValue();
                int defaultFlags = AiDailySummaryWnd.NO_FLAGS;
                if (composerValue.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    LayoutPolicy measurePolicy = BoxLayouts.create(ArrangeUtils.defaultArrangement, LayoutMarker.topStart, composerValue, 0);
                    int hash = Long.hashCode(composerValue.compositeKeyHash);
                    LocalValueMap localMap = composerValue.currentCompositionLocalMap();
                    ModifierChain modifier = ModifierUtils.rememberStableModifier(composerValue, EmptyModifier.INSTANCE);
                    ComposeDebug.tracer.getClass();
                    composerValue.startDefaults();
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused and the setters below update it.
                    if (composerValue.inserting) {
                        composerValue.createNode(NodeChain.FACTORY);
                    } else {
                        composerValue.useNode();
                    }
                    // Node properties are set after the node is created or reused, and
                    // endGroup(true) at the end closes the node.
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, composerValue, measurePolicy);
                    NodeUpdater.set(NodeSetters.setLocalMap, composerValue, localMap);
                    Integer hashBoxed = Integer.valueOf(hash);
                    NodeUpdater.set(NodeSetters.setKeyHash, composerValue, hashBoxed);
                    NodeUpdater.sendEmptyState(composerValue);
                    NodeUpdater.set(NodeSetters.setModifier, composerValue, modifier);
                    boolean changed1 = composerValue.changed(window);
                    Object rememberedValue = composerValue.rememberedValue();
                    LayoutMarker empty = ComposerEmpty.EMPTY;
                    // The close action is rebuilt only when window differs from the last
                    // composition or the slot is still empty, so the sheet keeps the same callback
                    // object while the window stays the same.
                    if (changed1 || rememberedValue == empty) {
                        rememberedValue = new AiSummaryAction(window, (byte) 8);
                        composerValue.updateRemembered(rememberedValue);
                    }
                    ActionCallback onClose = (ActionCallback) rememberedValue;
                    int modalFlags = 6;
                    int modalMask = 48;
                    int modalExtra = 2034;
                    ViewModelLookup.modalSheet(ProtoWireUtils.defaultConfig, null, items, onClose, null, null, null, null, null, 0.0f, composerValue, modalFlags, modalMask, modalExtra);
                    // The two branches open groups with different keys, so toggling showExtra
                    // replaces the extra block instead of reusing its remembered slots.
                    if (showExtra) {
                        composerValue.startGroup(-954135749);
                        long durationValue = window.getViewModel().repository.getDuration();
                        boolean changed2 = composerValue.changed(window);
                        // Each rememberedValue call reads the next slot, so the three actions
                        // (kinds 9, 10 and 11) must be remembered in this order for each to find
                        // its own slot.
                        Object rememberedValue2 = composerValue.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new AiSummaryAction(window, (byte) 9);
                            composerValue.updateRemembered(rememberedValue2);
                        }
                        ActionCallback onClose2 = (ActionCallback) rememberedValue2;
                        boolean changed3 = composerValue.changed(window);
                        Object rememberedValue3 = composerValue.rememberedValue();
                        if (changed3 || rememberedValue3 == empty) {
                            rememberedValue3 = new AiSummaryAction(window, (byte) 10);
                            composerValue.updateRemembered(rememberedValue3);
                        }
                        ActionCallback onClear = (ActionCallback) rememberedValue3;
                        boolean changed4 = composerValue.changed(window);
                        Object rememberedValue4 = composerValue.rememberedValue();
                        if (changed4 || rememberedValue4 == empty) {
                            rememberedValue4 = new AiSummaryAction(window, (byte) 11);
                            composerValue.updateRemembered(rememberedValue4);
                        }
                        ActionCallback onRefresh = (ActionCallback) rememberedValue4;
                        ContinuationUtils.show(durationValue, onClose2, onClear, onRefresh, null, composerValue, 0);
                        composerValue.endGroup(false);
                    } else {
                        composerValue.startGroup(-952747104);
                        composerValue.endGroup(false);
                    }
                    composerValue.endGroup(true);
                } else {
                    composerValue.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
