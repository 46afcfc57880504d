/*
 * Packs many small no-argument actions into one Function0. A constructor stores a case
 * number and up to three arguments, and invoke dispatches on that number, casting each argument
 * back to the type its case expects. Most cases run a side effect, such as launching an intent,
 * resetting a boolean state or unregistering a callback, and return Unit.INSTANCE. A few cases
 * build and return a value instead. The fields never change after construction, so an instance can
 * be invoked again, and each case works only if its constructor call pairs the case number with
 * arguments of matching types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.wnd.DialogHandler;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.CoroutineScope;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class SwitchTask implements Function0<Object> {
    /**
     * Selects the branch of invoke: the values with a case below each have their own branch, and
     * any other value takes the default branch.
     */
    public final byte caseId;
    /**
     * The arguments are untyped, and each case casts them to its own types, so a mismatch surfaces
     * only as a ClassCastException when invoke runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * General constructor that takes the third argument before the second and ignores the trailing
     * flag.
     */
    public SwitchTask(byte caseId, Object firstArg, Object thirdArg, Object secondArg, boolean unused) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }

    /**
     * General constructor that takes the arguments in field order, with the case number last.
     */
    public SwitchTask(Object firstArg, Object secondArg, Object thirdArg, byte caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes case 10, which recomposes with the given client and table swapped into the composer.
     */
    public SwitchTask(Composer composer, GmsAvailability client, TableIterator table, kotlin.jvm.internal.DefaultConstructorMarker unused) {
        this.caseId = 10;
        this.firstArg = composer;
        this.secondArg = client;
        this.thirdArg = table;
    }

    /**
     * Fixes case 8; the activity goes to the third field and the callback to the first, matching
     * the casts in that case.
     */
    public SwitchTask(FragmentActivity activity, Function1 callback, Context context) {
        this.caseId = 8;
        this.thirdArg = activity;
        this.firstArg = callback;
        this.secondArg = context;
    }

    /**
     * Runs the branch chosen by caseId; every branch returns directly, so no case falls through
     * into the next.
     */
    @Override
    public final Object invoke() {
        switch (this.caseId) {
            // Asks the system to exempt this app's package from battery optimizations, and runs
            // the fallback when the intent cannot be built or launching it throws.
            case 0:
                ActivityResultLauncher starter = (ActivityResultLauncher) this.firstArg;
                Function0 fallback = (Function0) this.secondArg;
                Intent intent = null;
                Context context = (FragmentActivity) this.thirdArg;
                try {
                    // Building the intent is guarded, so a failure here leaves intent null and
                    // routes control to the fallback below.
                    Intent intent2 = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent2.setData(Uri.parse("package:" + context.getPackageName()));
                    intent = intent2;
                } catch (Exception unused2) {
                }
                if (intent != null) {
                    try {
                        starter.launch(intent, null);
                        return Unit.INSTANCE;
                    } catch (Exception unused3) {
                        // A launch failure is absorbed here, and the caller still gets Unit after
                        // the fallback has run.
                        fallback.invoke();
                        return Unit.INSTANCE;
                    }
                } else {
                    fallback.invoke();
                    return Unit.INSTANCE;
                }
            // Resets the scroll state, then decrements the shared counter, but only if the
            // counter's tag still matches this holder's value.
            case 1:
                ScrollState scrollState = (ScrollState) this.firstArg;
                EventBus2 eventBus2 = (EventBus2) this.secondArg;
                IntHolder2 intHolder2 = (IntHolder2) this.thirdArg;
                scrollState.reset();
                AtomicInteger atomicInteger = eventBus2.counter;
                int tag = intHolder2.value;
                int current;
                // Decrements the counter only while the 4-bit tag stored at bit 27 matches.
                do {
                    // Example: with tag 2 and a counter whose bits 27 to 30 hold 2, the counter
                    // drops by one. If another thread changes the counter between get and
                    // compareAndSet, the loop rereads it and retries. A counter holding a
                    // different tag is written back unchanged.
                    current = atomicInteger.get();
                } while (!atomicInteger.compareAndSet(current, ((current >>> 27) & 15) == tag ? current - 1 : current));
                return Unit.INSTANCE;
            // Only while the click event is pending, this launches a background coroutine for it
            // in the given scope and sets the boolean state to false; otherwise it does nothing.
            case 2:
                ClickEvent clickEvent = (ClickEvent) this.firstArg;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondArg;
                MutableState coroutineAction = (MutableState) this.thirdArg;
                if (clickEvent.isPending()) {
                    CoroutineLauncher.launch(coroutineScope, null, 0, new BackgroundTaskCoroutine(clickEvent, null, (byte) 4), 3);
                    coroutineAction.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            // Prefers a callback held in the third argument's state. Only when none is held does
            // it dismiss through the dialog handler, and with neither present it does nothing.
            case 3:
                DialogHandler dialogHandler = (DialogHandler) this.firstArg;
                Context context2 = (Context) this.secondArg;
                // The state may hold null, which selects the dialog-handler fallback.
                Function0 composeProvider = (Function0) ((MutableState) this.thirdArg).getValue();
                if (composeProvider != null) {
                    composeProvider.invoke();
                    return Unit.INSTANCE;
                } else if (dialogHandler == null) {
                    return Unit.INSTANCE;
                } else {
                    dialogHandler.onDismiss(context2);
                    return Unit.INSTANCE;
                }
            // Sets the boolean state to false before anything else. It then runs the extra
            // callback only for a DismissedPopup that was given one, and finally always calls the
            // popup's own onDismiss.
            case 4:
                final PopupState popupState = (PopupState) this.firstArg;
                final Function0 composeProvider2 = (Function0) this.secondArg;
                ((MutableState) this.thirdArg).setValue(Boolean.FALSE);
                if ((popupState instanceof DismissablePopup) && composeProvider2 != null) {
                    composeProvider2.invoke();
                }
                popupState.onDismiss.invoke();
                return Unit.INSTANCE;
            // Clears the boolean state first and then hands the store's current value to the
            // callback, so the callback already sees the state reset.
            case 5:
                Function1 function1 = (Function1) this.firstArg;
                MutableState coroutineAction1 = (MutableState) this.secondArg;
                State stateStore = (State) this.thirdArg;
                coroutineAction1.setValue(Boolean.FALSE);
                function1.invoke(stateStore.getValue());
                return Unit.INSTANCE;
            // Builds the privacy form callback and a toast, and wraps both in a holder. It then
            // either reports a false status at once or shows the privacy options form.
            case 6:
                Activity activity = (Activity) this.firstArg;
                State stateStore2 = (State) this.secondArg;
                MutableState coroutineAction2 = (MutableState) this.thirdArg;
                PrivacyFormCallback formCallback = new PrivacyFormCallback(activity, stateStore2, coroutineAction2);
                Toast showToast = ToastHelper.makeToast(activity, 2131886347, Toast.LENGTH_LONG);
                TaggedHolder2 taggedHolder2 = new TaggedHolder2(showToast, formCallback, (byte) 18, false);
                AtomicBoolean atomicBoolean = StartupFlags.INSTANCE.consentDone;
                ConsentStatus consentStatus = ConsentStatus.UNSET;
                // Three early exits each report false through the holder without showing anything:
                // when the PlaceUtils instance is available, when no consent form is required, or
                // when the activity window is invalid.
                if (atomicBoolean.get()) {
                    taggedHolder2.updateStatus(false);
                    return Unit.INSTANCE;
                } else if (!NetworkUtil.isPrivacyOptionsRequired()) {
                    taggedHolder2.updateStatus(false);
                    return Unit.INSTANCE;
                } else if (WindowUtil.IsWndInvalid(activity)) {
                    taggedHolder2.updateStatus(false);
                    return Unit.INSTANCE;
                } else {
                    try {
                        com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm(activity, error -> taggedHolder2.updateStatus(error == null));
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        DebugLog.logError(activity, "show privacy options form err", th, false);
                        taggedHolder2.updateStatus(false);
                        return Unit.INSTANCE;
                    }
                }
            // Returns null when no bounds are found for the layout node; otherwise it returns the
            // found rectangle translated by the negated offset from the request state.
            case 7:
                IntoViewRequester intoViewRequester = (IntoViewRequester) this.firstArg;
                androidx.compose.ui.layout.LayoutCoordinates layoutNode = (androidx.compose.ui.layout.LayoutCoordinates) this.secondArg;
                ActionLambda2 actionLambda2 = (ActionLambda2) this.thirdArg;
                FloatRect findBounds = IntoViewRequester.findBounds(intoViewRequester, layoutNode, actionLambda2);
                if (findBounds != null) {
                    IntoViewState requestHandler = intoViewRequester.state;
                    // A timestamp of -1 only triggers a warning, and the calculation still goes
                    // ahead.
                    if (ObjectsUtil.equalsLong(requestHandler.timestamp, -1L)) {
                        Diagnostics.warn("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // The mask flips the sign bit of both packed float halves, negating the offset.
                    return findBounds.translatePacked(requestHandler.computeOffset(findBounds, requestHandler.getRootBounds(), 0L) ^ 0x8000000080000000L);
                }
                return null;
            // Opens the notification settings for the activity, passing the activity twice along
            // with the string the callback derives from the context.
            case 8:
                FragmentActivity fragmentActivity = (FragmentActivity) this.thirdArg;
                NotificationPermission.openNotificationSettings(fragmentActivity, fragmentActivity, (String) ((Function1) this.firstArg).invoke((Context) this.secondArg), -1);
                return Unit.INSTANCE;
            case 9:
                IntoViewState intoViewState = (IntoViewState) this.firstArg;
                ResultHolder resultHolder = (ResultHolder) this.secondArg;
                androidx.compose.foundation.gestures.BringIntoViewSpec scrollDeltaCalculator = (androidx.compose.foundation.gestures.BringIntoViewSpec) this.thirdArg;
                Unit unit = Unit.INSTANCE;
                // The pending requests live in the vector's payload list, with the newest request
                // at the end.
                MutableVector2 mutableVector2 = intoViewState.pending;
                // Resumes requests from the end while their bounds are unknown or already within view.
                while (true) {
                    NodeList nodeList = (NodeList) mutableVector2.payload;
                    int size = nodeList.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        Logger2.error("MutableVector is empty.");
                        return null;
                    }
                    // Example: with three pending requests, index 2 is checked first. If its
                    // bounds are null or already inside the view, it is removed and resumed, and
                    // then index 1 is checked next.
                    size--;
                    FloatRect floatRect = (FloatRect) ((BoundsRequest) nodeList.content[size]).currentBounds.invoke();
                    // A request with null bounds counts as satisfied and is resumed. The loop
                    // stops at the first request whose bounds are still outside the view.
                    if (floatRect == null ? false : !IntoViewState.isWithin(intoViewState, floatRect, 0L, 0L, 3)) {
                        break;
                    }
                    NodeList remaining = (NodeList) mutableVector2.payload;
                    BoundsRequest boundsRequest = (BoundsRequest) remaining.removeAt(remaining.size - 1);
                    // Resuming with Unit lets the request's waiting continuation proceed.
                    boundsRequest.continuation.resumeWith(unit);
                }
                // Clears the refresh flag once the tracked bounds lie fully within view.
                if (intoViewState.pendingRefresh) {
                    FloatRect rect = (FloatRect) intoViewState.boundsProvider.invoke();
                    if (rect != null && IntoViewState.isWithin(intoViewState, rect, 0L, 0L, 3)) {
                        intoViewState.pendingRefresh = false;
                    }
                }
                // The scroll result goes back through the holder, because this branch returns
                // Unit.
                resultHolder.value = intoViewState.scrollBy(scrollDeltaCalculator, 0L);
                return unit;
            // Recomposes with a temporary client and table. Every field it replaces is saved first
            // and restored in nested finally blocks, so the composer and its state return to their
            // prior values even if recompose throws.
            case 10:
                RecomposingComposer composer = (RecomposingComposer) this.firstArg;
                GmsAvailability gmsAvailability = (GmsAvailability) this.secondArg;
                TableIterator tableIterator = (TableIterator) this.thirdArg;
                ComposerState composerState = composer.state;
                GmsAvailability gmsAvailability2 = composerState.client;
                try {
                    composerState.client = gmsAvailability;
                    TableIterator savedTable = composer.pendingTable;
                    int[] savedOffsets = composer.offsets;
                    Snapshot savedSnapshot = composer.snapshot;
                    // The offsets and snapshot stay null for the whole call and are restored
                    // afterwards.
                    composer.offsets = null;
                    composer.snapshot = null;
                    try {
                        composer.pendingTable = tableIterator;
                        boolean savedFlag = composerState.flag;
                        try {
                            // The flag is forced to false only around the recompose call itself.
                            composerState.flag = false;
                            composer.recompose(null, null);
                        } finally {
                            composerState.flag = savedFlag;
                        }
                    } finally {
                        composer.pendingTable = savedTable;
                        composer.offsets = savedOffsets;
                        composer.snapshot = savedSnapshot;
                    }
                } finally {
                    composerState.client = gmsAvailability2;
                }
                return Unit.INSTANCE;
            // Unregisters the network callback only when the holder's enabled flag is set.
            case 11:
                CacheSizeHolder callbackRegistered = (CacheSizeHolder) this.firstArg;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.secondArg;
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) this.thirdArg;
                if (callbackRegistered.checked) {
                    androidx.work.Logger logger = androidx.work.Logger.get();
                    String tagId = androidx.work.Logger.tagWithPrefix("NetworkStateTracker");
                    logger.getClass();
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
                return Unit.INSTANCE;
            // Builds an item holder from the lazy state, the current anchor and the scope. Its
            // item provider combines the anchor with the hour range read from the lazy state's
            // source.
            case 12:
                State stateHolder = (State) this.firstArg;
                androidx.compose.foundation.lazy.LazyListState lazyState = (androidx.compose.foundation.lazy.LazyListState) this.secondArg;
                androidx.compose.foundation.lazy.LazyItemScopeImpl scope = (androidx.compose.foundation.lazy.LazyItemScopeImpl) this.thirdArg;
                androidx.compose.foundation.lazy.LazyListIntervalContent anchor = (androidx.compose.foundation.lazy.LazyListIntervalContent) stateHolder.getValue();
                androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap itemProvider = new androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(lazyState.getNearestRange$foundation(), anchor);
                return new LazyListItems(lazyState, anchor, scope, itemProvider);
            // Passes the stored item to the callback and only then clears the boolean state, which
            // is the reverse order of case 5.
            case 13:
                Function1 function12 = (Function1) this.firstArg;
                Object item = this.secondArg;
                MutableState coroutineAction3 = (MutableState) this.thirdArg;
                function12.invoke(item);
                coroutineAction3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Looks up a FloatRangeSource for the key on the source reference, creating and
            // caching one if needed. It marks the source not dirty and passes it with the key to
            // the invoker.
            case 14:
                BinaryInvoker binaryInvoker = (BinaryInvoker) this.firstArg;
                ListenerHolder listenerHolder = (ListenerHolder) this.secondArg;
                SinkRef key = (SinkRef) this.thirdArg;
                KeyframeCacheOwner sourceRef = (KeyframeCacheOwner) listenerHolder.target;
                java.util.Map<Object, Object> cacheMapBuilder = sourceRef.cache;
                // The cache map is created on first use and stored back on the source, so later
                // calls share it.
                if (cacheMapBuilder == null) {
                    cacheMapBuilder = CacheMapFactory.create();
                    sourceRef.cache = cacheMapBuilder;
                }
                Object cached = cacheMapBuilder.get(key);
                // An entry is created once per key, and later calls with an equal key reuse the
                // same FloatRangeSource.
                if (cached == null) {
                    cached = new FloatRangeSource(sourceRef);
                    cacheMapBuilder.put(key, cached);
                }
                FloatRangeSource floatRangeSource = (FloatRangeSource) cached;
                floatRangeSource.isDirty = false;
                binaryInvoker.invoke(floatRangeSource, key);
                return Unit.INSTANCE;
            // Gives the callback the set held by the first state, then sets the second state to
            // false.
            case 15:
                Function1 function13 = (Function1) this.firstArg;
                MutableState coroutineAction4 = (MutableState) this.secondArg;
                MutableState coroutineAction5 = (MutableState) this.thirdArg;
                function13.invoke((Set) coroutineAction4.getValue());
                coroutineAction5.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Lets the callback fill the shared layout params and creates a new snapshot from
            // them. It then compares the provider, the mode and the snapshot kind with the values
            // last recorded on the node.
            case 16:
                Function1 function14 = (Function1) this.firstArg;
                OutlineNode layoutNode2 = (OutlineNode) this.secondArg;
                CacheSizeHolder cacheSizeHolder = (CacheSizeHolder) this.thirdArg;
                FloatRect rect2 = FloatRect.ZERO;
                // The params object is static and shared, so its fields hold whatever the callback
                // wrote on this call.
                OutlineParams params = OutlineNode.sharedParams;
                function14.invoke(params);
                boolean sameValue = DebugLog.sameValue(layoutNode2.lastProvider, params.provider);
                boolean modeChanged = layoutNode2.lastMode != params.mode;
                SnapshotLock newSnapshot = params.provider.create(params.key, params.arg1, params.arg2);
                params.snapshot = newSnapshot;
                boolean sameValue2 = DebugLog.sameValue(layoutNode2.lastBounds, newSnapshot == null ? null : newSnapshot.getKind());
                // The holder's flag records whether the new snapshot kind differs from the node's
                // last bounds.
                cacheSizeHolder.checked = !sameValue2;
                // The recorded values are refreshed only when something changed. The stored bounds
                // fall back to FloatRect.ZERO when there is no snapshot or no kind.
                if (!sameValue || modeChanged || !sameValue2) {
                    layoutNode2.lastProvider = params.provider;
                    layoutNode2.lastMode = params.mode;
                    SnapshotLock snapshotLock = params.snapshot;
                    FloatRect lastBounds;
                    if (snapshotLock == null || (lastBounds = snapshotLock.getKind()) == null) {
                        lastBounds = rect2;
                    }
                    layoutNode2.lastBounds = lastBounds;
                    SnapshotLock snapshotLock2 = params.snapshot;
                    if (snapshotLock2 != null) {
                        FloatRect kind = snapshotLock2.getKind();
                        if (kind != null) {
                            IntRectBounds padding = FloatRectUtils.toPadding(kind);
                            rect2 = new FloatRect(padding.left, padding.top, padding.right, padding.bottom);
                        }
                    }
                    layoutNode2.pendingBounds = rect2;
                    // Invalidation happens only for a node that was already attached. It is
                    // triggered by a mode change, or by a provider change while the mode flag is
                    // set.
                    if (layoutNode2.attached && (modeChanged || (layoutNode2.lastMode && !sameValue))) {
                        layoutNode2.dirtyTracker.invalidate();
                    }
                }
                // Marks the node attached after its first run, so later runs are able to
                // invalidate it.
                layoutNode2.attached = true;
                return Unit.INSTANCE;
            // Shifts the offset when an anchor is given, then collects the entries at that offset.
            // It loads a page starting at the first entry's index and returns both lists joined,
            // along with the page source's exhausted flag.
            case 17:
                PageAnchor anchor2 = (PageAnchor) this.firstArg;
                ActionParams actionParams = (ActionParams) this.secondArg;
                PageSource pageSource = (PageSource) this.thirdArg;
                if (anchor2 != null) {
                    // Example: with a delta of 10 for the anchor and a current offset of 4,
                    // setOffset receives 6.
                    actionParams.setOffset(actionParams.getDelta(anchor2) - actionParams.offset);
                }
                List entries = ItemCollector.collect(actionParams, null, actionParams.offset, null);
                ListEntry firstEntry = (ListEntry) CollectionUtils.firstOrNull(entries);
                Integer startPage = firstEntry != null ? firstEntry.index : null;
                List pageEntries = pageSource.loadPage(startPage);
                // When a start index exists and the page is not empty, the page's first entry is
                // replaced by a copy that carries the start index. With no collected entries,
                // startPage is null and the page is used as loaded.
                if (startPage != null && !pageEntries.isEmpty()) {
                    ListEntry head = (ListEntry) CollectionUtils.first(pageEntries);
                    List rest = CollectionUtils.drop((Iterable) pageEntries, 1);
                    pageEntries = CollectionUtils.concat((Collection) Collections.singletonList(new ListEntry(head.value, null, startPage)), (Iterable) rest);
                }
                return new ListWithFlag(CollectionUtils.concat((Collection) entries, (Iterable) pageEntries), pageSource.isExhausted());
            // Calls the invoker with the list minus the given key and with the list size plus one;
            // for a list of three items, the second argument is 4.
            case 18:
                BinaryInvoker binaryInvoker2 = (BinaryInvoker) this.firstArg;
                List list = (List) this.secondArg;
                String str = (String) this.thirdArg;
                binaryInvoker2.invoke(CollectionUtils.withoutKey((Collection) list, str), list.size() + 1);
                return Unit.INSTANCE;
            // Returns a new click handler built from the string, the composable lambda in the
            // third field and the provider in the second.
            case 19:
                return new FormHolder((String) this.firstArg, (ComposableLambda) this.thirdArg, (Function0) this.secondArg);
            // Removes the attach listener from the view and drops the matching entry from the
            // view's registered states.
            case 20:
                View view = (View) this.firstArg;
                View.OnAttachStateChangeListener attachListener = (View.OnAttachStateChangeListener) this.secondArg;
                androidx.customview.poolingcontainer.PoolingContainerListener attachEntry = (androidx.customview.poolingcontainer.PoolingContainerListener) this.thirdArg;
                view.removeOnAttachStateChangeListener(attachListener);
                androidx.customview.poolingcontainer.PoolingContainer.removePoolingContainerListener(view, attachEntry);
                return Unit.INSTANCE;
            // Clears the handler's pending flag. It then notifies the handler only when the cached
            // wrapper reports that the permission type's requirement is met.
            default:
                StepDetailHandler stepDetailHandler = (StepDetailHandler) this.firstArg;
                Context context3 = (FragmentActivity) this.thirdArg;
                PermissionType type = (PermissionType) this.secondArg;
                // The application context, not the activity, is used for both the check and the
                // notification.
                Context applicationContext = context3.getApplicationContext();
                stepDetailHandler.setBusy(false);
                BillingCallbackWrapper wrapper = stepDetailHandler.requirements;
                Set set = stepDetailHandler.skippedSteps;
                // Fails fast when no wrapper is cached.
                wrapper.getClass();
                if (BillingCallbackWrapper.isRequirementMet(type, applicationContext, set)) {
                    stepDetailHandler.refresh(applicationContext);
                }
                return Unit.INSTANCE;
        }
    }
}
