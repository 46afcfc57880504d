/*
 * Routes several unrelated callbacks through one class. Each instance holds a target object and a
 * byte type code (given by the caller), and every method casts target to the one type it needs and
 * forwards the call to it. The chart callbacks switch on type: 7 serves a ChartCheckyFragment,
 * the others a UsageTimeLineChartFrg.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingResult;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;
import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import androidx.profileinstaller.ProfileInstallReceiver;
import android.view.ViewGroup;
import android.view.Window;
import com.google.android.play.core.review.ReviewInfo;

public final class ProxyDispatcher2 implements MenuCallback, ActionListener, UsageCallback, GestureListener,
        LayoutCallback, ProxyHolder, ContextProvider, Transformer, FlingListener, ResultCallback6,
        StateListener, TinkKeyMarker, ActionHandler, TouchListener, ResultCallback,
        MeasureCallback, CompletionCallback
{
    /**
     * Shared instance created by getInstance with type 0 and a null target, so any method that
     * casts and then dereferences target fails on it.
     */
    public static ProxyDispatcher2 instance;
    public static final RootTelemetryConfiguration DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);
    /**
     * Chooses which target kind this instance serves. Each constructor sets it once, and the
     * switch-based methods read it.
     */
    public final byte type;
    /**
     * Object the callbacks forward to. Its runtime type must match the interface method being
     * called, because each method casts it without checking.
     */
    public Object target;

    private void init(){

    }

    /**
     * Pairing for callers that choose the code themselves; target is stored exactly as given.
     */
    public ProxyDispatcher2(final Object target, final byte b) {
        this.type = b;
        this.target = target;
    }

    @Override
    public com.google.android.material.shape.CornerSize transform(com.google.android.material.shape.CornerSize modifier) {
        boolean isScrollMarker = modifier instanceof com.google.android.material.shape.RelativeCornerSize;
        return isScrollMarker ? modifier : new OffsetRectSize(-((com.google.android.material.shape.MaterialShapeDrawable) this.target).getStrokeWidth() / 2.0f, modifier);
    }

    public ProxyDispatcher2(Holder holder) {
        this.type = (byte) 6;
        InstanceValidator.checkNotNull(holder);
        this.target = holder;
    }

    public ProxyDispatcher2(androidx.fragment.app.Fragment owner) {
        this.type = (byte) 27;
        // Keeps the owner only through a WeakReference, so this dispatcher does not keep it alive,
        // and code reading target for type 27 gets the reference rather than the owner.
        this.target = new WeakReference<>(owner);
    }

    public ProxyDispatcher2(Context context) {
        this.type = (byte) 1;
        // Keeps the application context instead of the one passed in, so an activity passed here
        // is not retained for the dispatcher's lifetime.
        this.target = context.getApplicationContext();
    }

    /**
     * Leaves target null; getInstance uses this form with code 0.
     */
    public ProxyDispatcher2(byte b) {
        this.type = b;
    }

    @Override
    public Object get() {
        // Type 12 reads target as a ContextProvider and returns its context's package name. Every
        // other type reads target as a TinkKeyMarker and wraps the ProvidedDependency it yields in
        // a new DependencyWrapper on each call.
        switch (this.type) {
            case 12:
                {
                    String packageName = ((Context) ((javax.inject.Provider) this.target).get()).getPackageName();
                    // A null package name is reported through ProvisionChecks and is then still
                    // returned as null.
                    if (packageName == null) {
                        Checks.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                        packageName = null;
                    }
                    return packageName;
                }
            default:
                {
                    ProvidedDependency dependency = (ProvidedDependency) ((TinkKeyMarker) this.target).get();
                    return new DependencyWrapper(dependency);
                }
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // Clears ReviewState.inProgress on every path before resuming the continuation. The resume
        // value is true only when Cancellation.isActive accepts the continuation's 鱘 and task.鱮()
        // holds; in that case task.鑐() is kept as ReviewState.reviewInfo first. Every other path
        // resumes with false.
        kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.target;
        if (continuation.isActive()) {
            if (task.isSuccessful()) {
                InAppReviewHelper.reviewInfo = (ReviewInfo) task.getResult();
                InAppReviewHelper.reviewRequested = false;
                Boolean succeeded = true;
                continuation.resumeWith(succeeded);
            } else {
                InAppReviewHelper.reviewRequested = false;
                Boolean failed = false;
                continuation.resumeWith(failed);
            }

        } else {
            // A continuation that is no longer active is still resumed, with false, so it is never
            // left waiting.
            InAppReviewHelper.reviewRequested = false;
            Boolean cancelled = false;
            continuation.resumeWith(cancelled);
        }
    }

    @Override
    public long lookupDuration(long key) {
        // A key missing from durations returns 0, so callers cannot tell a missing entry from a
        // stored zero.
        Long duration = (Long) ((UsageStatsSnapshot) this.target).durationByDay.get(key);
        if (duration == null) {
            return 0L;
        }
        return duration;
    }

    /**
     * Only ever adds bits: the new flags are ORed into the value read by getFlags(0, key) and
     * written back. For example, stored 0b0101 with flags 0b0010 writes 0b0111. The key's group
     * and name come from the registry entry for id when one exists, otherwise from the
     * FlagRegistry target's own fields.
     */
    public void addFlags(int flags, String id) {
        // A null or empty id is ignored without touching the store.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The entry lookup, the read and the write all happen under one lock, so two callers using
        // that lock cannot overwrite each other's bits.
        synchronized (MmkvManager.cache) {
            CacheStore entry = MmkvManager.findByMmapId(id);
            String name;
            String group;
            if (entry != null) {
                group = entry.directory;
                name = entry.fileName;
            } else {
                MmkvManager registry = (MmkvManager) this.target;
                group = registry.defaultKey;
                name = registry.defaultName;
            }
            String key = MmkvManager.buildStoreId(name, group);
            androidx.collection.MutableObjectIntMap store = MmkvManager.errorFlags;
            store.set(key, flags | store.getOrDefault(key, 0));
        }
    }

    @Override
    public void onConfirmed(PendingAction action, boolean confirmed) {
        // Acts only on a positive confirmation: the owner's controller is closed before the
        // pending action completes. A false confirmation leaves both untouched.
        if (confirmed) {
            ((DialogOwner) this.target).controller.close();
            action.complete();
        }
    }

    @Override
    public boolean startDifferentialMotionFling(float velocity) {
        // Zero velocity reports no fling. A small non-zero value such as 0.5 passes this check but
        // truncates to fling(0), and the method still returns true.
        if (velocity == 0.0F) {
            return false;
        }
        // Any running scroller animation is aborted before the new fling starts.
        stopDifferentialMotionFling();
        ((NestedScrollView) this.target).fling((int) velocity);
        return true;
    }

    @Override
    public void onRevealProgress(float progress) {
        // Recomputes every reveal value from progress. Radius scales maxRadius, background and
        // foreground alpha rise 1.5 times as fast as progress and are capped, and content alpha
        // stays 0 below 0.7. Example: progress 0.5, maxRadius 200 and alphaFraction 0.4 give
        // radius 100 and boosted 0.75. Background alpha is min(102, 76.5), which is 76, and
        // foreground alpha is 191. Progress 1 gives content alpha 255.
        RevealView view = (RevealView) this.target;
        Path path = view.revealPath;
        float radius = view.maxRadius * progress;
        boolean growing = radius > view.radius;
        // When the radius is not growing, refreshBounds runs before the fields change, against the
        // old, larger circle. When it is growing, refreshBounds runs after the update, against the
        // new, larger one.
        if (!growing) {
            view.refreshBounds();
        }
        float maxAlpha = view.style.alphaFraction * 255.0F;
        view.radius = radius;
        float boosted = 1.5F * progress;
        view.backgroundAlpha = (int) Math.min(maxAlpha, boosted * maxAlpha);
        path.reset();
        int[] center = view.center;
        path.addCircle(center[0], center[1], view.radius, Path.Direction.CW);
        view.foregroundAlpha = (int) Math.min(255.0F, boosted * 255.0F);
        int baseSize = view.baseSize;
        // When growing, size follows the boosted progress and reaches baseSize once progress hits
        // about 0.67. When shrinking, size is proportional to progress, and scale is multiplied by
        // progress on every call, so repeated shrink steps compound.
        if (growing) {
            view.size = Math.min(1.0F, boosted) * baseSize;
        } else {
            view.size = baseSize * progress;
            view.scale *= progress;
        }
        // content fades in over the last 30% of the progress
        view.contentAlpha = (int) ((progress < 0.7F ? 0.0F : (progress - 0.7F) / 0.3F) * 255.0F);
        if (growing) {
            view.refreshBounds();
        }
        // Only dirtyRect is invalidated, and the outline is refreshed only when an outline shape
        // is set.
        view.invalidate(view.dirtyRect);
        if (view.outlineShape != null) {
            view.invalidateOutline();
        }
    }

    @Override
    public Iterator split(TextSplitter splitter, CharSequence sequence) {
        // Returns a new SplitIterator on each call, given this dispatcher and the splitter; this
        // method does not split the sequence itself.
        return new SplitIterator(this, splitter, sequence);
    }

    @Override
    public void onCloseMenu(ChangeEvent menu, boolean allMenusAreClosing) {
        // Closes the panel that owns the closed menu. No panel matches when panels is null or no
        // entry holds that menu, and then nothing happens.
        CompatDelegate delegate = (CompatDelegate) this.target;
        ChangeEvent rootMenu = (ChangeEvent) menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            // Panels are matched by their root menu, so a submenu is looked up through its root.
            menu = rootMenu;
        }
        PanelState[] panels = delegate.panels;
        int count = panels != null ? panels.length : 0;
        PanelState panel = null;
        // Linear scan in which the first panel holding the menu wins.
        for (int index = 0; index < count; index++) {
            PanelState candidate = panels[index];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            // For a submenu, the delegate is told that the panel closed with the root menu, and
            // the panel is then closed unconditionally. A root menu closes only as far as
            // allMenusAreClosing asks.
            if (isSubMenu) {
                delegate.notifyPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(ChangeEvent subMenu) {
        CompatDelegate delegate = (CompatDelegate) this.target;
        // Notifies the window callback only for a root menu, on a delegate with an action bar,
        // when a callback exists and the delegate is not destroyed. The method returns true
        // whatever happens.
        if (subMenu == subMenu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                // 108 is the support action bar window feature
                callback.onMenuOpened(108, subMenu);
            }
        }
        return true;
    }

    public androidx.compose.runtime.State fontLoadState() {
        androidx.emoji2.text.EmojiCompat emojiSupport = androidx.emoji2.text.EmojiCompat.get();
        // 1 means loading has already finished
        if (emojiSupport.getLoadState() == 1) {
            // A finished load gets a constant true flag, and no callback is registered for it.
            return new ConstantState(true);
        }
        // Otherwise the flag starts false, and an EmojiInitCallback receives both the flag and
        // this dispatcher.
        androidx.compose.runtime.MutableState loaded = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        emojiSupport.registerInitCallback(new EmojiInitCallback(loaded, this));
        return loaded;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        // On a successful result, merges the new purchases with cached orders and refreshes the
        // cache and its per-order hashes. When anything changed, it also rewrites the stored
        // orders, and then sends the listener a snapshot of the cache. On failure, the listener
        // gets the result with null orders and the cache is left as it was.
        boolean ok = BillingChecks.isOk(result);
        PurchaseQuery handler = (PurchaseQuery) this.target;
        if (ok) {
            ArrayList orders = handler.billing.toVerifiedPurchases(purchases);
            TaggedHolder cache = BillingState.orders;
            CoroutineUtils.getAppContext();
            Object lock = cache.getFirst();
            // Breaking out of persist skips both the cache rebuild and the preference write, and
            // goes straight to notifying the listener with the unchanged cache.
            persist: {
                int saved;
                synchronized (lock) {
                    // All reads and writes of cache.orders and cache.orderHashes happen under
                    // cache.lock; the preference write below runs after the lock is released.
                    ArrayList previous = (ArrayList) cache.getSecond();
                    saved = 0;
                    if (previous != null && !previous.isEmpty()) {
                        // keep valid orders older than 180 days that the update no longer reports
                        long cutoff = System.currentTimeMillis() - 15552000000L;
                        int previousCount = previous.size();
                        int index = 0;
                        while (index < previousCount) {
                            Object item = previous.get(index);
                            index++;
                            Purchase2 order = (Purchase2) item;
                            // orders.contains uses StoredOrder.equals, so an old order counts as
                            // already reported only when it is equal under that method.
                            if (order.isPurchased() && order.purchase.getPurchaseTime() <= cutoff && !orders.contains(order)) {
                                orders.add(order);
                            }
                        }
                    }
                    // The hash check below compares position by position, so it depends on this
                    // sort putting the same set of orders in the same order.
                    orders.sort(new SortComparator(1));
                    int count = orders.size();
                    ArrayList hashes = (ArrayList) cache.getThird();
                    // Each hash is products().hashCode() plus the JSON's hashCode, with null JSON
                    // hashed as "{}". Hashes are stored only for valid orders, while count
                    // includes invalid ones, so any invalid order makes the sizes differ and leads
                    // to a full rebuild.
                    if (hashes != null && hashes.size() == count) {
                        // nothing is stored again while every hash still matches
                        int index = 0;
                        while (true) {
                            if (index >= count) {
                                break persist;
                            }
                            Purchase2 order = (Purchase2) orders.get(index);
                            String json = order.purchase.getOriginalJson();
                            if (json == null) {
                                json = "{}";
                            }
                            int jsonHash = json.hashCode();
                            if (order.purchase.getProducts().hashCode() + jsonHash
                                    != ((Integer) ((ArrayList) cache.getThird()).get(index)).intValue()) {
                                // A single mismatch leaves the loop with a plain break and falls
                                // through to the rebuild.
                                break;
                            }
                            index++;
                        }
                    }
                    // An existing hash list is cleared and refilled rather than replaced, so the
                    // cache keeps the same list object.
                    ArrayList oldHashes = (ArrayList) cache.getThird();
                    if (oldHashes == null) {
                        cache.setThird(new ArrayList<>());
                    } else {
                        oldHashes.clear();
                    }
                    int total = orders.size();
                    int index = 0;
                    while (index < total) {
                        Object item = orders.get(index);
                        index++;
                        Purchase2 order = (Purchase2) item;
                        if (order.isPurchased()) {
                            ArrayList newHashes = (ArrayList) cache.getThird();
                            String json = order.purchase.getOriginalJson();
                            if (json == null) {
                                json = "{}";
                            }
                            int jsonHash = json.hashCode();
                            newHashes.add(Integer.valueOf(order.purchase.getProducts().hashCode() + jsonHash));
                        }
                    }
                    ArrayList cachedOrders = (ArrayList) cache.getSecond();
                    if (cachedOrders == null) {
                        // cache.orders receives a copy of the merged contents, while the local
                        // orders list goes on to feed the preference write.
                        cache.setSecond(new ArrayList<>(orders));
                    } else {
                        cachedOrders.clear();
                        ((ArrayList) cache.getSecond()).addAll(orders);
                    }
                }
                // The preferences are rewritten from scratch: clear removes every earlier key,
                // then each valid order is stored under k, s and j keys numbered by saved, and n
                // holds the total. Example: orders [valid, invalid, valid] are written as k0/s0/j0
                // and k1/s1/j1 with n set to 2.
                Context context = CoroutineUtils.getAppContext();
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences("_gpb", 0).edit();
                    editor.clear();
                    int total = orders.size();
                    int index = 0;
                    while (index < total) {
                        Object item = orders.get(index);
                        index++;
                        Purchase2 order = (Purchase2) item;
                        if (order.isPurchased()) {
                            editor.putString("k" + saved, order.productId);
                            String signatureKey = "s" + saved;
                            String signature = order.purchase.getSignature();
                            // A null signature is stored as "nil" and null JSON as "{}", so every
                            // stored key holds a non-null string.
                            if (signature == null) {
                                signature = "nil";
                            }
                            editor.putString(signatureKey, signature);
                            String jsonKey = "j" + saved;
                            String json = order.purchase.getOriginalJson();
                            if (json == null) {
                                json = "{}";
                            }
                            editor.putString(jsonKey, json);
                            saved++;
                        }
                    }
                    editor.putInt("n", saved);
                    editor.apply();
                } catch (Throwable e) {
                    // A failure while writing is logged and swallowed, and the listener is still
                    // notified with the cache already updated in memory.
                    AppContext.logError("IAB: update all orders", e);
                }
            }
            ((PurchaseQuery) this.target).listener.onQueryResult(result, cache.snapshot());
            return;
        }
        handler.listener.onQueryResult(result, null);
    }

    @Override
    public EdgeInsets onInsetsChanged(View view, EdgeInsets insets) {
        // Copies only the start, top and end insets before applying them; the bottom inset is
        // ignored and the insets object is returned as received.
        InsetsTarget insetsTarget = (InsetsTarget) this.target;
        insetsTarget.startInset = insets.insetStart();
        insetsTarget.topInset = insets.insetTop();
        insetsTarget.endInset = insets.insetEnd();
        insetsTarget.applyInsets();
        return insets;
    }

    @Override
    public int getChildStart(View view) {
        // Extends the child's left edge outward by its decoration inset and left margin;
        // getChildEnd mirrors this on the right. Example: left 50, decor left 4 and margin 6 give
        // 40.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public long computeOffset(long packedSize, long packedOffset, androidx.compose.ui.unit.IntRect padding, LayoutDirection direction) {
        // x travels in the high 32 bits and y in the low 32, both for the packed position read
        // from the CloseBlock target and for the result. padding.鷫 is added to x and padding.碁 to
        // y before computeClampedDelta is applied per axis. Only x gets the layout-direction test;
        // y always passes true. Masking y with 4294967295L keeps a negative y from spreading into
        // x. Example: 0x0000000A00000014 unpacks to x 10, y 20.
        long packed = ((LongValue)((Function0)this.target).invoke()).value;
        int actualX = padding.getLeft() + (int)(packed >> 32);
        int actualY = padding.getTop() + (int)(packed & 4294967295L);
        int resultX = computeClampedDelta(direction == LayoutDirection.Ltr, actualX, (int)(packedOffset >> 32), (int)(packedSize >> 32));
        int resultY = computeClampedDelta(true, actualY, (int)(packedOffset & 4294967295L), (int)(packedSize & 4294967295L));
        return (long)resultX << 32 | (long)resultY & 4294967295L;
    }

    // Per axis: where the popup may start so it stays inside the window (SemanticsUtils's helper).
    private static int computeClampedDelta(boolean backward, int cap, int firstVisible, int lastVisible) {
        if (firstVisible >= lastVisible) {
            return backward ? 0 : lastVisible - firstVisible;
        }
        if (!backward ? firstVisible <= cap : lastVisible - firstVisible > cap) {
            if (!backward) {
                return cap - firstVisible;
            }
        } else {
            if (backward ? firstVisible > cap : lastVisible - firstVisible <= cap) {
                if (!backward) {
                    return 0;
                }
                return lastVisible - firstVisible;
            }
            if (backward) {
                return cap - firstVisible;
            }
        }
        return cap;
    }

    public ProxyDispatcher2(WorkerThreadFactory threadFactory) {
        this.type = (byte) 23;
        // An unbounded cached pool. It has no core threads, an idle thread ends after 60 seconds,
        // and the SynchronousQueue stores no task, so a new thread is created whenever no idle one
        // can take the task.
        final SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    @Override
    public long getCachedValue() {
        return ((UsageStatsSnapshot)this.target).avgDuration;
    }

    @Override
    public float getScaledScrollFactor() {
        // The sign is flipped, so a factor of 64 is returned as -64.
        return -androidx.core.view.ViewConfigurationCompat.getScaledVerticalScrollFactor(android.view.ViewConfiguration.get(((NestedScrollView) this.target).getContext()), ((NestedScrollView) this.target).getContext());
    }

    @Override
    public void stopDifferentialMotionFling() {
        // mScroller is private: a zero scroll replaces the running fling, which stops it.
        ((NestedScrollView) this.target).smoothScrollBy(0, 0);
    }

    @Override
    public View getChildView(int index) {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getChildAt(index);
    }

    @Override
    public int getAvailableWidth() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // Width minus horizontal padding; for example, 400 with 16 of padding gives 384.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized ProxyDispatcher2 getInstance() {
        ProxyDispatcher2 dispatcher = instance;
        if (dispatcher == null) {
            dispatcher = new ProxyDispatcher2((byte)0);
            instance = dispatcher;
        }
        return dispatcher;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void onResult(int resultCode, Object value) {
        // Every result code, including 6, 7 and 8, is passed to the receiver's setResultCode.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
        } else {
            Throwable error = (Throwable)value;
            ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
        }
    }

    @Override
    public void onUp() {
        MyViewPager pager;
        // Turns paging back on when the finger leaves the chart, and onDown turns it off. Type
        // 7 serves a ChartCheckyFragment inside a CheckyLogWnd and skips a null pager. Other types
        // serve a UsageTimeLineChartFrg inside a UserTimeModeUsageLogWnd. A host of any other
        // class, or a null host, fails instanceof and is left alone.
        switch(this.type) {
            case 7:
                androidx.fragment.app.FragmentActivity host = ((ChartCheckyFragment)this.target).getActivity();
                if (host instanceof CheckyLogWnd) {
                    pager = ((CheckyLogWnd)host).pager;
                    if (pager != null) {
                        pager.pagingEnabled = true;
                    }
                }
                break;
            default:
                host = ((UsageTimeLineChartFrg)this.target).getActivity();
                if (host instanceof UserTimeModeUsageLogWnd) {
                    pager = ((UserTimeModeUsageLogWnd)host).getViewPager();
                    pager.pagingEnabled = true;
                }
        }

        return;
    }

    @Override
    public void onDown() {
        MyViewPager pager;
        // Must match onUp case for case, so that the same pager a pause disables is
        // the one a resume enables again.
        switch(this.type) {
            case 7:
                androidx.fragment.app.FragmentActivity host = ((ChartCheckyFragment)this.target).getActivity();
                if (host instanceof CheckyLogWnd) {
                    pager = ((CheckyLogWnd)host).pager;
                    if (pager != null) {
                        pager.pagingEnabled = false;
                    }
                }
                break;
            default:
                host = ((UsageTimeLineChartFrg)this.target).getActivity();
                if (host instanceof UserTimeModeUsageLogWnd) {
                    pager = ((UserTimeModeUsageLogWnd)host).getViewPager();
                    pager.pagingEnabled = false;
                }
        }

        return;
    }

    @Override
    public void onDrag() {
        // Type 7 ignores a cleared selection; every other type redraws the usage chart.
        switch (this.type) {
            case 7:
                break;
            default:
                {
                    UsageTimeLineChartFrg frg = (UsageTimeLineChartFrg) this.target;
                    frg.refreshChart();
                    break;
                }
        }
    }

    @Override
    public void onCursorMoved(long value) {
        switch (this.type) {
            case 7:
                {
                    // Shows the selected day's date followed by a fixed string and the chart
                    // label, then applies and clears any pending highlight.
                    ChartCheckyFragment fragment = (ChartCheckyFragment) this.target;
                    String label = fragment.chartView.describeAt(value, false);
                    Context context = fragment.getActivity();
                    // The text changes only while the fragment has a context, but the pending
                    // highlight is applied either way.
                    if (context != null) {
                        String date = TextJoin.concat(
                                DateTimeUtils.formatDate(context, DateTimeUtils.toLocalTime(DateTimeUtils.startOfDay(value))),
                                ", ",
                                context.getString(2131886390));
                        fragment.titleText.setText(date);
                        fragment.subtitleText.setText(label);
                    }
                    Long pending = fragment.savedPosition;
                    if (pending != null) {
                        fragment.chartView.scrollTo(pending);
                        fragment.savedPosition = null;
                    }
                    return;
                }
            default:
                {
                    UsageTimeLineChartFrg frg = (UsageTimeLineChartFrg) this.target;
                    // Moves the range start to value first, so when no period is selected the
                    // start still moves while the end stays where it was.
                    frg.getRange().start.moveTo(value, true);
                    PeriodOption period = frg.getPeriodModel().period.current();
                    if (period != null) {
                        byte kind = period.kind;
                        long end;
                        // Kind 1 snaps to a week, kind 2 to the end of the month's period, and any
                        // other kind to the end of the selected day.
                        if (kind != 1) {
                            end = kind != 2 ? DateTimeUtils.endOfDay(value) : DateTimeUtils.endOfPeriod(DateTimeUtils.startOfMonth(value));
                        } else {
                            long weekStart = DateTimeUtils.startOfWeek(value);
                            long weekEnd = DateTimeUtils.endOfWeek(value);
                            // A value at or past Arith.midpoint(weekEnd, weekStart, 2L, weekStart)
                            // ends with the week that starts after weekEnd plus 172800000 ms. An
                            // earlier value ends with its own week.
                            end = DateTimeUtils.endOfPeriod(value >= Arith.midpoint(weekEnd, weekStart, 2L, weekStart)
                                    ? DateTimeUtils.startOfWeek(weekEnd + 172800000L)
                                    : weekStart);
                        }
                        frg.getRange().end.moveTo(end, true);
                    }
                    frg.refreshChart();
                    return;
                }
        }
    }

@Override
public void restoreState(String componentClassName, Bundle savedInstanceState) {
    // Reads only state saved by IntervalPickerFragment. A missing request id, which reads as
    // Integer.MIN_VALUE, or a zero interval aborts before the fragment is touched.
    int restoredRequestId = componentClassName.equals(IntervalPickerFragment.class.getName())
            ? savedInstanceState.getInt(IntervalPickerFragment.KEY_REQUEST_ID, Integer.MIN_VALUE) : Integer.MIN_VALUE;
    long restoredInterval = componentClassName.equals(IntervalPickerFragment.class.getName())
            ? savedInstanceState.getLong(IntervalPickerFragment.KEY_INTERVAL_MILLIS, 0L) : 0L;

    if (restoredRequestId == Integer.MIN_VALUE || restoredInterval == 0L) {
        return;
    }

    EditHucListFragment fragment = (EditHucListFragment)this.target;
    // selectionChanged is set even when no adapter item matches the restored id.
    fragment.selChanged = true;
    HucCategoryAdapter adapter = fragment.adapter;

    synchronized (adapter.lock) {
        // Only the first item whose key id matches receives the interval and is marked loaded, and
        // notifyDataSetChanged runs while adapter.lock is still held.
        for (Object item : adapter.rows) {
            ChartRow state = (ChartRow) item;
            if (state.handle.id == restoredRequestId) {
                state.handle.huTime = restoredInterval;
                state.dirty = true;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}


    /**
     * The CoroutineScope role (ContextProvider: kotlinx's ContextScope merged in here): the scope's
     * context is the one this instance holds. Instances of the other kinds are never used as scopes.
     */
    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return (kotlin.coroutines.CoroutineContext) target;
    }

    /**
     * ResultCallback's method: no kind of this dispatcher serves a billing result itself, so like the
     * other methods it casts target to the type the call expects and hands the result on.
     */
    @Override
    public void onResult(com.android.billingclient.api.BillingResult result) {
        ((ResultCallback) target).onResult(result);
    }
}
