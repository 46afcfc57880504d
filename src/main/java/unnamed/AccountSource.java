/*
 * Adapts one object to many callback interfaces. The byte `kind` says which role an instance
 * plays, and `target` holds the object for that role. Each method casts `target` to the type it
 * needs, so only the methods that match how the instance was built may be called. A wrong call
 * fails with a ClassCastException. Some methods also branch on `kind` (2 versus any other value)
 * to serve two fragment types. Others share state across calls through `target`, such as the
 * tracked-pointer map, the subscription manager and the Parcel written by `writeTimestamp`.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

public final class AccountSource implements MenuModeCallback, FilterController, LoaderCallbacks, WindowRemovable, ContentSource, ThrowableSuppressor, InsetsCallback, HeatmapListener, IndicatorDrawable, BackgroundLauncher, SuggestionCallback {
    /**
     * Fallback locator for the default constructor branch, used when the reflective lookup of the
     * descriptor factory fails.
     */
    public static final ServiceLocatorImpl DEFAULT = new ServiceLocatorImpl((byte) 1);
    // Selects which role this instance plays; target holds the object of that role.
    public final byte kind;
    public Object target;

    /**
     * Picks the target from `kind`: 12 gives a concurrent map with initial capacity 16, 17 a
     * HashMap (read by `getTransitionValue`), 21 a LongSparseMap (used by `mergeEntries`), and 4 a
     * ScheduledTaskRunnable bound to this instance. Every other kind gets a CompositeLocator.
     */
    public AccountSource(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 12 -> target = new ConcurrentHashMap<>(16);
            case 17 -> target = new HashMap<>();
            case 21 -> target = new LongSparseMap(null);
            case 4 -> target = new ScheduledTaskRunnable(this, (byte) 1);
            default -> {
                ProtoSupport protoSupport = ProtoSupport.INSTANCE;
                ServiceLocator descriptorFactory;
                // Resolved by reflection so the class need not be present. Any failure (missing
                // class, missing method, failed cast) falls back to DEFAULT rather than
                // propagating.
                try {
                    descriptorFactory = (ServiceLocator) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception ignored) {
                    descriptorFactory = DEFAULT;
                }
                // The standard locator is listed first and the reflectively found one second.
                ServiceLocator[] list = {ServiceLocatorImpl.STANDARD, descriptorFactory};
                CompositeLocator esHolder = new CompositeLocator();
                esHolder.locators = list;
                Charset defaultCharset = EncodingDefaults.CHARSET;
                target = esHolder;
            }
        }
    }

    /**
     * Wraps an existing object under the given role without allocating anything.
     */
    public AccountSource(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 10: the target is a CountedState seeded with StateDefaults.INITIAL and the given count
     * and value.
     */
    public AccountSource(int count, long value) {
        this.kind = 10;
        this.target = new CountedState(StateDefaults.INITIAL, count, value);
    }

    /**
     * Kind 7: the host becomes the target that `launchCoroutine` and `launchTask` pass to their
     * coroutines.
     */
    public AccountSource(FragmentHost host) {
        this.kind = 7;
        DispatcherHolder scope = DispatcherHolder.scope;
        this.target = host;
    }

    /**
     * Leaves `target` null, so it must be assigned before any method that casts and dereferences
     * it.
     */
    public AccountSource(byte kind, boolean stub) {
        this.kind = kind;
    }

    /**
     * Kind 14: the menu item becomes the target that `setIconState` updates. The view is only read
     * here and is not kept.
     */
    public AccountSource(NavigationView view, ToggleMenuItem menuItem) {
        this.kind = 14;
        this.target = menuItem;
        int width = view.getLayoutParams().width;
        view.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        new AccelerateDecelerateInterpolator();
    }

    private final void reset() {
    }

    /**
     * Builds the cache file name by deleting every run of non-word characters from the key.
     * Underscores are kept. When `format` is true, ".temp" goes before the extension text.
     * Example: key "a/b-c" gives "lottie_cache_abc" followed by ".temp" and the extension.
     * Different keys can map to the same name, as "a/b" and "ab" both do.
     */
    public static String cacheFileName(String cacheKey, CacheFileExtension extension, boolean format) {
        StringBuilder sb = new StringBuilder("lottie_cache_");
        sb.append(cacheKey.replaceAll("\\W+", ""));
        sb.append(format ? ".temp".concat(extension.extension) : extension.extension);
        return sb.toString();
    }

    /**
     * Target is a Toolbar. Menu providers hear the event only when there is no presenter or its
     * overflow menu is closed. The menu builder callback, if set, is always notified.
     */
    @Override
    public final void dismissPopups(ChangeEvent cew) {
        Toolbar toolbar = (Toolbar) target;
        androidx.appcompat.widget.ActionMenuPresenter baseMenuPresenter = toolbar.mMenuView.mPresenter;
        if (baseMenuPresenter == null || !baseMenuPresenter.isOverflowMenuShowing()) {
            for (DisposableItem masterMenuItemWrapper : (CopyOnWriteArrayList<DisposableItem>) toolbar.mMenuHostHelper.mMenuProviders) {
                ((MenuProviderAdapter) masterMenuItemWrapper).delegate.dismissPopups(cew);
            }
        }
        AccountManagerHolder accountSettingsHolder = toolbar.mMenuBuilderCallback;
        if (accountSettingsHolder != null) {
            accountSettingsHolder.dismissPopups(cew);
        }
    }

    /**
     * Passing null to the filter clears it. Nothing happens until both the list view holder and
     * the adapter exist.
     */
    @Override
    public final void clearFilter() {
        IgnoredAppsFragment dialogSelectAppsFragment = (IgnoredAppsFragment) target;
        if (dialogSelectAppsFragment.listViewHolder != null) {
            AppListAdapter adapter = dialogSelectAppsFragment.adapter;
            if (adapter != null) {
                adapter.itemFilter.filter(null);
            }
        }
    }

    /**
     * Target is a Parcel; `writeTimestamp` calls this and `writeByte2` on the same instance.
     */
    public final void writeFloat2(float value) {
        ((Parcel) target).writeFloat(value);
    }

    /**
     * Target is a EllipsizedTextView. It is prepared for removal before being detached. Without a
     * window manager it is only prepared. Any exception from `removeView` is ignored, so the
     * method always returns normally.
     */
    @Override
    public final void removeFromWindow() {
        EllipsizedTextView expandedMenuItemWrapperHolder = (EllipsizedTextView) target;
        expandedMenuItemWrapperHolder.prepareRemoval(true);
        ViewManager viewManager = expandedMenuItemWrapperHolder.windowManager;
        if (viewManager != null) {
            try {
                viewManager.removeView(expandedMenuItemWrapperHolder);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Needs a NetworkCacheOwner target, because `getNetworkCacheDir` casts it. The data goes to
     * the ".temp" name, and an existing file of that name is overwritten.
     */
    public final File writeToCache(String cacheKey, InputStream is, CacheFileExtension extension) throws IOException {
        String filename = cacheFileName(cacheKey, extension, true);
        File file = new File(getNetworkCacheDir(), filename);
        try {
            // The inner finally closes the output stream. The outer finally closes the input
            // stream even when the file cannot be opened.
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                // Copies in chunks of up to 1024 bytes until `read` returns -1.
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
        return file;
    }

    public final void writeByte2(byte value) {
        ((Parcel) target).writeByte(value);
    }

    /**
     * Target is the subscription manager. If a single-channel manager is asked for a different
     * channel, it is first promoted to a MultiSubscriptionManager. Then the block runs with an
     * observer for the channel made current. `endTracking` runs only when the block returns
     * normally. If the block throws, the snapshot is still restored and the observer disposed.
     */
    public final Object runWithSubscriptions(SubscriptionChannel chatID, ResultBlock block) {
        if ((TypedHolder2) target == null) {
            // A null target means the manager was disposed.
            Failures.illegalState("Called runAndWatch on a manager that has been disposed of");
        }
        TypedHolder2 manager = (TypedHolder2) target;
        if (manager instanceof SingleSubscriptionSnapshotManager) {
            SingleSubscriptionSnapshotManager singleManager = (SingleSubscriptionSnapshotManager) manager;
            SubscriptionKey subscriptionKey = singleManager.subscription;
            if (subscriptionKey != null && !subscriptionKey.equals(chatID)) {
                MultiSubscriptionManager multiManager = new MultiSubscriptionManager();
                SubscriptionKey key = singleManager.subscription;
                if (key == null) {
                    Failures.illegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                ListenerSet snapshotSet = singleManager.activeSnapshot;
                ArrayList notifications = multiManager.pending;
                // With no active snapshot set, only the current snapshot is carried over, under
                // the old key.
                if (snapshotSet == null) {
                    Object next = singleManager.currentSnapshot;
                    notifications.add(new ChannelEntry(next, key));
                } else {
                    Object[] elements = snapshotSet.elements;
                    long[] metadata = snapshotSet.metadata;
                    // Groups 0 through length-2 are scanned. With fewer than two metadata words,
                    // nothing is carried over.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        // Each metadata word holds 8 control bytes; a byte below 0x80 marks an occupied slot.
                        while (true) {
                            long controlWord = metadata[group];
                            // The mask has the top bit of each byte set. The test equals the mask
                            // only when every byte has its top bit set and its lowest bit clear,
                            // so such a group holds no occupied slot and is skipped whole.
                            if ((((~controlWord) << 7) & controlWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Gives 8 for every group before the last and 7 on the last.
                                // Example: with lastGroup 2, group 1 gives 8 - (~(-1) >>> 31) = 8
                                // - 0 = 8, and group 2 gives 8 - (~0 >>> 31) = 8 - 1 = 7.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((255 & controlWord) < 128) {
                                        // Slot index is group * 8 + slot, matching the element
                                        // that the control byte covers.
                                        Object next2 = elements[(group << 3) + slot];
                                        notifications.add(new ChannelEntry(next2, key));
                                    }
                                    // Shifts the next slot's control byte into the low 8 bits.
                                    controlWord >>= 8;
                                }
                                // A partial group can only be the last, so the scan ends here.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            // Ends the scan when the last group was skipped whole by the empty
                            // test.
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // Order matters: the new manager finishes recording the carried entries, the old
                // one is flushed, and only then does it replace the target.
                multiManager.endTracking();
                singleManager.flush();
                target = multiManager;
            }
        }
        TypedHolder2 activeManager = (TypedHolder2) target;
        // Read again from `target`, so a manager promoted above is the one that observes.
        ObserverFunction observer = activeManager.observerFor(chatID);
        Snapshot2 observerHandle = Registry.current().observe(observer);
        activeManager.beginTracking(chatID);
        Object value;
        try {
            // The observer handle is made current only while the block runs. The inner finally
            // restores the previous snapshot before the outer finally disposes the handle.
            Snapshot2 previousSnapshot = observerHandle.makeCurrent();
            try {
                value = block.invoke();
            } finally {
                Snapshot2.restoreCurrent(previousSnapshot);
            }
        } finally {
            observerHandle.dispose();
        }
        activeManager.endTracking();
        return value;
    }

    /**
     * Broadcasts only on steps divisible by 10, sending the step as a 1-based index. Example: step
     * 20 of 57 sends ci=21 and tt=57, while step 21 sends nothing. The intent is limited to the
     * app's own package.
     */
    public final void sendIntegrityProgress(int currentStep, int totalSteps) {
        if (currentStep % 10 == 0) {
            ActivityDbIntegrityTask ctj = (ActivityDbIntegrityTask) target;
            Application application = (Application) ctj.application;
            Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
            intent.setPackage(application.getPackageName());
            intent.putExtra("us", 3);
            intent.putExtra("ci", currentStep + 1);
            intent.putExtra("tt", totalSteps);
            ReceiverHelper.broadcast(application, intent);
        }
    }

    @Override
    public final void closeSuppressed(Closeable closeable, Throwable throwable, Throwable throwable2) {
        // Returns at once when both throwables are the same object, so a throwable is never passed
        // with itself.
        if (throwable == throwable2) {
            return;
        }
        // Target is a Method called reflectively with the first throwable as receiver and the
        // second as argument. If that call throws, the second throwable is logged at WARNING level
        // instead.
        try {
            ((Method) target).invoke(throwable, throwable2);
        } catch (Throwable throwable3) {
            CloseLogging.LOGGER.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, throwable2);
        }
    }

    /**
     * Target maps pointer ids to their last down state across calls. Each event becomes a change
     * that carries previous values. For a pointer not tracked yet, these are the event's own
     * uptime and position and "not down". A pointer that is down is stored for the next call, and
     * one that is up is dropped, so its next appearance starts fresh.
     */
    public final CursorLoaderCallbacks mergeEntries(TypedWrapper value, InvalidatableView coordinates) {
        LongSparseMap map = (LongSparseMap) target;
        LongSparseMap pointerInputChanges = new LongSparseMap(((ArrayList) value.pointers).size());
        ArrayList pointerInputEvents = (ArrayList) value.pointers;
        int size = pointerInputEvents.size();

        for (int i = 0; i < size; i++) {
            long previousPosition;
            long scrollDeltaFactor;
            boolean previousDown;
            PointerInputEventData event = (PointerInputEventData) pointerInputEvents.get(i);
            long id = event.id;
            TrackedPointer trackedPointer = (TrackedPointer) map.get(id);
            if (trackedPointer == null) {
                previousPosition = event.uptime;
                scrollDeltaFactor = event.position;
                previousDown = false;
            } else {
                previousPosition = trackedPointer.uptime;
                previousDown = trackedPointer.down;
                // The stored screen position is converted into the local coordinates of
                // `coordinates` before it is used as the previous position.
                scrollDeltaFactor = coordinates.screenToLocal(trackedPointer.positionOnScreen);
            }
            PointerInputChange pointerInputChange = new PointerInputChange(event.id, event.uptime, event.position, event.down, event.pressure, previousPosition, scrollDeltaFactor, previousDown, event.originalEventPosition, event.historical, event.scrollDelta, event.scaleGestureFactor, event.panGestureOffset, event.activeHover);
            long key = event.id;
            pointerInputChanges.put(key, pointerInputChange);

            boolean isDown = event.down;
            if (isDown) {
                map.put(id, new TrackedPointer(event.uptime, event.positionOnScreen, isDown));
            } else {
                map.remove(id);
            }
        }
        return new CursorLoaderCallbacks(pointerInputChanges, value);
    }

    /**
     * Target is an AppListFragment, whose loader context and the given bundle build the loader.
     */
    @Override
    public final DataLoader createLoader(Bundle bundle) {
        return new AppListLoader(((AppListFragment) target).loaderContext(), bundle);
    }

    /**
     * Target is a MessagePart. If reading the content type throws IOExceptionWrapper, the generic
     * binary type is returned.
     */
    @Override
    public final String getMimeType() {
        try {
            return ((MessagePart) target).getContentType();
        } catch (IOExceptionWrapper exception) {
            return "application/octet-stream";
        }
    }

    /**
     * Target is an AppBarLayout. Insets are kept only when it fits system windows; otherwise null
     * is stored. Only a change triggers work: drawing is turned off unless there is a status bar
     * foreground and a positive top inset, and layout is requested. The incoming insets are always
     * returned unchanged.
     */
    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        InsetsSnapshot newWindowInsets = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
        if (!Objects.equals(appBarLayout.lastInsets, newWindowInsets)) {
            appBarLayout.lastInsets = newWindowInsets;

            boolean hasTopInset = appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0;
            appBarLayout.setWillNotDraw(!hasTopInset);
            appBarLayout.requestLayout();
        }
        return windowInsets;
    }

    /**
     * Kind 2 serves a HeatmapDetailFrg and any other kind a DailyUsageHeatmapFrg. A detached
     * fragment or an activity of another type is ignored.
     */
    @Override
    public final void onFragmentResume() {
        switch (kind) {
            case 2 -> {
                androidx.fragment.app.FragmentActivity fragment = ((HeatmapDetailFrg) target).getActivity();
                if (fragment instanceof HeatmapHost) {
                    ((HeatmapHost) fragment).onHeatmapResumed();
                }
            }
            default -> {
                androidx.fragment.app.FragmentActivity fragment = ((DailyUsageHeatmapFrg) target).getActivity();
                if (fragment instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) fragment).getUsageLogState().active = true;
                }
            }
        }
    }

    /**
     * Target is the FragmentHost from the kind 7 constructor. The coroutine is launched on the IO
     * dispatcher pool.
     */
    @Override
    public final void launchCoroutine() {
        CoroutineLauncher.launch(DispatcherHolder.scope, DispatcherPool.IO, 0, new BackgroundTaskCoroutine((FragmentHost) target, null, (byte) 5), 2);
    }

    /**
     * A null part fails with "Unknown part". Every IOExceptionWrapper is rethrown as an
     * IOException that keeps the message and cause.
     */
    @Override
    public final InputStream openInputStream() throws IOException {
        MessagePart mimePart = (MessagePart) target;
        try {
            if (mimePart != null) {
                return mimePart.openContent();
            }
            throw new IOExceptionWrapper("Unknown part");
        } catch (IOExceptionWrapper unknownException) {
            throw new IOException(unknownException.getMessage(), unknownException);
        }
    }

    /**
     * Same guards as `clearFilter`, but it filters by the given text.
     */
    @Override
    public final void filterText(String displayPropsMap) {
        IgnoredAppsFragment dialogSelectAppsFragment = (IgnoredAppsFragment) target;
        if (dialogSelectAppsFragment.listViewHolder != null) {
            AppListAdapter adapter = dialogSelectAppsFragment.adapter;
            if (adapter != null) {
                adapter.itemFilter.filter(displayPropsMap);
            }
        }
    }

    /**
     * Always reports the click as not handled.
     */
    @Override
    public final boolean onMenuItemClick(ChangeEvent cew, MenuItem item) {
        return false;
    }

    /**
     * Clears the flag that `onLoadFinished` sets.
     */
    @Override
    public final void clearPending() {
        AppListFragment fragment = (AppListFragment) target;
        fragment.usageFlag = false;
    }

    /**
     * Target is a RecyclerView. The holder is taken out of the scrap list, tracked as animating
     * and made non-recyclable before animating. The end position comes from `postInfo`, or from
     * the view's current left and top when `postInfo` is null. A removed holder, or one that has
     * not moved, is queued as a pending removal instead of a move. Example: from (0,100) to
     * (0,100) counts as no move.
     */
    public void animateMove(LayoutBehavior holder, ItemPositionInfo info, ItemPositionInfo postInfo) {
        RecyclerView recycler = (RecyclerView) target;
        boolean oldDisappearing = true;

        recycler.mRecycler.unscrapView(holder);
        recycler.addAnimatingView(holder);
        holder.setRecyclable(false);

        RecyclerItemAnimator itemAnimator = (RecyclerItemAnimator) recycler.mItemAnimator;

        int fromX = info.left;
        int fromY = info.top;
        View holderView = holder.itemView;
        int toX = postInfo == null ? holderView.getLeft() : postInfo.left;
        int toY = postInfo == null ? holderView.getTop() : postInfo.top;

        if (holder.isRemoved() || (fromX == toX && fromY == toY)) {
            itemAnimator.resetItemAnimation(holder);
            itemAnimator.pendingRemovals.add(holder);
            oldDisappearing = true;
        } else {
            // The view is placed at its final bounds first, so the move animation runs from the
            // old offset back to zero.
            holderView.layout(toX, toY, holderView.getWidth() + toX, holderView.getHeight() + toY);
            oldDisappearing = itemAnimator.animateItemMove(holder, fromX, fromY, toX, toY);
        }

        // The animation runner is posted only when the animator reports that it has work pending.
        if (oldDisappearing) {
            recycler.postAnimationRunner();
        }
    }

    /**
     * Mirror of `onFragmentResume`: it notifies the stop or clears the active flag.
     */
    @Override
    public final void onFragmentStop() {
        switch (kind) {
            case 2 -> {
                androidx.fragment.app.FragmentActivity fragment = ((HeatmapDetailFrg) target).getActivity();
                if (fragment instanceof HeatmapHost) {
                    ((HeatmapHost) fragment).onHeatmapStopped();
                }
            }
            default -> {
                androidx.fragment.app.FragmentActivity fragment = ((DailyUsageHeatmapFrg) target).getActivity();
                if (fragment instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) fragment).getUsageLogState().active = false;
                }
            }
        }
    }

    /**
     * Target is a SearchView. The suggestion text is read from the adapter's query column and
     * submitted at once. A null cursor submits a null query. Returns false only when there is no
     * suggestions adapter.
     */
    @Override
    public final boolean onSuggestionClick(int position) {
        SearchView searchView = (SearchView) target;
        SuggestionCursorAdapter cursorAdapter = (SuggestionCursorAdapter) searchView.getSuggestionsAdapter();
        if (cursorAdapter != null) {
            Cursor cursor = (Cursor) cursorAdapter.getItem(position);
            String suggestion = null;
            if (cursor != null) {
                suggestion = cursor.getString(cursorAdapter.queryColumn);
            }
            searchView.setQuery(suggestion, true);
            return true;
        }
        return false;
    }

    /**
     * Target is a NetworkCacheOwner. A plain file in the way is deleted so the directory can be
     * created. The results of `delete` and `mkdirs` are not checked.
     */
    public final File getNetworkCacheDir() {
        NetworkCacheOwner compositionFactory = (NetworkCacheOwner) target;
        File cache = new File(compositionFactory.appContext.getCacheDir(), "lottie_network_cache");
        if (cache.isFile()) {
            cache.delete();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Target maps views to maps from id to float arrays. Returns the first value, or NaN when the
     * view, the id or any value is missing.
     */
    public final float getTransitionValue(View view, String id) {
        HashMap map = (HashMap) target;
        if (map.containsKey(view)) {
            HashMap map2 = (HashMap) map.get(view);
            if (map2 != null && map2.containsKey(id)) {
                float[] values = (float[]) map2.get(id);
                if (values != null && values.length > 0) {
                    return values[0];
                }
            }
        }
        return Float.NaN;
    }

    /**
     * True only when an action mode exists and holds a current mode.
     */
    @Override
    public final boolean hasPendingAction() {
        IgnoredAppsFragment dialogSelectAppsFragment = (IgnoredAppsFragment) target;
        return (dialogSelectAppsFragment.actionMode != null ? dialogSelectAppsFragment.actionMode.current : null) != null;
    }

    /**
     * The restore flag in the loader arguments is used once: it is read and reset to false. A
     * later reload with the same arguments therefore does not restore state again. The apps are
     * loaded before the list is refreshed.
     */
    @Override
    public final void onLoadFinished(DataLoader loader, Object data) {
        AppListFragment largeListFragment = (AppListFragment) target;
        largeListFragment.usageFlag = true;
        ViewModelProviderFactory.get(largeListFragment).setLoaderResult(loader.id);

        BaseBundle args = ((BundleLoader) loader).args;
        boolean restoreState = false;
        if (args != null) {
            String key = AppListFragment.stateKey;
            restoreState = args.getBoolean(key, false);
            if (restoreState) {
                args.putBoolean(key, false);
            }
        }

        largeListFragment.loadApps(largeListFragment.listMode, restoreState);
        largeListFragment.refreshList();
    }

    /**
     * When `info` is non-null, `postInfo` must be non-null too. A changed position animates as a
     * move. Otherwise the view is hidden with alpha 0 and queued as a pending addition.
     */
    public void animateRemove(LayoutBehavior holder, ItemPositionInfo info, ItemPositionInfo postInfo) {
        RecyclerView recycler = (RecyclerView) target;
        boolean oldDisappearing;
        holder.setRecyclable(false);

        RecyclerItemAnimator itemAnimator = (RecyclerItemAnimator) recycler.mItemAnimator;

        if (info != null && (info.left != postInfo.left || info.top != postInfo.top)) {
            oldDisappearing = itemAnimator.animateItemMove(holder, info.left, info.top, postInfo.left, postInfo.top);
        } else {
            itemAnimator.resetItemAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            itemAnimator.pendingAdditions.add(holder);
            oldDisappearing = true;
        }

        if (oldDisappearing) {
            recycler.postAnimationRunner();
        }
    }

    /**
     * Target is an ObserverFunction, and the result is passed through unchanged.
     */
    @Override
    public Object invokeAction(ObservedValue observed) {
        return ((ObserverFunction) target).invoke(observed);
    }

    /**
     * `manualChange` selects one of two icon and title resource pairs for the target menu item.
     */
    public void setIconState(boolean manualChange) {
        ToggleMenuItem actionItemWrapper = (ToggleMenuItem) target;
        if (manualChange) {
            actionItemWrapper.setIcon(2131230858);
            actionItemWrapper.setTitle(2131886081);
        } else {
            actionItemWrapper.setIcon(2131230857);
            actionItemWrapper.setTitle(2131886082);
        }
    }

    /**
     * Same behaviour as `clearFilter`.
     */
    @Override
    public final void clearSearch() {
        IgnoredAppsFragment dialogSelectAppsFragment = (IgnoredAppsFragment) target;
        if (dialogSelectAppsFragment.listViewHolder != null) {
            AppListAdapter adapter = dialogSelectAppsFragment.adapter;
            if (adapter != null) {
                adapter.itemFilter.filter(null);
            }
        }
    }

    /**
     * Kind 2 ignores this. Other kinds only refresh the next-page button.
     */
    @Override
    public final void refreshUsage() {
        switch (kind) {
            case 2 -> {}
            default -> {
                DailyUsageHeatmapFrg fragment = (DailyUsageHeatmapFrg) target;
                ChartSeriesArray[] entries = DailyUsageHeatmapFrg.viewProperties;
                fragment.updateNextPageButton();
            }
        }
    }

    /**
     * Kind 2 fills the detail fragment's title and body for one cell. The title joins an hour-long
     * date range with a label that depends on the mode. Any pending highlight is applied once and
     * cleared, even when the fragment has no activity. Other kinds store the selected timestamp
     * and, if the usage cache is loaded, the stats at that time.
     */
    @Override
    public final void bindHeatmapCell(long timestamp) {
        switch (kind) {
            case 2 -> {
                HeatmapDetailFrg calendarHeatmapViewHolder = (HeatmapDetailFrg) target;

                String heatmap = calendarHeatmapViewHolder.heatmapView.getCellText(timestamp, true);
                Context context = calendarHeatmapViewHolder.getActivity();
                if (context != null) {
                    // The time is rounded to the half hour and then truncated to the hour. Field
                    // 11 is Calendar.HOUR_OF_DAY, so the end is one hour later. Example: a rounded
                    // 14:30 gives the range 14:00 to 15:00.
                    long currentTimestamp = DateUtil.roundToHalfHour(timestamp);
                    Calendar calendar1 = DateUtil.getCalendarInstance();
                    calendar1.setTimeInMillis(currentTimestamp);
                    DateUtil.clearSubHour(calendar1);
                    long nextStart = calendar1.getTimeInMillis();
                    calendar1.add(11, 1);
                    long nextEnd = calendar1.getTimeInMillis();
                    Calendar calendar2 = DateUtil.getCalendarInstance();
                    calendar2.setTimeInMillis(nextStart);
                    DateUtil.clearSubHour(calendar2);
                    nextStart = calendar2.getTimeInMillis();
                    calendar2.setTimeInMillis(nextEnd);
                    DateUtil.clearSubHour(calendar2);
                    nextEnd = calendar2.getTimeInMillis();
                    String dateRange = DateUtil.formatRange(context, nextStart, nextEnd, false);

                    int key = calendarHeatmapViewHolder.getMode();
                    String label;
                    if (key != 10) {
                        if (key != 20) {
                            label = MathUtils.joinWith(dateRange, ", ", context.getString(2131887402));
                            calendarHeatmapViewHolder.titleView.setText(label);
                            // In modes other than 10 and 20, text containing tabs is reflowed:
                            // newlines become spaces, then tabs become newlines. Example:
                            // "a\tb\nc" becomes "a\nb c".
                            if (heatmap.indexOf('\t') != -1) {
                                heatmap = heatmap.replace('\n', ' ');
                                heatmap = heatmap.replace('\t', '\n');
                            }
                            calendarHeatmapViewHolder.detailView.setText(heatmap, TextView.BufferType.SPANNABLE);
                            CountFormatter.applyEllipsis(calendarHeatmapViewHolder.detailView, true, true);
                        } else {
                            label = MathUtils.joinWith(dateRange, ", ", context.getString(2131886390));
                            calendarHeatmapViewHolder.titleView.setText(label);
                            calendarHeatmapViewHolder.detailView.setText(heatmap);
                        }
                    } else {
                        label = MathUtils.joinWith(dateRange, ", ", context.getString(2131886991));
                        calendarHeatmapViewHolder.titleView.setText(label);
                        calendarHeatmapViewHolder.detailView.setText(heatmap);
                    }
                }
                Long resetKey = calendarHeatmapViewHolder.pendingHighlight;
                if (resetKey != null) {
                    long resetTimestamp = resetKey;
                    calendarHeatmapViewHolder.heatmapView.highlightCell(resetTimestamp);
                    calendarHeatmapViewHolder.pendingHighlight = null;
                }
            }
            default -> {
                DailyUsageHeatmapFrg fragment = (DailyUsageHeatmapFrg) target;
                ChartSeriesArray[] entries = DailyUsageHeatmapFrg.viewProperties;
                fragment.getUsageStatsViewModel().selectedTimestamp.update(timestamp, true);
                UsageStatsCache usageCache = (UsageStatsCache) fragment.getLogViewModel().usageCache.getValue();
                if (usageCache != null) {
                    fragment.getUsageStatsViewModel().selectedStats.update(usageCache.statsAt(timestamp), true);
                }
                fragment.updateNextPageButton();
            }
        }
    }

    /**
     * Same launch as `launchCoroutine`, but the coroutine also carries the export item.
     */
    @Override
    public final void launchTask(ExportJobHolder item) {
        CoroutineLauncher.launch(DispatcherHolder.scope, DispatcherPool.IO, 0, new TaskCoroutine((FragmentHost) target, item, null, (byte) 5), 2);
    }

    /**
     * Writes one code byte chosen from the value returned by BitPacking.high: 0 for zero, 1 or 2
     * for the two recognised values, and otherwise it stays 0. A float of the low part follows
     * whenever the high part is nonzero, so a reader must check more than the code byte.
     */
    public final void writeTimestamp(long value) {
        long high = BitPacking.high(value);
        byte code = 0;
        if (!BitFlags2.sameValue(high, 0L)) {
            if (BitFlags2.sameValue(high, 0x100000000L)) {
                code = 1;
            } else if (BitFlags2.sameValue(high, 0x200000000L)) {
                code = 2;
            }
        }
        writeByte2(code);

        high = BitPacking.high(value);
        if (!BitFlags2.sameValue(high, 0L)) {
            writeFloat2(BitPacking.low(value));
        }
    }
}
