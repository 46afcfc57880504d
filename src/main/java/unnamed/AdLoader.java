/*
 * Loads one native ad for a NativeAdContainer that is held weakly, trying a list of format codes
 * in order and reporting each outcome through Populate. Each load goes through loadAd. For format
 * 5 it first serves an ad from the lazily built ScanState cache or defers through the scheduler;
 * otherwise it queues a LoadTask kept in pendingRequest. The AdLoadCallback3 methods clear that
 * request, and a failure moves on to the next format before null is reported. destroy withdraws
 * the queued request and cancels scheduled messages, and after it the callbacks report nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

abstract public class AdLoader implements AdLoadCallback3 {
    /**
     * Set only by destroy. Once true, the callbacks stop reporting and tryLoadNextFormat returns
     * false.
     */
    public boolean destroyed;
    /**
     * The queued load. loadAd sets it; both callbacks and destroy clear it. destroy uses it to
     * find the matching queue slot.
     */
    public LoadTask pendingRequest;
    public ScanState cacheStore;
    /**
     * Weak, so this loader does not keep the container reachable. A collected or cleared reference
     * quietly drops results.
     */
    public WeakReference callbackRef;
    /**
     * Format codes tried in order. nextIndex is the next entry tryLoadNextFormat takes, and
     * destroy pushes it to the end.
     */
    public ArrayList pendingFormats;
    public int nextIndex;
    public LoadAdError loadError;
    /**
     * Created together with cacheStore in getCacheStore. Its extra handler delivers cached ads and
     * its holder handler delivers ScheduledEvents.
     */
    public TaggedHolder loadScheduler;

    /**
     * Keeps the container weakly. A null context fails with a NullPointerException from throw
     * null. When the context has no application context, BaseApplication.instance is passed to
     * Checks.checkNotNull.
     */
    public AdLoader(Context context, boolean arg1, NativeAdContainer callback) {
        this.callbackRef = new WeakReference(callback);
        this.destroyed = false;
        if (context == null) {
            throw null;
        }
        if (context.getApplicationContext() == null) {
            BaseApplication application = BaseApplication.instance;
            Checks.checkNotNull(application);
        } else {
            context.getApplicationContext();
        }
    }

    /**
     * Under the ScanState class lock, looks for the key in ScanState.cachedKeys. A null key
     * instead asks whether cacheEntries holds anything. The list is scanned only when cacheEntries
     * is non-null, so without entries any non-null key answers false.
     */
    public static boolean isCached(String key) {
        synchronized (ScanState.class) {
            if (key == null) {
                return ScanState.cacheEntries != null && !ScanState.cacheEntries.isEmpty();
            }
            if (ScanState.cacheEntries != null) {
                ArrayList cachedKeys = ScanState.cachedKeys;
                int size = cachedKeys.size();
                for (int index = 0; index < size; index++) {
                    String cachedKey = (String) cachedKeys.get(index);
                    if (key.equals(cachedKey)) {
                        return true;
                    }
                }
            }

            return false;
        }

    }

    public abstract String getCacheKey();

    /**
     * Builds the cache store and the scheduler together on first use. Until the first format-5
     * load, loadScheduler stays null, which is why destroy checks it.
     */
    public final ScanState getCacheStore() {
        if (this.cacheStore == null) {
            this.cacheStore = new ScanState(this);
            this.loadScheduler = new TaggedHolder(this);
        }

        return this.cacheStore;
    }

    @Override
    public void onAdLoaded(NativeAd2 ad) {
        this.pendingRequest = null;
        if (!this.destroyed) {
            NativeAdContainer callback = this.callbackRef != null ? (NativeAdContainer) this.callbackRef.get() : null;
            if (callback != null) {
                callback.Populate(0, null, ad);
                ad.getClass();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        this.loadError = error;
        this.pendingRequest = null;
        if (this.destroyed || tryLoadNextFormat()) {
            return;
        }
        NativeAdContainer callback = this.callbackRef != null ? (NativeAdContainer) this.callbackRef.get() : null;
        if (callback != null) {
            callback.Populate(0, null, null);
        }

    }

    /**
     * Each call consumes one entry, whether or not it loads. Only format 5 while online starts a
     * load, with fromCache false. Example: pendingFormats [5, 3] from index 0 takes 5, loads and
     * returns true. The next failure takes 3, sets nextIndex to 2 and returns false, so the null
     * result is reported.
     */
    public final boolean tryLoadNextFormat() {
        if (!this.destroyed && this.nextIndex < this.pendingFormats.size()) {
            int format = (Integer) this.pendingFormats.get(this.nextIndex);
            ++this.nextIndex;
            if (format == 5 && NetworkUtil.isOnline()) {
                this.loadAd(format, false);
                return true;
            }
        }

        return false;
    }

    public final void loadAd(int format, boolean fromCache) {
        // While offline, nothing happens and pendingRequest keeps its old value.
        if (!NetworkUtil.isOnline()) {
            return;
        }

        // Format 5 can be answered without a new request. With fromCache true the store is read
        // only when isCached confirms the key; with false it is read directly.
        if (format == 5) {
            String cacheKey = this.getCacheKey();
            ScanState cacheStore = this.getCacheStore();
            NativeAd2 cachedAd = null;
            boolean ready = false;
            if (fromCache) {
                if (isCached(cacheKey)) {
                    cachedAd = cacheStore.getAd(cacheKey);
                }
            } else {
                cachedAd = cacheStore.getAd(cacheKey);
            }

            // A cached ad is not passed straight to onAdLoaded. It is sent to the extra handler
            // with a delay argument of 10, after cancel is called on that same handler.
            if (cachedAd != null) {
                TaggedHolder scheduler = this.loadScheduler;
                HandlerScheduler handlerQueue = AppGlobals.scheduler;
                ListenerHandler extra = (ListenerHandler) scheduler.extra;
                handlerQueue.cancel(extra);
                handlerQueue.send(extra, cachedAd, 10L);
                return;
            }

            // complete is read under the store's own lock. When it is set, a ScheduledEvent
            // carrying the format and the current time goes to the holder handler with a delay of
            // 1000.
            synchronized (cacheStore) {
                ready = cacheStore.complete;
            }

            if (ready) {
                long timestamp = System.currentTimeMillis();
                TaggedHolder scheduler = this.loadScheduler;
                HandlerScheduler handlerQueue = AppGlobals.scheduler;
                ListenerHandler holder = (ListenerHandler) scheduler.holder;
                handlerQueue.cancel(holder);
                handlerQueue.send(holder, new ScheduledEvent(format, timestamp), 1000L);
                return;
            }
        }

        // Reached for non-5 formats, and for format 5 with no cached ad and an incomplete store.
        // The boolean marks whether the task is format 5.
        this.pendingRequest = new LoadTask(this.getCacheKey(), format == 5, this);
    }

    /**
     * Order matters here: the queued request goes first, then the scheduled messages, then format
     * advancement and the container reference. destroyed is set last.
     */
    public final void destroy() {
        LoadTask request = this.pendingRequest;
        if (request != null) {
            // Walks the shared circular deque from head to tail under the queue lock, looking for
            // the first slot owned by this request.
            synchronized (NativeAdLoadQueue.lock) {
                CircularDeque pool = NativeAdLoadQueue.pendingRequests;
                if (pool == null) {
                    throw null;
                }

                int head = pool.head;
                int tail = pool.tail;

                while (head != tail) {
                    if (head != tail) {
                        Object[] slots = pool.elements;
                        Object element = slots[head];
                        // A changed tail or an empty slot means the deque was changed during the
                        // walk.
                        if (pool.tail != tail || element == null) {
                            throw new ConcurrentModificationException();
                        }

                        // The index wraps with a mask, which relies on the array length being a
                        // power of two. With 8 slots, head 7 moves to 7 & 8 = 0.
                        int next = slots.length - 1 & head + 1;
                        NativeAdSlot entry = (NativeAdSlot) element;
                        if (!entry.owner.equals(request)) {
                            head = next;
                            continue;
                        }

                        // The matching slot is emptied and released to its pool, then removed from
                        // the deque. The break means only the first match is removed.
                        entry.owner = null;
                        entry.request = null;
                        NativeAdSlot.POOL.release(entry);
                    } else {
                        throw new NoSuchElementException();
                    }

                    if (head < 0) {
                        throw new IllegalStateException();
                    }

                    if (pool.removeAt(head)) {
                        int length = pool.elements.length;
                    }
                    break;
                }
            }

            this.pendingRequest = null;
        }

        // Cancelling both handlers stops any cached ad or ScheduledEvent from being delivered
        // after destroy. The weak reference in value is cleared as well.
        TaggedHolder scheduler = this.loadScheduler;
        if (scheduler != null) {
            HandlerScheduler handlerQueue = AppGlobals.scheduler;
            handlerQueue.cancel((ListenerHandler) scheduler.extra);
            handlerQueue.cancel((ListenerHandler) scheduler.holder);
            ((WeakReference) scheduler.value).clear();
        }

        // Moving nextIndex to the end makes tryLoadNextFormat find nothing left.
        this.nextIndex = this.pendingFormats.size();
        Reference reference = this.callbackRef;
        if (reference != null) {
            reference.clear();
            this.callbackRef = null;
        }

        this.destroyed = true;
    }
}
