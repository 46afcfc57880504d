/*
 * Callback whose behaviour depends on kind: 0 passes a loaded native ad to a weakly held AdLoader,
 * 1 handles scheduled load events, and any other value records the foreground package and submits
 * usage work. In each case source is a TaggedHolder whose value is a WeakReference, and nothing
 * happens if the referent or the argument is null.
 */
package unnamed;

import androidx.core.util.Pair;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.lang.ref.WeakReference;

public final class ListenerHandler extends ObjectCallback {
   public final int kind;
   public final Object source;

   public ListenerHandler(int i, Object obj) {
      super();
      this.kind = i;
      this.source = obj;
   }

   @Override
   public final void onResult(Object obj) {
      switch (this.kind) {
         case 0: {
            NativeAd2 nativeAd = (NativeAd2) obj;
            AdLoader loader = (AdLoader) ((WeakReference) ((TaggedHolder) this.source).value).get();
            if (loader != null && nativeAd != null) {
               loader.onAdLoaded(nativeAd);
            }
            return;
         }
         case 1: {
            ScheduledEvent scheduledEvent = (ScheduledEvent) obj;
            TaggedHolder taggedHolder = (TaggedHolder) this.source;
            AdLoader loader2 = (AdLoader) ((WeakReference) taggedHolder.value).get();
            if (loader2 == null || scheduledEvent == null) {
               return;
            }
            int i = scheduledEvent.type;
            long j = scheduledEvent.time;
            // Only type 5 events are acted on. If the loader's cache key is not cached and its
            // store is active, the event is resent to this handler one second later instead of
            // loading; otherwise loadAd runs with true.
            if (i == 5) {
               ScanState state = loader2.getCacheStore();
               if (!AdLoader.isCached(loader2.getCacheKey())) {
                  boolean active;
                  synchronized (state) {
                     active = state.active;
                  }
                  // Retry in a second while the store is still busy
                  if (active) {
                     HandlerScheduler handlerQueue = AppGlobals.scheduler;
                     ListenerHandler handler = (ListenerHandler) taggedHolder.holder;
                     // The handler is cancelled on the scheduler before the retry with the same
                     // type and time is queued.
                     handlerQueue.cancel(handler);
                     handlerQueue.send(handler, new ScheduledEvent(i, j), 1000L);
                     return;
                  }
               }
               loader2.loadAd(i, true);
            }
            return;
         }
         default: {
            Pair pair = (Pair) obj;
            if (pair != null) {
               ServiceHolder holder = (ServiceHolder) ((WeakReference) ((TaggedHolder) this.source).value).get();
               if (holder != null) {
                  // Reads client under the class lock; nothing is done once it is null.
                  synchronized (ServiceHolder.class) {
                     if (holder.client == null) {
                        return;
                     }
                  }
                  String str = (String) pair.first;
                  Long l = (Long) pair.second;
                  // A missing time becomes 0.
                  long time = l == null ? 0L : l.longValue();
                  // Work happens only when the background service exists, its state is 2 and a
                  // UsageMonitor instance exists; a null package still overwrites packageName but
                  // submits nothing.
                  if (BgSrvc.instance != null && BgSrvc.state.get() == 2) {
                     if (UsageMonitor.getInstance() != null) {
                        ForegroundApp.packageName = str;
                        if (str != null) {
                           BackgroundTasks.submit(new PkgUsageCallback(str, time));
                        }
                     }
                  }
               }
            }
            return;
         }
      }
   }
}
