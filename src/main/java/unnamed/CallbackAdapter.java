/*
 * One object serves as the callback for many single-method interfaces. Each method casts target to
 * the type its interface needs, so an instance works only through interfaces that match what it
 * wraps, and a mismatched pairing throws ClassCastException. then, onFinished, execute and dispose
 * switch on kind: each tests one or a few values and sends every other value to its default
 * branch. onSuccess, onPreferenceClick, handle and onApplyWindowInsets ignore kind and forward to
 * target directly.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

// Shared callback implementation; kind selects the behaviour for the wrapped target.
public final class CallbackAdapter implements Deferred.DeferredHandler, Continuation, ObserverHandle, HostOwner, SynchronizationGuard.CriticalSection, WebViewCompat.WebViewStartUpCallback, OnApplyWindowInsetsListener, Preference.OnPreferenceClickListener, CallbackContract {
    /**
     * Chooses the branch in the switching methods: 2 in then, 6 in onFinished, 8, 9 and 10 in
     * execute, and 3 in dispose; any unmatched value runs that method's default branch.
     */
    public final int kind;
    /**
     * Each method casts this to a different type, so its runtime type must match the interface
     * this instance is used through.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Posts the result to the main looper, so the wrapped callback runs on the main thread
     * whatever thread reports start-up.
     */
    @Override
    public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.target;
        WeakHashMap registry = WebViewCompat.欞;
        new Handler(Looper.getMainLooper()).post(new DelayedRunnable(27, callback, webViewStartUpResult));
    }

    @Override
    public Object then(Task task) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 2 hands the task to the session reporting coordinator; any other kind treats target
        // as a CountDownLatch and passes both to the Utils helper.
        switch (kind) {
            case 2:
                return SessionReportingCoordinator.孌((SessionReportingCoordinator) target, task);
            default:
                return Utils.欞((CountDownLatch) target, task);
        }
    }

    /**
     * Both branches do the same for different card types. Only when dismissed is true do they tell
     * the card's delegate it was hidden and then call onUpdate on the watcher, which for
     * CoordinatorLayoutObserver unregisters it from the lifecycle and detaches it. A finish that
     * is not a dismissal does nothing.
     */
    @Override
    public void onFinished(ScrollLayoutWatcher scrollLayoutWatcher, boolean dismissed) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                CardOne cardOne = (CardOne) target;
                CardOneCompanion cardOneCompanion = CardOne.companion;
                if (dismissed) {
                    cardOne.getDelegate().onHidden();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                return;
            default:
                CardTwo cardTwo = (CardTwo) target;
                CardTwoCompanion cardTwoCompanion = CardTwo.companion;
                if (dismissed) {
                    cardTwo.getDelegate().onHidden();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                return;
        }
    }

    /**
     * Opens a fixed URL through the launcher with target as the activity, and returns true so the
     * preference reports the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        BrowserLauncher.openUrl((FragmentActivity) this.target, Uri.parse("https://android.vendor.example/privacy_policy.htm"), 0, 0, 0, 0);
        return true;
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                SQLiteEventStore eventStore = (SQLiteEventStore) ((Uploader) target).ゲ;
                // getClass() makes a missing event store throw NullPointerException here, before
                // any work starts.
                eventStore.getClass();
                eventStore.న(new com.google.android.datatransport.runtime.scheduling.persistence.bom(0, eventStore));
                return null;
            case 9:
                // Kind 9 reads log source, reason and dropped-count rows from log_event_dropped
                // inside a transaction and returns what the row mapper builds from them, using the
                // shared map and builder.
                SQLiteEventStore metricsStore = (SQLiteEventStore) ((ClientHealthMetricsStore) target);
                metricsStore.getClass();
                int metricsConstant = ClientMetrics.鷖;
                ClientMetrics.Builder builder = new ClientMetrics.Builder();
                HashMap hashMap = new HashMap();
                SQLiteDatabase metricsDatabase = metricsStore.孌();
                metricsDatabase.beginTransaction();
                try {
                    ClientMetrics clientMetrics = (ClientMetrics) SQLiteEventStore.ي(metricsDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new com.google.android.datatransport.runtime.scheduling.persistence.dyw(metricsStore, hashMap, builder, 2));
                    metricsDatabase.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    metricsDatabase.endTransaction();
                }
            case 10:
                return ((SQLiteEventStore) ((EventStore) target)).欞();
            default:
                // The default branch finds each transport context that has at least one stored
                // event, listing each once through distinct. The transaction ends before any
                // scheduling starts.
                WorkInitializer workInitializer = (WorkInitializer) target;
                SQLiteDatabase contextDatabase = ((SQLiteEventStore) workInitializer.孌).孌();
                contextDatabase.beginTransaction();
                List list;
                try {
                    list = (List) SQLiteEventStore.ي(contextDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new com.google.android.datatransport.runtime.scheduling.persistence.gtd(0));
                    contextDatabase.setTransactionSuccessful();
                } finally {
                    contextDatabase.endTransaction();
                }
                // Each context gets one scheduler call with 1 and false; an empty list schedules
                // nothing.
                for (TransportContext transportContext : (List<TransportContext>) list) {
                    ((JobInfoScheduler) workInitializer.鐼).欞(transportContext, 1, false);
                }
                return null;
        }
    }

    /**
     * Both branches append target to a SnapshotKt list and reassign the field while holding the
     * SnapshotKt.鐼 lock, so two appends through this method cannot interleave and drop an entry;
     * kind 3 adds an apply callback and any other kind adds a Query.
     */
    @Override
    public void dispose() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                ApplyCallback applyCallback = (ApplyCallback) target;
                synchronized (SnapshotKt.鐼) {
                    SnapshotKt.穰 = ListOps.plus((Iterable) SnapshotKt.穰, applyCallback);
                }
                return;
            default:
                Query query = (Query) target;
                synchronized (SnapshotKt.鐼) {
                    SnapshotKt.ゲ = ListOps.plus((Iterable) SnapshotKt.ゲ, query);
                }
                // This follow-up call runs only in the Query branch, after the lock is released.
                SnapshotKt.鐼(SnapshotKt.欞);
                return;
        }
    }

    @Override
    public void handle(Provider provider) {
        RemoteConfigDeferredProxy.欞((CrashlyticsRemoteConfigListener) this.target, provider);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return blBaseGgFrgWnd.forwardWindowInsets((blBaseGgFrgWnd) this.target, view, windowInsetsCompat);
    }
}
