/*
 * Background body of DayStatsViewModel.loadData (kind 17), run through withContext on the IO
 * dispatcher: loads the time-mode usage log of the model's window (windowStart to now, periods by
 * its weekStart mode: 0 days, 1 weeks, 2 months) with UsageMapLoader and returns the LoadResult.
 * counter receives the number of periods that saw usage (the model compares it with the last
 * load to decide whether widening the window found anything).
 */
package unnamed;

import kotlin.coroutines.Continuation;

import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class LoadTask implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object owner;
    public final Object source;
    public final Object counter;
    public final int kind;
    /**
     * The native-ad load role of this name (AdCallbackTask kinds 0/1): how many load attempts are
     * allowed and made, and the callback told of the outcome (null once a failure was reported).
     */
    public int maxAttempts;
    public int attempts;
    public AdLoadCallback3 callback;

    public LoadTask(Object owner, Object source, Object counter, Continuation continuation, int kind) {
        this.owner = owner;
        this.source = source;
        this.counter = counter;
        this.kind = kind;
    }

    /**
     * The native-ad load role (owner = the ad unit id, source = whether a native ad is asked for): queues one
     * load on NativeAdLoadQueue as a NativeAdSlot owned by this task and starts it when the queue is free;
     * AdCallbackTask kinds 0/1 report the outcome to callback on the main thread. AdLoader keeps the task as
     * its pending request and takes the slot back out of the queue when it is destroyed first.
     */
    public LoadTask(String adUnitId, boolean nativeAd, AdLoadCallback3 callback) {
        this(adUnitId, nativeAd, null, null, -1);
        this.callback = callback;
        this.maxAttempts = 1;
        NativeAdSlot slot = new NativeAdSlot();
        slot.owner = this;
        slot.request = new com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest();
        slot.adListener = new SlotListener(this);
        synchronized (NativeAdLoadQueue.lock) {
            NativeAdLoadQueue.pendingRequests.addLast(slot);
            NativeAdLoadQueue.resetIfExpired();
            if (!NativeAdLoadQueue.isLoading) {
                NativeAdLoadQueue.drainQueue();
            }
        }
    }

    /** The queued slot's listener: a failed or unstartable load reaches the task as AdCallbackTask kind 1. */
    static final class SlotListener extends NativeAdLoadListener {
        private final LoadTask task;

        SlotListener(LoadTask task) {
            this.task = task;
        }

        @Override
        public void onAdFailedToLoad(com.google.android.libraries.ads.mobile.sdk.common.LoadAdError error) {
            AppGlobals.scheduler.schedule(new AdCallbackTask(1, task, error), 0L);
        }

        @Override
        public void onLoadFailed() {
            onAdFailedToLoad(com.google.android.libraries.ads.mobile.sdk.common.LoadAdError.unavailable());
        }
    }

    /** The (owner, source, continuation, kind) form: kind 9 (WidgetCategoryConfWnd.loadCategories). */
    public LoadTask(Object owner, Object source, Continuation continuation, int kind) {
        this(owner, source, null, continuation, kind);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        if (kind == 9) {
            return drawCategoryPreview();
        }
        if (kind != 17) {
            throw new IllegalStateException("LoadTask kind " + kind);
        }
        DayStatsViewModel model = (DayStatsViewModel) owner;
        LoadResult result = new UsageMapLoader(model.getWindowStart(), System.currentTimeMillis(), model.weekStart).execute();
        int filled;
        synchronized (result.entries) {
            filled = result.entries.size;
        }
        ((Ref.IntRef) counter).element = filled;
        return result;
    }

    /**
     * Kind 9: draws WidgetCategoryConfWnd's preview. The preview config's chart image is rendered (the
     * category widget's renderer, on IO, waited for) and shown in the preview's chart view.
     */
    private Object drawCategoryPreview() {
        final WidgetCategoryConfWnd wnd = (WidgetCategoryConfWnd) owner;
        final WidgetConfig conf = ((WidgetCategoryConfWnd) source).m_oNewConfig;
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                    (scope, c) -> AdAndBillingCallbacks.renderCategoryWidget(new AdAndBillingCallbacks(conf, wnd), c));
        } catch (InterruptedException e) {
            // An interrupted wait leaves the last image; the interrupt stays set for the caller.
            Thread.currentThread().interrupt();
        }
        ((android.widget.ImageView) wnd.m_oHeaderLout.getValue()).setImageURI(
                WidgetImageProvider.uriFor(wnd, WidgetUtils.getWidgetImageFile(wnd, conf.widgetId, true)));
        return kotlin.Unit.INSTANCE;
    }
}
