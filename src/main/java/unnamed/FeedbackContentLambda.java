/*
 * Renders one of two UI trees through a single two-argument invoke, picked by caseId, which each
 * constructor fixes. Case 0 builds a feedback form: three selectable type rows bound to
 * feedbackType, a checkbox block shown only while ISSUE is chosen, a text field shown only for
 * OTHER, and a full-width button. Its callback captures every holder plus the submit action. The
 * other case draws a clickable outer box around an inner box keyed by thirdToggle, then calls
 * stateCallback to fill it. Both paths cache values in remembered slots checked against the EMPTY
 * sentinel and close every opened group in reverse order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;
public final class FeedbackContentLambda implements BinaryInvoker {
    /**
     * Chooses the branch in invoke: 0 draws the feedback form and any other value takes the
     * boxed-content path. Only the constructors set it.
     */
    public final byte caseId;
    /**
     * Holds the submit ActionCallback in case 0 and the ContentHolder handed to the content lambda
     * in case 1. invoke casts it differently per branch, so a mismatched type fails with
     * ClassCastException.
     */
    public final Object contextHolder;
    /**
     * Selected feedback type in case 0, read through getValue and compared to HELPFUL, ISSUE and
     * OTHER. In case 1 it is only captured by the click handler.
     */
    public final MutableState feedbackType;
    /**
     * In case 0 this drives the second checkbox of the ISSUE block. In case 1 it is a change key
     * and a captured value for the inner box's position handler.
     */
    public final ValueSource firstToggle;
    /**
     * In case 0 this drives the first checkbox of the ISSUE block. In case 1 it is the partner of
     * firstToggle in the position handler.
     */
    public final ValueSource secondToggle;
    /**
     * In case 0 this is the String holder behind the OTHER description field. In case 1 it is the
     * content lambda invoked inside the inner box.
     */
    public final Object stateCallback;
    /**
     * In case 0 this drives the third checkbox. In case 1 its Number value, read with intValue,
     * keys the group around the inner box.
     */
    public final ValueSource thirdToggle;

    // Case 0: feedback form with type options, issue details, text input and submit action.
    public FeedbackContentLambda(MutableState repeatedQueueEntry, MutableState isVisible, MutableState isVisible2, MutableState isVisible3, ActionCallback sendFeedback, MutableState handleFlitTag) {
        this.caseId = 0;
        this.feedbackType = repeatedQueueEntry;
        this.firstToggle = isVisible;
        this.secondToggle = isVisible2;
        this.thirdToggle = isVisible3;
        this.contextHolder = sendFeedback;
        this.stateCallback = handleFlitTag;
    }

    // Case 1: nested boxes around the given content, keyed by the third value.
    public FeedbackContentLambda(MutableState contentBuilder, ValueHolder4 linkContents, ValueHolder4 isValue, ValueSource descriptionValue, ComposableContent navigationValue, ContentHolder trackingValue) {
        this.caseId = 1;
        this.feedbackType = contentBuilder;
        this.firstToggle = linkContents;
        this.secondToggle = isValue;
        this.thirdToggle = descriptionValue;
        this.stateCallback = navigationValue;
        this.contextHolder = trackingValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                MutableState protoBuilder = this.feedbackType;
                MutableState updateParams = (MutableState) this.firstToggle;
                MutableState customResponse = (MutableState) this.secondToggle;
                MutableState endStreamResponse = (MutableState) this.thirdToggle;
                ActionCallback update = (ActionCallback) this.contextHolder;
                MutableState handleStatusResponse = (MutableState) this.stateCallback;
                Composer composer = (Composer) obj;
                // Bit 0 of the flags, plus whether the low two bits differ from 2, go to
                // shouldExecute. For flags 2, (2 & 3) != 2 is false, so the call receives (0,
                // false). If it returns false, skipToGroupEnd runs instead of the whole body.
                int intValue2 = ((Integer) obj2).intValue();
                if (!composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // EMPTY is what rememberedValue yields for a slot never written. Every cached
                    // value below is rebuilt when this sentinel comes back or when its key holder
                    // reports a change.
                    AlignmentKind alignmentKind = ComposerSentinels.EMPTY;
                    // Outer column modifier: scaled by 1.0 and styled with a value read from the
                    // composer.
                    Modifier paddingWithDefaults = ContentBatchHelper.applyStyle(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), ContentBatchHelper.readMessage(composer));
                    VerticalAlign verticalAlign = AlignmentKind.VERTICAL_START;
                    ColumnArrangeSpec arrangeSpec = ArrangeUtils.defaultVertical;
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(arrangeSpec, verticalAlign, composer, 0);
                    // The long composite key is folded to an int with Long.hashCode. It is read
                    // again right before every node below, at that node's own point in the
                    // composition.
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
                    // The modifier is passed through rememberStableModifier before it is sent to
                    // the node, and every later node does the same.
                    Modifier cachedModifier = ComposeUtils.rememberStableModifier(composer, paddingWithDefaults);
                    MultiLambda setMeasurePolicy = PolicyUtils.SET_MEASURE_POLICY;
                    ComposeDebug.DEBUG.getClass();
                    // Each node opens a reusable group, then creates a new node while inserting or
                    // reuses the existing one otherwise. Every such opening needs a matching
                    // endGroup(true) further down.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeChain.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    // For every node, the policy, resolved locals, composite key and modifier are
                    // sent in this same order. Later nodes send the key through
                    // BitUtils.updateCompositeKey instead of the explicit Integer step.
                    ChannelUtils.sendIfChanged(setMeasurePolicy, composer, columnPolicy);
                    ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap);
                    Integer valueOf = Integer.valueOf(keyHash);
                    MultiLambda setCompositeKeyHash = PolicyUtils.SET_COMPOSITE_KEY;
                    ChannelUtils.sendIfChanged(setCompositeKeyHash, composer, valueOf);
                    ChannelUtils.sendEmptyState(composer);
                    MultiLambda setModifier = PolicyUtils.SET_MODIFIER;
                    ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier);
                    Modifier paddingWithDefaults2 = ModifierExtensions.scaleSize(Modifier.Companion, 1.0f);
                    // z marks the HELPFUL row as selected. The same comparison also feeds the card
                    // and the label color, so all three follow the holder together.
                    boolean z = ((FeedbackType) protoBuilder.getValue()) == FeedbackType.HELPFUL;
                    ToggleColors toggleColors = new ToggleColors(3);
                    // rememberedValue takes no key, so slots are matched by call order. This row's
                    // callback is rebuilt only when feedbackType itself changes or the slot is
                    // still empty. Its tag 12 differs from the ISSUE row's 7 and the OTHER row's
                    // 11.
                    boolean changed = composer.changed(protoBuilder);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == alignmentKind) {
                        rememberedValue = new ActionCallable(protoBuilder, (byte) 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    RowArrangeSpec rowArrangeSpec = ArrangeUtils.converterThree;
                    HorizontalAlign horizontalAlign = AlignmentKind.HORIZONTAL_CENTER;
                    // rowPolicy and rowArrangeSpec are reused by the ISSUE row, and the same
                    // arrangement and alignment serve every later row.
                    RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(rowArrangeSpec, horizontalAlign, composer, 48);
                    int keyHash2 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap2 = composer.currentCompositionLocalMap();
                    // The switch modifier combines the selected flag, toggle colors and the cached
                    // callback, is wrapped by paddingHorizontalVertical, and is then remembered
                    // for this node.
                    Modifier cachedModifier2 = ComposeUtils.rememberStableModifier(composer, PaddingUtils.paddingHorizontalVertical(SwitchComposables.switchControl(paddingWithDefaults2, z, toggleColors, (CloseBlock) rememberedValue, 10), 0.0f, 8.0f, 1));
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeChain.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy);
                    ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap2);
                    BitUtils.updateCompositeKey(keyHash2, composer, setCompositeKeyHash, composer);
                    ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier2);
                    // Card, spacer and label make up the row. The label is ACCENT while this type
                    // is selected and MUTED otherwise.
                    ComposeUiUtils.drawUsageCard(((FeedbackType) protoBuilder.getValue()) == FeedbackType.HELPFUL, null, false, null, composer, 48);
                    HighFlagState.spacer(composer, ModifierExtensions.paddingHorizontalSymmetric(Modifier.Companion, 10.0f));
                    TextComposable.text(DebugLog.stringResource(2131886448, composer), null, 0L, 0L, ((FeedbackType) protoBuilder.getValue()) == FeedbackType.HELPFUL ? ThemeColor.ACCENT : ThemeColor.MUTED, 0L, null, 0L, 0, false, 0, 0, CertificatePins.getSchedulerHandle(composer).bodyFont, composer, 0, 0, 131006);
                    // Closes the HELPFUL row node, so the next row opens as a sibling inside the
                    // outer column.
                    composer.endGroup(true);
                    Modifier paddingWithDefaults3 = ModifierExtensions.scaleSize(Modifier.Companion, 1.0f);
                    // Same row pattern for ISSUE, with its own slot and tag 7, so no row shares a
                    // cached callback with another.
                    boolean z2 = ((FeedbackType) protoBuilder.getValue()) == FeedbackType.ISSUE;
                    ToggleColors toggleColors2 = new ToggleColors(3);
                    boolean changed2 = composer.changed(protoBuilder);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == alignmentKind) {
                        rememberedValue2 = new ActionCallable(protoBuilder, (byte) 7);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    RowMeasurePolicy rowPolicy2 = RowPolicies.rowPolicy(rowArrangeSpec, horizontalAlign, composer, 48);
                    int keyHash3 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap3 = composer.currentCompositionLocalMap();
                    Modifier cachedModifier3 = ComposeUtils.rememberStableModifier(composer, PaddingUtils.paddingHorizontalVertical(SwitchComposables.switchControl(paddingWithDefaults3, z2, toggleColors2, (CloseBlock) rememberedValue2, 10), 0.0f, 8.0f, 1));
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeChain.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy2);
                    ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap3);
                    BitUtils.updateCompositeKey(keyHash3, composer, setCompositeKeyHash, composer);
                    ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier3);
                    // The card and label read getValue again rather than reusing z2, and they give
                    // the same result within one pass.
                    ComposeUiUtils.drawUsageCard(((FeedbackType) protoBuilder.getValue()) == FeedbackType.ISSUE, null, false, null, composer, 48);
                    HighFlagState.spacer(composer, ModifierExtensions.paddingHorizontalSymmetric(Modifier.Companion, 10.0f));
                    TextComposable.text(DebugLog.stringResource(2131886449, composer), null, 0L, 0L, ((FeedbackType) protoBuilder.getValue()) == FeedbackType.ISSUE ? ThemeColor.ACCENT : ThemeColor.MUTED, 0L, null, 0L, 0, false, 0, 0, CertificatePins.getSchedulerHandle(composer).bodyFont, composer, 0, 0, 131006);
                    composer.endGroup(true);
                    // The details block exists only while ISSUE is selected. Each branch opens a
                    // replaceable group with its own key, so the slots used inside the block are
                    // tied to that group.
                    if (((FeedbackType) protoBuilder.getValue()) == FeedbackType.ISSUE) {
                        composer.startReplaceableGroup(956500278);
                        // The detail column uses the same vertical arrangement and alignment as
                        // the outer column.
                        Modifier paddingWithDefaults4 = PaddingUtils.paddingWithDefaults(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), 32.0f, 0.0f, 0.0f, 4.0f, 6);
                        ColumnMeasurePolicy columnPolicy2 = ColumnPolicies.columnPolicy(arrangeSpec, verticalAlign, composer, 0);
                        int keyHash4 = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap currentCompositionLocalMap4 = composer.currentCompositionLocalMap();
                        Modifier cachedModifier4 = ComposeUtils.rememberStableModifier(composer, paddingWithDefaults4);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeChain.NODE_FACTORY);
                        } else {
                            composer.useNode();
                        }
                        ChannelUtils.sendIfChanged(setMeasurePolicy, composer, columnPolicy2);
                        ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap4);
                        BitUtils.updateCompositeKey(keyHash4, composer, setCompositeKeyHash, composer);
                        ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier4);
                        // The checkboxes come in the order secondToggle, firstToggle, thirdToggle.
                        // Each callback is cached against only its own holder, with tags 8, 9 and
                        // 10.
                        boolean secondChanged = composer.changed(customResponse);
                        Object secondCallback = composer.rememberedValue();
                        if (secondChanged || secondCallback == alignmentKind) {
                            secondCallback = new ActionCallable(customResponse, (byte) 8);
                            composer.updateRememberedValue(secondCallback);
                        }
                        // The remembered callback is attached to the whole row through checkable.
                        // The checkbox below receives null as its second argument.
                        Modifier paddingHorizontalVertical = PaddingUtils.paddingHorizontalVertical(PackedSizeUtils.checkable(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), false, null, new ToggleColors(1), (CloseBlock) secondCallback, 11), 0.0f, 4.0f, 1);
                        RowMeasurePolicy rowPolicy3 = RowPolicies.rowPolicy(ArrangeUtils.converterThree, AlignmentKind.HORIZONTAL_CENTER, composer, 48);
                        int keyHash5 = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap currentCompositionLocalMap5 = composer.currentCompositionLocalMap();
                        Modifier cachedModifier5 = ComposeUtils.rememberStableModifier(composer, paddingHorizontalVertical);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeChain.NODE_FACTORY);
                        } else {
                            composer.useNode();
                        }
                        ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy3);
                        ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap5);
                        BitUtils.updateCompositeKey(keyHash5, composer, setCompositeKeyHash, composer);
                        ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier5);
                        // The holder is cast to Boolean, so a holder with any other value type
                        // throws ClassCastException here.
                        Checkboxes.checkbox(((Boolean) customResponse.getValue()).booleanValue(), null, false, null, composer, 48);
                        HighFlagState.spacer(composer, ModifierExtensions.paddingHorizontalSymmetric(Modifier.Companion, 8.0f));
                        TextComposable.text(DebugLog.stringResource(2131886453, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, CertificatePins.getSchedulerHandle(composer).labelFont, composer, 0, 0, 131070);
                        // Closes the first checkbox row. Each checkbox row ends with its own
                        // endGroup(true).
                        composer.endGroup(true);
                        boolean firstChanged = composer.changed(updateParams);
                        Object firstCallback = composer.rememberedValue();
                        if (firstChanged || firstCallback == alignmentKind) {
                            firstCallback = new ActionCallable(updateParams, (byte) 9);
                            composer.updateRememberedValue(firstCallback);
                        }
                        // Same row construction as the first checkbox, now wired to firstToggle's
                        // callback.
                        Modifier paddingHorizontalVertical2 = PaddingUtils.paddingHorizontalVertical(PackedSizeUtils.checkable(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), false, null, new ToggleColors(1), (CloseBlock) firstCallback, 11), 0.0f, 4.0f, 1);
                        RowMeasurePolicy rowPolicy4 = RowPolicies.rowPolicy(ArrangeUtils.converterThree, AlignmentKind.HORIZONTAL_CENTER, composer, 48);
                        int keyHash6 = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap currentCompositionLocalMap6 = composer.currentCompositionLocalMap();
                        Modifier cachedModifier6 = ComposeUtils.rememberStableModifier(composer, paddingHorizontalVertical2);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeChain.NODE_FACTORY);
                        } else {
                            composer.useNode();
                        }
                        ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy4);
                        ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap6);
                        BitUtils.updateCompositeKey(keyHash6, composer, setCompositeKeyHash, composer);
                        ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier6);
                        Checkboxes.checkbox(((Boolean) updateParams.getValue()).booleanValue(), null, false, null, composer, 48);
                        HighFlagState.spacer(composer, ModifierExtensions.paddingHorizontalSymmetric(Modifier.Companion, 8.0f));
                        TextComposable.text(DebugLog.stringResource(2131886454, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, CertificatePins.getSchedulerHandle(composer).labelFont, composer, 0, 0, 131070);
                        composer.endGroup(true);
                        boolean thirdChanged = composer.changed(endStreamResponse);
                        Object thirdCallback = composer.rememberedValue();
                        if (thirdChanged || thirdCallback == alignmentKind) {
                            thirdCallback = new ActionCallable(endStreamResponse, (byte) 10);
                            composer.updateRememberedValue(thirdCallback);
                        }
                        // Same row construction again for thirdToggle.
                        Modifier paddingHorizontalVertical3 = PaddingUtils.paddingHorizontalVertical(PackedSizeUtils.checkable(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), false, null, new ToggleColors(1), (CloseBlock) thirdCallback, 11), 0.0f, 4.0f, 1);
                        RowMeasurePolicy rowPolicy5 = RowPolicies.rowPolicy(ArrangeUtils.converterThree, AlignmentKind.HORIZONTAL_CENTER, composer, 48);
                        int keyHash7 = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap currentCompositionLocalMap7 = composer.currentCompositionLocalMap();
                        Modifier cachedModifier7 = ComposeUtils.rememberStableModifier(composer, paddingHorizontalVertical3);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeChain.NODE_FACTORY);
                        } else {
                            composer.useNode();
                        }
                        ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy5);
                        ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap7);
                        BitUtils.updateCompositeKey(keyHash7, composer, setCompositeKeyHash, composer);
                        ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier7);
                        Checkboxes.checkbox(((Boolean) endStreamResponse.getValue()).booleanValue(), null, false, null, composer, 48);
                        HighFlagState.spacer(composer, ModifierExtensions.paddingHorizontalSymmetric(Modifier.Companion, 8.0f));
                        TextComposable.text(DebugLog.stringResource(2131886452, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, CertificatePins.getSchedulerHandle(composer).labelFont, composer, 0, 0, 131070);
                        composer.endGroup(true);
                        // Closes the detail column node, then the replaceable group of the ISSUE
                        // branch. Dropping either call leaves the group stack unbalanced for
                        // everything drawn after.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        // An empty group with a different key keeps a group at this position when
                        // ISSUE is not selected.
                        composer.startReplaceableGroup(959902218);
                        composer.endGroup(false);
                    }
                    Modifier paddingWithDefaults5 = ModifierExtensions.scaleSize(Modifier.Companion, 1.0f);
                    // The OTHER row follows the HELPFUL pattern, with tag 11 and its own
                    // remembered slot.
                    boolean z3 = ((FeedbackType) protoBuilder.getValue()) == FeedbackType.OTHER;
                    ToggleColors toggleColors3 = new ToggleColors(3);
                    boolean changed3 = composer.changed(protoBuilder);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed3 || rememberedValue3 == alignmentKind) {
                        rememberedValue3 = new ActionCallable(protoBuilder, (byte) 11);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    RowMeasurePolicy rowPolicy6 = RowPolicies.rowPolicy(ArrangeUtils.converterThree, AlignmentKind.HORIZONTAL_CENTER, composer, 48);
                    int keyHash8 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap8 = composer.currentCompositionLocalMap();
                    // The switch, padding and cached modifier are built exactly as in the two rows
                    // above.
                    Modifier cachedModifier8 = ComposeUtils.rememberStableModifier(composer, PaddingUtils.paddingHorizontalVertical(SwitchComposables.switchControl(paddingWithDefaults5, z3, toggleColors3, (CloseBlock) rememberedValue3, 10), 0.0f, 8.0f, 1));
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeChain.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.sendIfChanged(setMeasurePolicy, composer, rowPolicy6);
                    ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap8);
                    BitUtils.updateCompositeKey(keyHash8, composer, setCompositeKeyHash, composer);
                    ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier8);
                    ComposeUiUtils.drawUsageCard(((FeedbackType) protoBuilder.getValue()) == FeedbackType.OTHER, null, false, null, composer, 48);
                    HighFlagState.spacer(composer, ModifierExtensions.paddingHorizontalSymmetric(Modifier.Companion, 10.0f));
                    TextComposable.text(DebugLog.stringResource(2131886451, composer), null, 0L, 0L, ((FeedbackType) protoBuilder.getValue()) == FeedbackType.OTHER ? ThemeColor.ACCENT : ThemeColor.MUTED, 0L, null, 0L, 0, false, 0, 0, CertificatePins.getSchedulerHandle(composer).bodyFont, composer, 0, 0, 131006);
                    composer.endGroup(true);
                    // The description field appears only for OTHER. As with the ISSUE block, it
                    // has its own replaceable group and a matching empty group in the else branch.
                    if (((FeedbackType) protoBuilder.getValue()) == FeedbackType.OTHER) {
                        composer.startReplaceableGroup(961129849);
                        // The field's column is built from arrangeSpec and verticalAlign, the same
                        // values as the outer column.
                        Modifier paddingWithDefaults6 = PaddingUtils.paddingWithDefaults(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), 32.0f, 4.0f, 0.0f, 4.0f, 4);
                        ColumnMeasurePolicy columnPolicy3 = ColumnPolicies.columnPolicy(arrangeSpec, verticalAlign, composer, 0);
                        int keyHash9 = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap currentCompositionLocalMap9 = composer.currentCompositionLocalMap();
                        Modifier cachedModifier9 = ComposeUtils.rememberStableModifier(composer, paddingWithDefaults6);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeChain.NODE_FACTORY);
                        } else {
                            composer.useNode();
                        }
                        ChannelUtils.sendIfChanged(setMeasurePolicy, composer, columnPolicy3);
                        ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer, currentCompositionLocalMap9);
                        BitUtils.updateCompositeKey(keyHash9, composer, setCompositeKeyHash, composer);
                        ChannelUtils.sendIfChanged(setModifier, composer, cachedModifier9);
                        // The field shows the holder's current String. Its change callback is a
                        // PrefsResultHandler bound to the same holder and rebuilt when that holder
                        // changes.
                        String descriptionText = (String) handleStatusResponse.getValue();
                        Modifier textFieldModifier = ModifierExtensions.scaleSize(Modifier.Companion, 1.0f);
                        boolean textChanged = composer.changed(handleStatusResponse);
                        Object textCallback = composer.rememberedValue();
                        if (textChanged || textCallback == alignmentKind) {
                            textCallback = new PrefsResultHandler(handleStatusResponse, (byte) 0);
                            composer.updateRememberedValue(textCallback);
                        }
                        // The text field receives the cached callback as a Function1. The cast
                        // fails if the slot holds anything else.
                        TimeUtil.textField(descriptionText, (Function1) textCallback, textFieldModifier, false, null, TextFieldOptions.slowPolicy, null, null, null, 4, 0, null, null, composer, 12583296);
                        composer.endGroup(true);
                        // Closes the column node, then the OTHER branch's replaceable group.
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(961976490);
                        composer.endGroup(false);
                    }
                    // A spacer separates the last row or details block from the button.
                    HighFlagState.spacer(composer, ModifierExtensions.paddingVerticalSymmetric(Modifier.Companion, 16.0f));
                    // Using | instead of || makes all six changed calls run on every pass. With
                    // ||, the later calls would be skipped once an earlier one reported a change.
                    boolean changed4 = composer.changed(updateParams) | composer.changed(customResponse) | composer.changed(endStreamResponse) | composer.changed(update) | composer.changed(protoBuilder) | composer.changed(handleStatusResponse);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changed4 || rememberedValue4 == alignmentKind) {
                        // The submit callback captures the action and all five holders. Rebuilding
                        // it on any change keeps it from holding a replaced holder.
                        rememberedValue4 = new DispatchTask(update, updateParams, customResponse, endStreamResponse, protoBuilder, handleStatusResponse, (byte) 0);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    // The full-width button receives the cached submit callback as its first
                    // argument.
                    ActionButtons.tooltip((CloseBlock) rememberedValue4, ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), false, null, null, null, null, composer, 805306416);
                    // Closes the outer column opened at the start of this case.
                    composer.endGroup(true);
                }
                return Unit.INSTANCE;
            // Any caseId other than 0 lands here, and only the second constructor sets such a
            // value.
            default:
                // contextHolder and stateCallback are cast to the case-1 types; a case-0 instance
                // could not reach this branch.
                ContentHolder update2 = (ContentHolder) this.contextHolder;
                ComposableContent handleStatusResponse2 = (ComposableContent) this.stateCallback;
                Composer composer2 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (!composer2.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    // The click handler is created only while the slot is empty, with no change
                    // check. It keeps the feedbackType captured on the first pass.
                    Object rememberedValue5 = composer2.rememberedValue();
                    AlignmentKind alignmentKind2 = ComposerSentinels.EMPTY;
                    if (rememberedValue5 == alignmentKind2) {
                        rememberedValue5 = new PrefsResultHandler(this.feedbackType, (byte) 23);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    // The outer box combines a clickable modifier using that handler with a policy
                    // from rememberState(TOP_LEFT, false).
                    Modifier clickableModifier = ClickableModifiers.clickable(Modifier.Companion, (Function1) rememberedValue5);
                    TextAlignment textAlignment = AlignmentKind.TOP_LEFT;
                    StateHolder rememberBox = Remembers.rememberState(textAlignment, false);
                    int keyHash10 = Long.hashCode(composer2.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap10 = composer2.currentCompositionLocalMap();
                    Modifier cachedModifier10 = ComposeUtils.rememberStableModifier(composer2, clickableModifier);
                    MultiLambda setMeasurePolicy2 = PolicyUtils.SET_MEASURE_POLICY;
                    ComposeDebug.DEBUG.getClass();
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(NodeChain.NODE_FACTORY);
                    } else {
                        composer2.useNode();
                    }
                    // The box policy takes the place of the column and row policies sent in case
                    // 0.
                    ChannelUtils.sendIfChanged(setMeasurePolicy2, composer2, rememberBox);
                    ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer2, currentCompositionLocalMap10);
                    Integer valueOf2 = Integer.valueOf(keyHash10);
                    MultiLambda setCompositeKeyHash2 = PolicyUtils.SET_COMPOSITE_KEY;
                    ChannelUtils.sendIfChanged(setCompositeKeyHash2, composer2, valueOf2);
                    ChannelUtils.sendEmptyState(composer2);
                    MultiLambda setModifier2 = PolicyUtils.SET_MODIFIER;
                    ChannelUtils.sendIfChanged(setModifier2, composer2, cachedModifier10);
                    // The inner box sits in a movable group keyed by thirdToggle's value read with
                    // intValue. A Float 3.7, for example, gives key 3.
                    composer2.startMovableGroup(-1350495383, ((Number) this.thirdToggle.getValue()).intValue());
                    // The position handler is rebuilt when either toggle changes, and | makes both
                    // changed calls run.
                    boolean changed5 = composer2.changed(this.firstToggle) | composer2.changed(this.secondToggle);
                    Object rememberedValue6 = composer2.rememberedValue();
                    if (changed5 || rememberedValue6 == alignmentKind2) {
                        rememberedValue6 = new ToggleHandler(this.firstToggle, this.secondToggle, (byte) 1);
                        composer2.updateRememberedValue(rememberedValue6);
                    }
                    // The handler is attached to the inner box through TreeVisitors.applyTo, and
                    // that box gets its own TOP_LEFT box policy.
                    Modifier onPositionedWithParent = TreeVisitors.applyTo(Modifier.Companion, (Function1) rememberedValue6);
                    TextAlignment textAlignment2 = AlignmentKind.TOP_LEFT;
                    StateHolder rememberBox2 = Remembers.rememberState(textAlignment2, false);
                    int keyHash11 = Long.hashCode(composer2.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap11 = composer2.currentCompositionLocalMap();
                    Modifier cachedModifier11 = ComposeUtils.rememberStableModifier(composer2, onPositionedWithParent);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(NodeChain.NODE_FACTORY);
                    } else {
                        composer2.useNode();
                    }
                    ChannelUtils.sendIfChanged(setMeasurePolicy2, composer2, rememberBox2);
                    ChannelUtils.sendIfChanged(PolicyUtils.SET_RESOLVED_LOCALS, composer2, currentCompositionLocalMap11);
                    BitUtils.updateCompositeKey(keyHash11, composer2, setCompositeKeyHash2, composer2);
                    ChannelUtils.sendIfChanged(setModifier2, composer2, cachedModifier11);
                    // The content lambda gets the ContentHolder, the composer and a fixed flag
                    // value of 6.
                    handleStatusResponse2.invoke(update2, composer2, Integer.valueOf(6));
                    // Closing order mirrors opening: inner node, then the movable group, then the
                    // outer node.
                    composer2.endGroup(true);
                    composer2.endGroup(false);
                    composer2.endGroup(true);
                }
                return Unit.INSTANCE;
        }
    }
}
