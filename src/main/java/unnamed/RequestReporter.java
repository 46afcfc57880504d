/*
 * Builds one finished-request report and hands it to every registered listener, plus an optional
 * extra one, each on that listener's own executor. The listener set is copied under the holder's
 * lock so delivery runs outside the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public final class RequestReporter extends FinishedInfoBase {
    public static boolean metricsRequested;

    public RequestReporter(String url, Collection annotations, RequestMetrics metrics, int finishedReason, UrlResponseInfo responseInfo, CronetException exception) {
        super(url, annotations, metrics, finishedReason, responseInfo, exception);
    }

    public static void notifyListeners(CronetEngineHolder engineHolder, String url, Collection annotations, DelegatingRequestFinishedListener delegatingRequestFinishedListener, int finishedReason, CronetError cronetError, CronetException exception) {
        RequestMetrics metrics = new RequestMetrics();
        int size = 0;
        RequestReporter reporter = new RequestReporter(url, annotations, metrics, finishedReason, cronetError, exception);
        // getClass() throws NullPointerException when engineHolder is null, before any listener is
        // touched.
        engineHolder.getClass();
        ArrayList listenerCopy = new ArrayList();
        synchronized (engineHolder.listeners) {
            listenerCopy.addAll(engineHolder.listeners.values());
        }
        // The per-request listener, if given, is notified after all engine-wide listeners.
        if (delegatingRequestFinishedListener != null) {
            listenerCopy.add(delegatingRequestFinishedListener);
        }
        while (size < listenerCopy.size()) {
            DelegatingRequestFinishedListener delegate = (DelegatingRequestFinishedListener) listenerCopy.get(size);
            try {
                // A listener whose executor rejects the task simply misses this report, and the
                // loop continues with the remaining listeners.
                delegate.delegate.getExecutor().execute(new DelayedRunnable(0, delegate, reporter));
            } catch (RejectedExecutionException e) {
            }
            size++;
        }
    }

    @Override
    public final RequestFinishedInfo.Metrics getMetrics() {
        // The static flag is set on the first call from any report and is never cleared here.
        if (!metricsRequested) {
            metricsRequested = true;
        }
        return this.metrics;
    }
}
