/*
 * Routes a one-argument callback to one of many unrelated behaviours. The tag byte, fixed at
 * construction, picks the behaviour, and argument holds the object that behaviour acts on. invoke
 * casts argument and its parameter to the types its case expects, so a tag paired with the wrong
 * argument fails with a ClassCastException when invoked, not when built. Most branches update
 * views, release resources or forward to another object and return Unit.INSTANCE. A few return a
 * computed node, Boolean, String, Float or list, and tag 5 builds a new instance of this class to
 * recurse into child nodes.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.text.input.EditingBuffer;
import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.DeleteAllCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.MoveCursorCommand;
import androidx.compose.ui.text.input.SetComposingRegionCommand;
import androidx.compose.ui.text.input.SetComposingTextCommand;
import androidx.compose.ui.text.input.SetSelectionCommand;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.sleep.ui.MiniSleepTimeBarChartView;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.appfunctions.AppFunctionUriGrant;
import unnamed.LazyScrollState.ComposeSymbol;
import unnamed.LazyScrollState.ScrollStep;

/**
 * Any tag outside 0 to 28 falls through to the default branch, which expects argument to be a
 * ManagePinnedAppsListFrg.
 */
public final class ContinuationDispatcher implements Function1, UnaryInvoker {
    /**
     * Selects the branch of invoke and never changes after construction.
     */
    public final byte tag;
    /**
     * Target of the selected branch; its required type depends on tag.
     */
    public final Object argument;

    /**
     * Always uses tag 10, the edit-command description branch; editBuffer is neither stored nor
     * read.
     */
    public ContinuationDispatcher(ResultCallback3 command, EditingBuffer editBuffer) {
        this.tag = 10;
        this.argument = command;
    }

    /**
     * The caller must pass an object of the type that the tag's branch casts argument to.
     */
    public ContinuationDispatcher(Object obj, byte b) {
        this.tag = b;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.tag) {
            case 0:
                // Builds the node on first call and caches it in the holder, so later calls return
                // the same instance whatever the parameter; the parameter is cast but not
                // otherwise used.
                LazyNodeHolder lazyNodeHolder = (LazyNodeHolder) this.argument;
                LocalsMap it = (LocalsMap) p1;
                LazyNode lazyNode = lazyNodeHolder.cachedNode;
                if (lazyNode == null) {
                    LazyNode lazyNode2 = new LazyNode(lazyNodeHolder.source);
                    lazyNodeHolder.cachedNode = lazyNode2;
                    lazyNode = lazyNode2;
                }
                return lazyNode;
            case 1:
                SleepUsageCardFrg summaryHolder = (SleepUsageCardFrg) this.argument;
                ViewProperty viewProperty = summaryHolder.sleepTimeBarChart;
                ViewProperty viewProperty2 = summaryHolder.progressBar;
                // Loading shows the progress bar; loaded hides it and fills the chart and summary;
                // any other state hides both and gives the chart empty stats.
                UsageState state = (UsageState) p1;
                String activityWindowHelper = SleepUsageCardFrg.TAG;
                if (state instanceof LoadingState) {
                    // Index 3 of the holder's property table selects the progress view for the
                    // delegate lookup, and index 1 selects the chart view.
                    KProperty kProperty = SleepUsageCardFrg.viewRefs[3];
                    ((ProgressBar) viewProperty2.resolve(summaryHolder, kProperty)).setVisibility(View.VISIBLE);
                } else if (state instanceof LiveDataState) {
                    KProperty kProperty2 = SleepUsageCardFrg.viewRefs[3];
                    ViewProperty viewProperty3 = viewProperty2;
                    ((ProgressBar) viewProperty3.resolve(summaryHolder, kProperty2)).setVisibility(View.GONE);
                    KProperty kProperty3 = SleepUsageCardFrg.viewRefs[1];
                    AverageStats stats = (AverageStats) ((LiveDataState) state).value;
                    ((MiniSleepTimeBarChartView) viewProperty.resolve(summaryHolder, kProperty3)).setData(summaryHolder.getHourTicks(), stats);
                    Context context = summaryHolder.getContext();
                    // The summary needs a context for its strings, so without one the chart is
                    // still updated but the summary is left as it was.
                    if (context != null) {
                        // A zero average means nothing to report, so the summary is hidden rather
                        // than showing an empty duration.
                        if (stats.average == 0L) {
                            summaryHolder.getAverageView().setVisibility(View.GONE);
                        } else {
                            Object[] objArr = new Object[3];
                            objArr[0] = context.getString(R.string.got_sleep);
                            objArr[1] = DateUtil.formatElapsedSpan(context, stats.average, 1, 2);
                            objArr[2] = context.getString(R.string.hours_lc);
                            // Joins three parts as "A B / C", where A and C are string resources
                            // and B is the average formatted by DateUtil.formatElapsedSpan.
                            String message = String.format(Locale.getDefault(), "%s %s / %s", Arrays.copyOf(objArr, objArr.length));
                            summaryHolder.getAverageView().setVisibility(View.VISIBLE);
                            summaryHolder.getAverageView().setText(message);
                        }
                    }
                } else {
                    // Any state other than loading or loaded clears the view: progress and summary
                    // are gone and the chart shows AverageStats.EMPTY.
                    KProperty kProperty4 = SleepUsageCardFrg.viewRefs[3];
                    ViewProperty viewProperty4 = viewProperty2;
                    ((ProgressBar) viewProperty4.resolve(summaryHolder, kProperty4)).setVisibility(View.GONE);
                    summaryHolder.getAverageView().setVisibility(View.GONE);
                    KProperty kProperty5 = SleepUsageCardFrg.viewRefs[1];
                    ((MiniSleepTimeBarChartView) viewProperty.resolve(summaryHolder, kProperty5)).setData(summaryHolder.getHourTicks(), AverageStats.EMPTY);
                }
                return Unit.INSTANCE;
            case 2:
                UsageCardFragment usageCardFragment = (UsageCardFragment) this.argument;
                Boolean it2 = (Boolean) p1;
                // True shows the progress bar (visibility 0, VISIBLE) and false removes it from
                // layout (8, GONE).
                KProperty kProperty6 = UsageCardFragment.viewFields[3];
                ((ProgressBar) usageCardFragment.progressBar.resolve(usageCardFragment, kProperty6)).setVisibility(it2.booleanValue() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 3:
                Repository repository = (Repository) this.argument;
                kotlin.Lazy lazy = repository.scope;
                Throwable th = (Throwable) p1;
                // A non-null throwable means completion with failure, which is reported through
                // the channel before cleanup; null only cleans up.
                if (th != null) {
                    repository.channel.send(new ErrorEvent(th));
                }
                // Checking isInitialized first avoids creating the resource just to close it.
                if (lazy.isInitialized()) {
                    ((androidx.datastore.core.StorageConnection) lazy.getValue()).close();
                }
                return Unit.INSTANCE;
            // Tags 4 and 15 behave the same: the view property is registered as an observer of the
            // lifecycle of the owner passed in.
            case 4:
                ((LifecycleOwner) p1).getLifecycle().addObserver((ViewProperty) this.argument);
                return Unit.INSTANCE;
            case 5:
                AuthRetryStep authRetryStep = (AuthRetryStep) this.argument;
                NodeEntry it3 = (NodeEntry) p1;
                // Only active nodes are descended into; an inactive node tells the traversal to
                // skip its subtree.
                if (it3.node.active) {
                    NodeEntry firstChild = it3.next;
                    TraversalResult traversalResult = TraversalResult.ContinueTraversal;
                    if (firstChild != null) {
                        // A fresh dispatcher with the same step and tag 5 applies this same rule
                        // to the first child, and only when that child answers continue is its
                        // subtree walked by visitSubtree.
                        ContinuationDispatcher it4 = new ContinuationDispatcher(authRetryStep, (byte) 5);
                        if (it4.invoke(firstChild) == traversalResult) {
                            TreeVisitors.visitSubtree(firstChild, it4);
                        }
                    }
                    // The links are cleared only after the children are processed, so the descent
                    // above can still read next.
                    it3.next = null;
                    it3.owner = null;
                    return traversalResult;
                }
                return TraversalResult.SkipSubtreeAndContinueTraversal;
            case 6:
                Function0 action0 = (Function0) this.argument;
                Object it5 = p1;
                // The input change itself is ignored; any change just runs the action.
                action0.invoke();
                return Unit.INSTANCE;
            case 7:
                LabelPredicate labelPredicate = (LabelPredicate) this.argument;
                Labeled labeled = (Labeled) p1;
                // Items that are not LabelItem always pass; a LabelItem passes only if the
                // predicate returns true.
                return Boolean.valueOf(!(labeled instanceof LabelItem) || ((Boolean) labelPredicate.invoke(labeled)).booleanValue());
            case 8:
                EditAntiAddictMsgWnd editAntiAddictMsgWnd = (EditAntiAddictMsgWnd) this.argument;
                Boolean it6 = (Boolean) p1;
                int i = EditAntiAddictMsgWnd.DEFAULT_STATE;
                // False leaves edit mode: the save button is relabelled Edit, cancel is set
                // INVISIBLE (4) so it keeps its layout space, and focus goes to the save button.
                if (!it6.booleanValue()) {
                    Button saveButton = (Button) editAntiAddictMsgWnd.saveButton.getValue();
                    saveButton.setText(R.string.edit);
                    saveButton.setVisibility(View.VISIBLE);
                    ((Button) editAntiAddictMsgWnd.cancelButton.getValue()).setVisibility(View.INVISIBLE);
                    ((Button) editAntiAddictMsgWnd.saveButton.getValue()).requestFocus();
                } else {
                    // Entering edit mode disables closing the window on back press, then shows OK
                    // and Cancel.
                    editAntiAddictMsgWnd.SetBackPressToCloseWndDisabled(true);
                    Button saveButton2 = (Button) editAntiAddictMsgWnd.saveButton.getValue();
                    saveButton2.setText(android.R.string.ok);
                    saveButton2.setVisibility(View.VISIBLE);
                    Button cancelButton = (Button) editAntiAddictMsgWnd.cancelButton.getValue();
                    cancelButton.setText(android.R.string.cancel);
                    cancelButton.setVisibility(View.VISIBLE);
                    EditText msgEdt = (EditText) editAntiAddictMsgWnd.messageField.getValue();
                    // Focus and keyboard insets can only be applied to an attached view; otherwise
                    // a listener defers the work until the field attaches.
                    if (msgEdt.isAttachedToWindow()) {
                        // If the field refuses focus, the keyboard helper is not applied.
                        if (!msgEdt.requestFocus()) {
                            return Unit.INSTANCE;
                        }
                        Window window = editAntiAddictMsgWnd.getWindow();
                        // The library's insets controller picks its implementation for the running
                        // SDK level (35 and up, 30 to 34, 26 to 29, below 26) and shows the keyboard.
                        WindowCompat.getInsetsController(window, msgEdt).show(WindowInsetsCompat.Type.ime());
                    } else {
                        msgEdt.addOnAttachStateChangeListener(new FocusOnAttachListener(msgEdt, msgEdt, editAntiAddictMsgWnd, (byte) 0));
                    }
                }
                return Unit.INSTANCE;
            case 9:
                EditAppCategory2Wnd editAppCategory2Wnd = (EditAppCategory2Wnd) this.argument;
                SparseIntArray it7 = (SparseIntArray) p1;
                // The map's contents are ignored; any change reloads the category list.
                editAppCategory2Wnd.reloadCategories();
                return Unit.INSTANCE;
            case 10:
                EditCommand resultCallback3 = (EditCommand) this.argument;
                EditCommand resultCallback32 = (EditCommand) p1;
                // The argument command is marked with " > " and every other command with three
                // spaces, compared by identity, so a list of commands renders as aligned lines
                // with one highlighted.
                StringBuilder sb = new StringBuilder();
                sb.append(resultCallback3 == resultCallback32 ? " > " : "   ");
                String description;
                // Text commands report only the text length and new cursor position, built through
                // StringUtil.join, not the text itself.
                if (resultCallback32 instanceof CommitTextCommand) {
                    CommitTextCommand other = (CommitTextCommand) resultCallback32;
                    description = StringUtil.join(other.getText().length(), "CommitTextCommand(text.length=", other.getNewCursorPosition(), ", newCursorPosition=", ")");
                } else if (resultCallback32 instanceof SetComposingTextCommand) {
                    SetComposingTextCommand other2 = (SetComposingTextCommand) resultCallback32;
                    description = StringUtil.join(other2.getText().length(), "SetComposingTextCommand(text.length=", other2.getNewCursorPosition(), ", newCursorPosition=", ")");
                } else if (resultCallback32 instanceof DeleteSurroundingTextCommand) {
                    description = ((DeleteSurroundingTextCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof MoveCursorCommand) {
                    description = ((MoveCursorCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof SetComposingRegionCommand) {
                    description = ((SetComposingRegionCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof SetSelectionCommand) {
                    description = ((SetSelectionCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof FinishComposingTextCommand) {
                    description = "FinishComposingTextCommand()";
                } else if (resultCallback32 instanceof DeleteAllCommand) {
                    description = "DeleteAllCommand()";
                } else {
                    // An unrecognised command type is named by its simple class name, or by a
                    // placeholder when that name is null.
                    String simpleName = Reflection.getOrCreateKotlinClass(resultCallback32.getClass()).getSimpleName();
                    description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                }
                return sb.append(description).toString();
            case 11:
                java.util.List pointList = (java.util.List) this.argument;
                AppFunctionUriGrant it8 = (AppFunctionUriGrant) p1;
                // Helper initialisation runs before every conversion, and each grant's uri and
                // flags become one entry appended to pointList.
                AppFunctionHelper.init();
                pointList.add(AppFunctionHelper.createUriGrant(it8.getUri(), it8.getModeFlags()));
                return Unit.INSTANCE;
            case 12:
                com.google.firebase.sessions.SessionGenerator serviceHolder = (com.google.firebase.sessions.SessionGenerator) this.argument;
                androidx.datastore.core.CorruptionException extras = (androidx.datastore.core.CorruptionException) p1;
                // The extras are ignored; each call makes a new session from the factory with a
                // null argument and its other two fields null.
                return new com.google.firebase.sessions.SessionData(serviceHolder.generateNewSession(null), null, null);
            case 13:
                ObjectVector historyEntry = (ObjectVector) this.argument;
                Extras2 it9 = (Extras2) p1;
                Object[] objArr2 = historyEntry.items;
                int size = historyEntry.size;
                // Only the first size slots of items are live and released; slots beyond size are
                // not touched, and the extras argument is unused.
                for (int i2 = 0; i2 < size; i2++) {
                    ((ReleasableItem) objArr2[i2]).release();
                }
                return Unit.INSTANCE;
            case 14:
                Resolver resolver = (Resolver) this.argument;
                androidx.compose.ui.text.font.TypefaceRequest resolveKey = (androidx.compose.ui.text.font.TypefaceRequest) p1;
                // Resolves a copy of the key whose first field is null while scope, start, end and
                // payload are kept, then unwraps the value.
                return resolver.resolve((androidx.compose.ui.text.font.TypefaceRequest) ComposeBridge.typefaceRequestWithoutFamily(resolveKey)).getValue();
            case 15:
                ((LifecycleOwner) p1).getLifecycle().addObserver((ViewProperty) this.argument);
                return Unit.INSTANCE;
            case 16:
                kotlin.coroutines.Continuation resumable = (kotlin.coroutines.Continuation) this.argument;
                // The compare-and-set on the shared static flag lets only the first call across
                // all instances resume its task; every later call does nothing.
                if (StartFlag.started.compareAndSet(false, true)) {
                    resumable.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 17:
                DrawBlock drawBlock = (DrawBlock) this.argument;
                androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) p1;
                androidx.compose.ui.graphics.Canvas canvas = drawScope.getDrawContext().getCanvas();
                BinaryInvoker invoker = drawBlock.callback;
                // With no callback set the draw does nothing; otherwise the callback gets the
                // canvas and the layout direction from the draw context.
                if (invoker != null) {
                    invoker.invoke(canvas, drawScope.getDrawContext().getLayoutDirection());
                }
                return Unit.INSTANCE;
            case 18:
                CallbackBinder callbackBinder = (CallbackBinder) this.argument;
                DrawCallbackHolder drawCallbackHolder = (DrawCallbackHolder) p1;
                // Binding happens before the optional listener runs, so the listener sees the
                // bound holder.
                callbackBinder.bind(drawCallbackHolder);
                Function1 callback = callbackBinder.listener;
                if (callback != null) {
                    callback.invoke(drawCallbackHolder);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 19:
                DrawWrapper drawWrapper = (DrawWrapper) this.argument;
                PlaceableContext placeableContext = (PlaceableContext) p1;
                // The band height is the measured height scaled by the density value.
                float dpValue = drawWrapper.densityLazy.getValue().value;
                float measuredHeight = placeableContext.getMeasuredHeight() * dpValue;
                Path2 backgroundPath = PathUtils.newPath();
                OutlineShape outlineShape = drawWrapper.shape;
                // A null shape falls back to entry 5 of the shapes in the current composition
                // local values.
                if (outlineShape == null) {
                    Values current = (Values) WebViewSupport.readCompositionLocal(drawWrapper, Locals.INSTANCE);
                    outlineShape = ShapeLookup.resolve(current.shapes, 5);
                }
                JsonKindUtil createOutline = outlineShape.createOutline(placeableContext.scope.getSize(), placeableContext.scope.getLayoutDirection(), placeableContext);
                // Rectangle, rounded rectangle and path outlines each add their geometry to the
                // background path; any other outline kind ends in Unreachable.
                if (createOutline instanceof OutlineRect) {
                    Path2.addRect(backgroundPath, ((OutlineRect) createOutline).rect);
                } else if (createOutline instanceof OutlineRoundRect) {
                    Path2.addRoundRect(backgroundPath, ((OutlineRoundRect) createOutline).roundRect);
                } else {
                    if (!(createOutline instanceof OutlinePath)) {
                        Unreachable.throwDefaultError();
                        return null;
                    }
                    Path2.addPath(backgroundPath, ((OutlinePath) createOutline).path);
                }
                Path2 rectPath = PathUtils.newPath();
                // The size packs width in the high 32 bits and height in the low 32 as float bits,
                // so the rect spans x 0 to width and y from height minus band height to height.
                // For a 100 by 40 size and a band of 10 it covers y 30 to 40.
                Path2.addRect(rectPath, new FloatRect(0.0f, Float.intBitsToFloat((int) (placeableContext.scope.getSize() & 4294967295L)) - measuredHeight, Float.intBitsToFloat((int) (placeableContext.scope.getSize() >> 32)), Float.intBitsToFloat((int) (placeableContext.scope.getSize() & 4294967295L))));
                Path2 androidPath = PathUtils.newPath();
                // Combines the band rectangle with the outline path using operation 1, and the
                // combined path and the wrapper are handed to the transform lambda.
                androidPath.combine(rectPath, backgroundPath, 1);
                return placeableContext.transform(new LambdaDispatcher2(androidPath, drawWrapper, (byte) 28));
            case 20:
                RequestQueue requestQueue = (RequestQueue) this.argument;
                PendingRequest pendingRequest = (PendingRequest) p1;
                // Closes and detaches the request's connection, so a second call for the same
                // request finds it null and skips the close.
                Connection connection = pendingRequest.connection;
                if (connection != null) {
                    connection.closeConnection();
                    pendingRequest.connection = null;
                }
                ObjectVector trackedRequests = requestQueue.pending;
                Object[] objArr3 = trackedRequests.items;
                int size2 = trackedRequests.size;
                // Linear search for the first tracked entry that DebugLog.matches accepts for this
                // request; -1 means none matched and nothing is removed.
                int i3 = 0;
                while (true) {
                    if (i3 >= size2) {
                        i3 = -1;
                        break;
                    }
                    Object it11 = objArr3[i3];
                    if (DebugLog.matches(it11, pendingRequest)) {
                        break;
                    }
                    i3++;
                }
                if (i3 >= 0) {
                    trackedRequests.removeAt(i3);
                }
                // The queue's callback fires when no tracked requests remain, including when the
                // list was already empty before this call.
                if (trackedRequests.size == 0) {
                    requestQueue.callback.invoke();
                }
                return Unit.INSTANCE;
            case 21:
                String namedSpec = (String) this.argument;
                Context it12 = (Context) p1;
                // Returns a one-element immutable list holding the shortcut built for the spec's
                // name.
                return Collections.singletonList(androidx.datastore.preferences.SharedPreferencesMigrationKt.SharedPreferencesMigration(it12, namedSpec));
            case 22:
                CloseScope screen = (CloseScope) this.argument;
                CleanupRequest resultTransducer = (CleanupRequest) p1;
                // The request is ignored; tags 10 and 12 select the CleanupTask branch for a
                // screen scope and a widget scope.
                return new CleanupTask(screen, (byte) 10);
            case 23:
                WidgetScope widget = (WidgetScope) this.argument;
                CleanupRequest resultTransducer2 = (CleanupRequest) p1;
                return new CleanupTask(widget, (byte) 12);
            case 24:
                LazyScrollState dragState = (LazyScrollState) this.argument;
                // The incoming delta is negated so pan runs in the state's own direction, and the
                // result is negated back before returning.
                float pan = -((Float) p1);
                // Dragging toward an end that has no next or previous step consumes nothing and
                // returns -0.0.
                if ((pan < 0.0f && !dragState.hasNext()) || (pan > 0.0f && !dragState.hasPrevious())) {
                    // nothing consumed
                    return Float.valueOf(-0.0f);
                }
                // A leftover above the half-pixel threshold at entry trips the assertion; the same
                // threshold is used below.
                if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                    Assertions.fail("entered drag with non-zero pending scroll");
                }
                dragState.isDragging = true;
                dragState.pendingScroll += pan;
                // Only more than half a pixel of accumulated scroll can move by a whole step;
                // smaller amounts stay pending.
                if (Math.abs(dragState.pendingScroll) > 0.5f) {
                    float targetValue = dragState.pendingScroll;
                    ScrollStep scrollStep = null;
                    // Rounds to whole pixels, so 2.6 becomes 3, and asks the source for the step
                    // that far away, honouring isReversed.
                    int wholePixels = Math.round(targetValue);
                    ScrollStep targetStateOrNull = ((ScrollStep) ((androidx.compose.runtime.State) dragState.sourceProvider).getValue()).stepAt(wholePixels, !dragState.isReversed);
                    // A step is used only if the source has one and, when a current step exists,
                    // the current step can also move the same distance.
                    if (targetStateOrNull != null) {
                        ScrollStep scrollStep2 = dragState.current;
                        if (scrollStep2 != null) {
                            ScrollStep scrollStep3 = scrollStep2.stepAt(wholePixels, true);
                            if (scrollStep3 != null) {
                                dragState.current = scrollStep3;
                                scrollStep = targetStateOrNull;
                            }
                        } else {
                            scrollStep = targetStateOrNull;
                        }
                    }
                    // When a step is found it is committed, completion is signalled and the scroll
                    // is applied toward it; otherwise the symbol is invalidated and the scroll is
                    // applied against the current step.
                    if (scrollStep != null) {
                        dragState.commitStep(scrollStep, dragState.isReversed, true);
                        dragState.completion.setValue(Unit.INSTANCE);
                        dragState.applyScroll(targetValue - dragState.pendingScroll, scrollStep);
                    } else {
                        ComposeSymbol composeSymbol = dragState.symbol;
                        if (composeSymbol != null) {
                            composeSymbol.invalidate();
                        }
                        dragState.applyScroll(targetValue - dragState.pendingScroll, dragState.currentStep());
                    }
                }
                // If the leftover is within half a pixel the whole pan counts as consumed;
                // otherwise the leftover is taken off the pan and reset to zero. With pan 3.2 and
                // 3.2 still pending, 0 is consumed; with 0.2 pending, all 3.2 is consumed.
                float resolvedDelta = (Math.abs(dragState.pendingScroll) <= 0.5f ? Float.valueOf(pan) : Float.valueOf(pan - dragState.pendingScroll)).floatValue();
                if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                    dragState.pendingScroll = 0.0f;
                }
                return Float.valueOf(-resolvedDelta);
            case 25:
                ConfigStore2 configStore2 = (ConfigStore2) this.argument;
                Object obj = p1;
                // A null store accepts every value; otherwise a value passes only if containsValue
                // finds it.
                return Boolean.valueOf(configStore2 == null ? true : configStore2.containsValue(obj));
            case 26:
                LocationUsageLogWnd locationUsageLogWnd = (LocationUsageLogWnd) this.argument;
                Integer it13 = (Integer) p1;
                int i4 = LocationUsageLogWnd.REQUEST_CODE;
                locationUsageLogWnd.invalidateOptionsMenu();
                return Unit.INSTANCE;
            case 27:
                Constants constants = (Constants) this.argument;
                Integer i5 = (Integer) p1;
                // The step is pushed to the live step state and also recorded in saved state under
                // the key step.
                int stepValue = i5.intValue();
                StepSettings settings = constants.getSettings();
                settings.stepState.setValue(stepValue);
                settings.savedState.set("step", i5);
                return Unit.INSTANCE;
            case 28:
                ManageCategoryWnd manageCategoryWnd = (ManageCategoryWnd) this.argument;
                SparseIntArray it14 = (SparseIntArray) p1;
                int i6 = ManageCategoryWnd.INVALID_POSITION;
                // The map's contents are ignored; any change refreshes the category list.
                manageCategoryWnd.refreshList();
                return Unit.INSTANCE;
            default:
                // A null loading flag leaves both the progress and empty-state views unchanged.
                ManagePinnedAppsListFrg managePinnedAppsListFrg = (ManagePinnedAppsListFrg) this.argument;
                ManagePinnedAppsListFrg managePinnedAppsListFrg2 = managePinnedAppsListFrg;
                Boolean it15 = (Boolean) p1;
                KProperty[] properties = ManagePinnedAppsListFrg.viewProperties;
                if (it15 != null) {
                    boolean isLoading = it15.booleanValue();
                    // While loading, the progress bar shows and the empty-state text is hidden.
                    if (isLoading) {
                        KProperty kProperty7 = ManagePinnedAppsListFrg.viewProperties[2];
                        ViewProperty viewProperty5 = managePinnedAppsListFrg.progressView;
                        Object value = viewProperty5.resolve(managePinnedAppsListFrg2, kProperty7);
                        ((ProgressBar) value).setVisibility(View.VISIBLE);
                        KProperty kProperty8 = ManagePinnedAppsListFrg.viewProperties[1];
                        ViewProperty viewProperty6 = managePinnedAppsListFrg.emptyView;
                        ((TextView) viewProperty6.resolve(managePinnedAppsListFrg2, kProperty8)).setVisibility(View.GONE);
                    } else {
                        // After loading, the empty-state text appears only when the adapter has no
                        // items, and then the adapter is refreshed.
                        KProperty kProperty9 = ManagePinnedAppsListFrg.viewProperties[2];
                        ViewProperty viewProperty7 = managePinnedAppsListFrg.progressView;
                        ((ProgressBar) viewProperty7.resolve(managePinnedAppsListFrg2, kProperty9)).setVisibility(View.GONE);
                        KProperty kProperty10 = ManagePinnedAppsListFrg.viewProperties[1];
                        ((TextView) managePinnedAppsListFrg.emptyView.resolve(managePinnedAppsListFrg2, kProperty10)).setVisibility(((PinnedAppsAdapter) managePinnedAppsListFrg.adapter.getValue()).getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        ((PinnedAppsAdapter) managePinnedAppsListFrg.adapter.getValue()).notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
