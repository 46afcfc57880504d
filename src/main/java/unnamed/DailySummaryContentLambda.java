/*
 * Builds the UI for the AI daily summary window through a composer that records groups and
 * remembered values. Variant 0 is the outer entry: it wraps a second instance of this same class,
 * variant 1, inside ContentHost. Variant 1 reads the window's view model, keeps three show/hide
 * actions plus a coin-flip flag in remembered slots, and conditionally shows up to four dialogs or
 * panels. It then builds the overflow menu list, with icons that are built once and cached in
 * static fields. Finally it hands the list and the dialog state to a Scaffold through two keyed
 * content states.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-argument callback whose behaviour is chosen by the variant byte. The first argument is a
 * Composer and the second is an Integer carrying change and skip bits. It always returns
 * Unit.INSTANCE.
 */
public final class DailySummaryContentLambda implements BinaryInvoker {
    /**
     * Selects the branch in invoke: 0 builds the outer host, and any other value, in practice 1,
     * builds the full screen body.
     */
    public final byte variant;
    /**
     * Window whose view model, strings and actions every branch reads; the inner variant receives
     * the same window reference.
     */
    public final AiDailySummaryWnd window;

    /**
     * Stores the window and the variant without checking them, so a null window only fails later,
     * inside invoke.
     */
    public DailySummaryContentLambda(AiDailySummaryWnd aiDailySummaryWnd, byte b) {
        this.variant = b;
        this.window = aiDailySummaryWnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        final AiDailySummaryWnd aiDailySummaryWnd = this.window;
        // Only the byte 0 is special; every other byte falls through to default, so a new variant
        // needs its own case.
        switch (this.variant) {
            case 0:
                // The second argument is false only when the low two bits are exactly binary 10,
                // for example intValue 2 or 6. Otherwise, for 0, 1 or 3, it is true. The lowest
                // bit is passed separately.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Creates the variant 1 lambda over the same window and stores it in a keyed
                    // state, so ContentHost renders the real body inside this outer group.
                    ContentHost.Content(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1653670919, true, new DailySummaryContentLambda(aiDailySummaryWnd, (byte) 1), composer, 54), composer, 6);
                } else {
                    // When the gate declines, the whole group is skipped, so nothing inside is
                    // re-run or re-remembered.
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                // Same gate as the outer variant; everything up to the skip branch runs only when
                // it passes.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The context is needed only for the ad-free check below, which decides
                    // whether the coin-flip flag can ever be false.
                    Context context = (Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
                    // changedInstance reports whether a different window object is passed.
                    // Window-capturing callbacks below are rebuilt in that case instead of reusing
                    // one that still holds the old window.
                    boolean changed = composer.changedInstance(aiDailySummaryWnd);
                    Object rememberedValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Remembered values are read in a fixed sequence with no key, so every
                    // rememberedValue call must happen in the same order on each pass. Adding or
                    // removing one outside a replace group would misalign the later slots.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new EffectBlock(aiDailySummaryWnd, null, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The effect block is passed with the constant Unit as its key; only the block
                    // itself is replaced when the window instance changes.
                    SaveableFactory.runEffect((BinaryInvoker) rememberedValue, composer, unit);
                    // This slot is filled only when empty and never refreshed, so the flag stays
                    // fixed for as long as this slot is kept.
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == empty) {
                        // Without the ad-free state the value is always true. With it, the value
                        // is a single random draw, for example true for one user and false for
                        // another, decided once per slot.
                        rememberedValue2 = !AdManager.isAdFree(context) || AppBase.random.nextBoolean();
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // This value is only passed on to SummaryDialogsContent at the Scaffold call.
                    final boolean booleanValue = (Boolean) rememberedValue2;
                    // The three FragmentLike factories, variants 9, 7 and 8, are remembered once
                    // and never rebuilt, since they capture nothing from the window.
                    Object factory = composer.rememberedValue();
                    if (factory == empty) {
                        factory = new FragmentLike((byte) 9);
                        composer.updateRememberedValue(factory);
                    }
                    // createAction gets an empty input array, so the action's state depends on
                    // nothing passed in here. getValue returns a Boolean read later as the
                    // show-model-selector switch.
                    androidx.compose.runtime.MutableState showModelSelector = (androidx.compose.runtime.MutableState) ComposeFactory.createAction(new Object[0], (CloseBlock) factory, composer, 48);
                    Object factory2 = composer.rememberedValue();
                    if (factory2 == empty) {
                        factory2 = new FragmentLike((byte) 7);
                        composer.updateRememberedValue(factory2);
                    }
                    // Same pattern with factory variant 7; its Boolean value gates the feedback
                    // row below and the feedback menu item.
                    androidx.compose.runtime.MutableState showFeedback = (androidx.compose.runtime.MutableState) ComposeFactory.createAction(new Object[0], (CloseBlock) factory2, composer, 48);
                    Object factory3 = composer.rememberedValue();
                    if (factory3 == empty) {
                        factory3 = new FragmentLike((byte) 8);
                        composer.updateRememberedValue(factory3);
                    }
                    // Same pattern with factory variant 8. This action is also captured by the
                    // disclaimer dialog callbacks and the info menu item, so it is final.
                    final androidx.compose.runtime.MutableState showDisclaimer = (androidx.compose.runtime.MutableState) ComposeFactory.createAction(new Object[0], (CloseBlock) factory3, composer, 48);
                    // The view model's flag is a ProducerState holding a Boolean; while it is
                    // true, UriHandler.show is emitted with the first argument true.
                    if ((Boolean) ((androidx.compose.runtime.State) aiDailySummaryWnd.getViewModel().flag).getValue()) {
                        // Each conditional block opens and closes its own replace group, even when
                        // empty. This keeps the remembered-slot order of each branch separate from
                        // the other branch.
                        composer.startReplaceGroup(-1234572022);
                        // Both AiSummaryAction callbacks, variants 1 and 2, capture the window, so
                        // they are rebuilt when the window instance changes.
                        boolean changed2 = composer.changedInstance(aiDailySummaryWnd);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed2 || rememberedValue3 == empty) {
                            rememberedValue3 = new AiSummaryAction(aiDailySummaryWnd, (byte) 1);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        CloseBlock closeBlock = (CloseBlock) rememberedValue3;
                        boolean changed3 = composer.changedInstance(aiDailySummaryWnd);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changed3 || rememberedValue4 == empty) {
                            rememberedValue4 = new AiSummaryAction(aiDailySummaryWnd, (byte) 2);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        // The same UriHandler.show is used for the disclaimer below, differing in
                        // its first argument: true here, false there.
                        UriHandler.show(true, closeBlock, (CloseBlock) rememberedValue4, null, composer, 6);
                        composer.endReplaceGroup();
                    } else {
                        // The empty group keeps the group structure balanced when the flag is
                        // false.
                        composer.startReplaceGroup(-1234019447);
                        composer.endReplaceGroup();
                    }
                    // Shown while the disclaimer action's value is true. Its callbacks capture
                    // that action, so they are keyed on changed(showDisclaimer) rather than on the
                    // window.
                    if ((Boolean) showDisclaimer.getValue()) {
                        composer.startReplaceGroup(-1233972606);
                        boolean changed4 = composer.changed(showDisclaimer);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changed4 || rememberedValue5 == empty) {
                            // ActionCallable variants 2 and 3 wrap the same disclaimer action for
                            // the two callbacks that UriHandler.show takes.
                            rememberedValue5 = new ActionCallable(showDisclaimer, (byte) 2);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        CloseBlock closeBlock2 = (CloseBlock) rememberedValue5;
                        boolean changed5 = composer.changed(showDisclaimer);
                        Object rememberedValue6 = composer.rememberedValue();
                        if (changed5 || rememberedValue6 == empty) {
                            rememberedValue6 = new ActionCallable(showDisclaimer, (byte) 3);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        // The false first argument distinguishes this use from the flag-driven one
                        // above.
                        UriHandler.show(false, closeBlock2, (CloseBlock) rememberedValue6, null, composer, 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1233719863);
                        composer.endReplaceGroup();
                    }
                    // The selector is skipped either when its action is false or when the item
                    // list is empty. For example, a true action with zero items still shows
                    // nothing, so ModelSelector never receives an empty list.
                    if (!(Boolean) showModelSelector.getValue() || ((List) ((androidx.compose.runtime.State) aiDailySummaryWnd.getViewModel().items).getValue()).isEmpty()) {
                        composer.startReplaceGroup(-1232873687);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1233608852);
                        // The items list is read again here, inside the group, instead of reusing
                        // a value read earlier.
                        List list = (List) ((androidx.compose.runtime.State) aiDailySummaryWnd.getViewModel().items).getValue();
                        DailySummaryGenerator generator = DailySummaryGenerator.instance;
                        // The current selection comes from a static accessor on
                        // DailySummaryGenerator, not from the view model, so it is not tracked by
                        // any changed check here.
                        ModelOption selectedModel = DailySummaryGenerator.getSelectedModel();
                        boolean changed6 = composer.changed(showModelSelector);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changed6 || rememberedValue7 == empty) {
                            rememberedValue7 = new ActionCallable(showModelSelector, (byte) 4);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        CloseBlock closeBlock3 = (CloseBlock) rememberedValue7;
                        // The selection callback captures both the action and the window, so a
                        // change in either rebuilds it. The | operator evaluates both checks
                        // instead of stopping at the first true one.
                        boolean changed7 = composer.changed(showModelSelector) | composer.changedInstance(aiDailySummaryWnd);
                        Object rememberedValue8 = composer.rememberedValue();
                        if (changed7 || rememberedValue8 == empty) {
                            rememberedValue8 = new LambdaDispatcher2(aiDailySummaryWnd, showModelSelector, (byte) 1);
                            composer.updateRememberedValue(rememberedValue8);
                        }
                        // Receives the list, the current selection, a close callback built from
                        // ActionCallable variant 4, and a selection callback from
                        // LambdaDispatcher2 variant 1.
                        ModelSelector.show(list, selectedModel, closeBlock3, (kotlin.jvm.functions.Function1) rememberedValue8, null, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // The feedback row appears while the feedback action's value is true; the menu
                    // item built further down is one way that value can be driven.
                    if ((Boolean) showFeedback.getValue()) {
                        composer.startReplaceGroup(-1232808587);
                        boolean changed8 = composer.changed(showFeedback);
                        Object rememberedValue9 = composer.rememberedValue();
                        if (changed8 || rememberedValue9 == empty) {
                            rememberedValue9 = new ActionCallable(showFeedback, (byte) 5);
                            composer.updateRememberedValue(rememberedValue9);
                        }
                        CloseBlock closeBlock4 = (CloseBlock) rememberedValue9;
                        // SummaryFeedbackSender variants 0 and 1 both capture the window and the
                        // feedback action, so each is keyed on both, like the selector callback.
                        boolean changed9 = composer.changed(showFeedback) | composer.changedInstance(aiDailySummaryWnd);
                        Object rememberedValue10 = composer.rememberedValue();
                        if (changed9 || rememberedValue10 == empty) {
                            rememberedValue10 = new SummaryFeedbackSender(aiDailySummaryWnd, showFeedback, (byte) 0);
                            composer.updateRememberedValue(rememberedValue10);
                        }
                        ActionCallback feedbackCallback = (ActionCallback) rememberedValue10;
                        boolean changed10 = composer.changed(showFeedback) | composer.changedInstance(aiDailySummaryWnd);
                        Object rememberedValue11 = composer.rememberedValue();
                        if (changed10 || rememberedValue11 == empty) {
                            rememberedValue11 = new SummaryFeedbackSender(aiDailySummaryWnd, showFeedback, (byte) 1);
                            composer.updateRememberedValue(rememberedValue11);
                        }
                        // ActionRow gets one close callback and two feedback callbacks, all tied
                        // to the same showFeedback action.
                        ActionRow.show(closeBlock4, feedbackCallback, (ActionCallback) rememberedValue11, null, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1232082071);
                        composer.endReplaceGroup();
                    }
                    // The ready flag decides whether the full menu is built or only the trailing
                    // three entries, and it is also passed to the list content.
                    final boolean booleanValue2 = aiDailySummaryWnd.getViewModel().ready.getValue();
                    // The navigation icon is loaded through the composer on every pass, and a
                    // change to it invalidates the cached menu list.
                    final ImageVector navIcon = androidx.compose.ui.res.VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131230992, composer, 0);
                    // The session time takes part in the change check below, so a new session
                    // rebuilds the menu list even if nothing else changed.
                    long l = aiDailySummaryWnd.getViewModel().sessionTime.getLongValue();
                    final List list2 = (List) ((androidx.compose.runtime.State) aiDailySummaryWnd.getViewModel().items).getValue();
                    // The menu list is rebuilt when the session time, the items list, the ready
                    // flag or the navigation icon changes. The | operator makes every changed call
                    // run, which keeps the composer's comparisons in step on each pass.
                    boolean anyChanged = composer.changed(l) | composer.changed(list2) | composer.changed(booleanValue2) | composer.changed(navIcon);
                    Object rememberedValue12 = composer.rememberedValue();
                    if (anyChanged || rememberedValue12 == empty) {
                        // A fresh list is built on each rebuild; the old remembered list is
                        // replaced, not mutated.
                        ArrayList arrayList = new ArrayList<>();
                        // When ready, the menu holds date range, share and refresh entries, an
                        // optional settings entry and a feedback entry, followed by the info
                        // entry, a divider and the final entry. With one item that makes seven
                        // entries; with two or more items there are eight. When not ready, only
                        // the last three are added.
                        if (booleanValue2) {
                            String string = aiDailySummaryWnd.getString(2131886485);
                            ImageVector dateRangeIcon = DateRangeIcon.icon;
                            // The icon is cached in a static field, so the path below is built
                            // only on the first use in the process, and every later menu rebuild
                            // reuses the same ImageVector.
                            if (dateRangeIcon == null) {
                                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.DateRange", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                int blendMode = BlendModes.DEFAULT;
                                SolidColor fill = ComposeBridge.SolidColor(ColorConstants.DEFAULT_COLOR);
                                PathBuilder path = new PathBuilder();
                                path.addRelativeMoveTo(9.0f, 11.0f);
                                path.addMoveTo(7.0f, 11.0f);
                                path.addVerticalTo(2.0f);
                                path.addHorizontalTo(2.0f);
                                path.addVerticalTo(-2.0f);
                                path.addClose();
                                path.addRelativeMoveTo(13.0f, 11.0f);
                                path.addHorizontalTo(-2.0f);
                                path.addVerticalTo(2.0f);
                                path.addHorizontalTo(2.0f);
                                path.addVerticalTo(-2.0f);
                                path.addClose();
                                path.addRelativeMoveTo(17.0f, 11.0f);
                                path.addHorizontalTo(-2.0f);
                                path.addVerticalTo(2.0f);
                                path.addHorizontalTo(2.0f);
                                path.addVerticalTo(-2.0f);
                                path.addClose();
                                path.addRelativeMoveTo(19.0f, 4.0f);
                                path.addHorizontalTo(-1.0f);
                                path.addMoveTo(18.0f, 2.0f);
                                path.addHorizontalTo(-2.0f);
                                path.addVerticalTo(2.0f);
                                path.addMoveTo(8.0f, 4.0f);
                                path.addMoveTo(8.0f, 2.0f);
                                path.addMoveTo(6.0f, 2.0f);
                                path.addVerticalTo(2.0f);
                                path.addMoveTo(5.0f, 4.0f);
                                path.addCubicTo(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                                path.addMoveTo(3.0f, 20.0f);
                                path.addCubicTo(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                                path.addHorizontalTo(14.0f);
                                path.addCubicTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                                path.addMoveTo(21.0f, 6.0f);
                                path.addCubicTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                                path.addClose();
                                path.addRelativeMoveTo(19.0f, 20.0f);
                                path.addMoveTo(5.0f, 20.0f);
                                path.addMoveTo(5.0f, 9.0f);
                                path.addHorizontalTo(14.0f);
                                path.addVerticalTo(11.0f);
                                path.addClose();
                                // The path commands and a solid fill of the default color become
                                // the builder's single path; build then produces the immutable
                                // icon.
                                ImageVectorBuilder.addPath(builder, path.commands, fill);
                                dateRangeIcon = builder.build();
                                // Storing the icon here is what turns later menu rebuilds into a
                                // simple field read.
                                DateRangeIcon.icon = dateRangeIcon;
                            }
                            // Date range entry wired to AiSummaryAction variant 12; the integer 1
                            // sets it apart from the next entries, which use 2.
                            arrayList.add(new PopupState(string, dateRangeIcon, 1, new AiSummaryAction(aiDailySummaryWnd, (byte) 12)));
                            String string2 = aiDailySummaryWnd.getString(2131886285);
                            ImageVector shareIcon = ShareIcon.icon;
                            if (shareIcon == null) {
                                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                int blendMode = BlendModes.DEFAULT;
                                SolidColor fill = ComposeBridge.SolidColor(ColorConstants.DEFAULT_COLOR);
                                PathBuilder path = new PathBuilder();
                                path.addRelativeMoveTo(18.0f, 16.08f);
                                path.addCubicTo(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                                path.addMoveTo(8.91f, 12.7f);
                                path.addCubicTo(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                                path.addQuadTo(-0.04f, -0.47f, -0.09f, -0.7f);
                                path.addLineTo(7.05f, -4.11f);
                                path.addCubicTo(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                                path.addCubicTo(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                                path.addQuadTo(-1.34f, -3.0f, -3.0f, -3.0f);
                                path.addQuadTo(-3.0f, 1.34f, -3.0f, 3.0f);
                                path.addCubicTo(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                                path.addMoveTo(8.04f, 9.81f);
                                path.addRelativeCubicTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                                path.addCubicTo(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                                path.addQuadTo(1.34f, 3.0f, 3.0f, 3.0f);
                                path.addCubicTo(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                                path.addLineTo(7.12f, 4.16f);
                                path.addCubicTo(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                                path.addCubicTo(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                                path.addCubicTo(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f);
                                path.addQuadTo(-1.31f, -2.92f, -2.92f, -2.92f);
                                path.addClose();
                                ImageVectorBuilder.addPath(builder, path.commands, fill);
                                shareIcon = builder.build();
                                ShareIcon.icon = shareIcon;
                            }
                            // Share entry wired to AiSummaryAction variant 13, using the same lazy
                            // icon cache as the date range entry.
                            arrayList.add(new PopupState(string2, shareIcon, 2, new AiSummaryAction(aiDailySummaryWnd, (byte) 13)));
                            String string3 = aiDailySummaryWnd.getString(2131886476);
                            ImageVector refreshIcon = RefreshIcon.icon;
                            if (refreshIcon == null) {
                                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                int blendMode = BlendModes.DEFAULT;
                                SolidColor fill = ComposeBridge.SolidColor(ColorConstants.DEFAULT_COLOR);
                                PathBuilder path = new PathBuilder();
                                path.addRelativeMoveTo(17.65f, 6.35f);
                                path.addRelativeCubicTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                                path.addCubicTo(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                                path.addQuadTo(3.57f, 8.0f, 7.99f, 8.0f);
                                path.addCubicTo(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                                path.addHorizontalTo(-2.08f);
                                path.addCubicTo(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                                path.addCubicTo(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                                path.addQuadTo(2.69f, -6.0f, 6.0f, -6.0f);
                                path.addCubicTo(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                                path.addMoveTo(13.0f, 11.0f);
                                path.addHorizontalTo(7.0f);
                                androidx.compose.ui.graphics.vector.PathNode.VerticalTo node = new androidx.compose.ui.graphics.vector.PathNode.VerticalTo(4.0f);
                                ArrayList commands = path.commands;
                                commands.add(node);
                                path.addLineTo(-2.35f, 2.35f);
                                path.addClose();
                                ImageVectorBuilder.addPath(builder, commands, fill);
                                refreshIcon = builder.build();
                                RefreshIcon.icon = refreshIcon;
                            }
                            // Refresh entry wired to AiSummaryAction variant 14.
                            arrayList.add(new PopupState(string3, refreshIcon, 2, new AiSummaryAction(aiDailySummaryWnd, (byte) 14)));
                            // The settings entry appears only with more than one item, so a list
                            // of one, where there is nothing to choose between, gets no selector
                            // entry.
                            if (((List) ((androidx.compose.runtime.State) aiDailySummaryWnd.getViewModel().items).getValue()).size() > 1) {
                                String string4 = aiDailySummaryWnd.getString(2131886465);
                                ImageVector settingsIcon = HdmiAudioState.icon;
                                if (settingsIcon == null) {
                                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                    int blendMode = BlendModes.DEFAULT;
                                    SolidColor fill = ComposeBridge.SolidColor(ColorConstants.DEFAULT_COLOR);
                                    PathBuilder path = new PathBuilder();
                                    path.addRelativeMoveTo(19.14f, 12.94f);
                                    path.addCubicTo(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                                    path.addCubicTo(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                                    path.addLineTo(2.03f, -1.58f);
                                    path.addCubicTo(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                                    path.addLineTo(-1.92f, -3.32f);
                                    path.addCubicTo(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                                    path.addLineTo(-2.39f, 0.96f);
                                    path.addCubicTo(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                                    path.addMoveTo(14.4f, 2.81f);
                                    path.addCubicTo(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                                    path.addHorizontalTo(-3.84f);
                                    path.addCubicTo(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                                    path.addMoveTo(9.25f, 5.35f);
                                    path.addRelativeCubicTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                                    path.addMoveTo(5.24f, 5.33f);
                                    path.addCubicTo(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                                    path.addMoveTo(2.74f, 8.87f);
                                    path.addRelativeCubicTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                                    path.addLineTo(2.03f, 1.58f);
                                    path.addRelativeCubicTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                                    path.addQuadTo(0.02f, 0.64f, 0.07f, 0.94f);
                                    path.addLineTo(-2.03f, 1.58f);
                                    path.addCubicTo(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                                    path.addLineTo(1.92f, 3.32f);
                                    path.addCubicTo(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                                    path.addLineTo(2.39f, -0.96f);
                                    path.addCubicTo(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                                    path.addLineTo(0.36f, 2.54f);
                                    path.addCubicTo(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                                    path.addHorizontalTo(3.84f);
                                    path.addCubicTo(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                                    path.addLineTo(0.36f, -2.54f);
                                    path.addCubicTo(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                                    path.addLineTo(2.39f, 0.96f);
                                    path.addCubicTo(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                                    path.addLineTo(1.92f, -3.32f);
                                    path.addCubicTo(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                                    path.addMoveTo(19.14f, 12.94f);
                                    path.addClose();
                                    path.addRelativeMoveTo(12.0f, 15.6f);
                                    path.addCubicTo(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                                    path.addQuadTo(1.62f, -3.6f, 3.6f, -3.6f);
                                    path.addQuadTo(3.6f, 1.62f, 3.6f, 3.6f);
                                    path.addArcTo(13.98f, 15.6f, 12.0f, 15.6f);
                                    path.addClose();
                                    ImageVectorBuilder.addPath(builder, path.commands, fill);
                                    settingsIcon = builder.build();
                                    HdmiAudioState.icon = settingsIcon;
                                }
                                // Selecting this entry goes through AiSummaryCheckAction with the
                                // showModelSelector action, the same action that gates the
                                // ModelSelector block above.
                                arrayList.add(new PopupState(string4, settingsIcon, 2, new AiSummaryCheckAction(aiDailySummaryWnd, showModelSelector, (byte) 2)));
                            }
                            String string5 = aiDailySummaryWnd.getString(2131886450);
                            ImageVector feedbackIcon = FeedbackIcon.icon;
                            if (feedbackIcon == null) {
                                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Feedback", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                int blendMode = BlendModes.DEFAULT;
                                SolidColor fill = ComposeBridge.SolidColor(ColorConstants.DEFAULT_COLOR);
                                PathBuilder path = new PathBuilder();
                                path.addRelativeMoveTo(20.0f, 2.0f);
                                path.addMoveTo(4.0f, 2.0f);
                                path.addCubicTo(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                                path.addMoveTo(2.0f, 22.0f);
                                path.addLineTo(4.0f, -4.0f);
                                path.addHorizontalTo(14.0f);
                                path.addCubicTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                                path.addMoveTo(22.0f, 4.0f);
                                path.addCubicTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                                path.addClose();
                                path.addRelativeMoveTo(13.0f, 14.0f);
                                path.addHorizontalTo(-2.0f);
                                path.addVerticalTo(-2.0f);
                                path.addHorizontalTo(2.0f);
                                path.addVerticalTo(2.0f);
                                path.addClose();
                                path.addRelativeMoveTo(13.0f, 10.0f);
                                path.addHorizontalTo(-2.0f);
                                path.addMoveTo(11.0f, 6.0f);
                                path.addHorizontalTo(2.0f);
                                path.addVerticalTo(4.0f);
                                path.addClose();
                                ImageVectorBuilder.addPath(builder, path.commands, fill);
                                feedbackIcon = builder.build();
                                FeedbackIcon.icon = feedbackIcon;
                            }
                            // Feedback entry bound to the showFeedback action through
                            // AiSummaryCheckAction variant 0; it uses 3 where the preceding
                            // entries use 2.
                            arrayList.add(new PopupState(string5, feedbackIcon, 3, new AiSummaryCheckAction(aiDailySummaryWnd, showFeedback, (byte) 0)));
                        }
                        // From here on, entries are added whether or not the window is ready.
                        String string6 = aiDailySummaryWnd.getString(2131886215);
                        ImageVector infoIcon = InfoIcons.getInfoIcon();
                        // The info entry drives the disclaimer through ActionCallable variant 1 on
                        // showDisclaimer. That is why showDisclaimer is final and captured by this
                        // list.
                        arrayList.add(new PopupState(string6, infoIcon, 3, new ActionCallable(showDisclaimer, (byte) 1)));
                        // A Divider separates the info entry from the last entry.
                        arrayList.add(new Divider());
                        String string7 = aiDailySummaryWnd.getString(2131886816);
                        // The last entry uses the navigation icon loaded above and AiSummaryAction
                        // variant 0.
                        arrayList.add(new PopupState(string7, navIcon, 3, new AiSummaryAction(aiDailySummaryWnd, (byte) 0)));
                        // The new list is written back to the same slot it was read from, so later
                        // passes reuse it until one of the four keys changes.
                        composer.updateRememberedValue(arrayList);
                        rememberedValue12 = arrayList;
                    }
                    // Both the cached and the freshly built cases end here with the same list
                    // object type.
                    List menuItems = (List) rememberedValue12;
                    // The Scaffold receives two keyed content states. The list content gets the
                    // menu, the window and the ready flag. The dialog content gets the coin-flip
                    // flag, the window and the feedback and disclaimer actions. Every other
                    // argument is left at null, zero or a default.
                    ComposeBridge.Scaffold(null, (kotlin.jvm.functions.Function2) MiscUtils.getOrCreateState(1706502333, true, new SummaryListContent(menuItems, aiDailySummaryWnd, booleanValue2, (byte) 0), composer),
                            null, null, null, 0, 0L, 0L, null,
                            (kotlin.jvm.functions.Function3) MiscUtils.getOrCreateState(-15910520, true, new SummaryDialogsContent(booleanValue, aiDailySummaryWnd, showFeedback, showDisclaimer), composer), composer, 0, 0,
                            509);
                } else {
                    // The outer gate's skip branch covers the whole body, so none of the
                    // remembered slots above are touched on a skipped pass.
                    composer.skipToGroupEnd();
                }
                // Unit is returned on both paths because callers treat this as a function with no
                // result.
                return unit;
        }
    }
}
