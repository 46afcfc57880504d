package com.lorsaza.gphone.base.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Set;
import java.util.UUID;

import unnamed.BaseApplication;
import unnamed.Diagnostics2;
import unnamed.PlaceUtils;
import unnamed.TagsUtils;
import unnamed.WorkerRunState;

/**
 * Base for background workers: doWork wraps the subclass's runWork with attempt logging, start and
 * finish bookkeeping in WorkerRunState, and error reporting. Any throw becomes a failure result.
 * onStopped only logs the cancellation, using the same tag-based label.
 */
public abstract class blBaseWorker extends Worker {
    public blBaseWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    // Logs the run, records the start and end in WorkerRunState around runWork() and reports failures.
    @Override
    public final ListenableWorker.Result doWork() {
        Set<String> tags = this.getTags();
        UUID id = this.getId();
        // Label for all log lines, built by TagsUtils.firstTagOr from the class's simple name and
        // the work tags.
        String tagString = TagsUtils.firstTagOr(this.getClass().getSimpleName(), tags);
        // A count of 0, the first run, maps to null, so only retries are logged; e.g. the second
        // run logs "worker X(#id) 1 run attempt".
        Integer runAttempt = (this.getRunAttemptCount() != 0) ? this.getRunAttemptCount() : null;
        if (runAttempt != null) {
            final int attempt = runAttempt;
            String message = "worker " + tagString + "(#" + id + ") " + attempt + " run attempt";
            Diagnostics2.logEvent(this.getApplicationContext(), message);
        }

        // onFinish sits in finally, so it runs after success, after a throw from runWork, and even
        // when onStart itself throws.
        try {
            WorkerRunState.onStart(tagString, this);
            return this.runWork();
        } catch (Throwable t) {
            BaseApplication instance = BaseApplication.instance;
            PlaceUtils.reportError("worker " + tagString + "(#" + id + ") error", t);
            return ListenableWorker.Result.failure();
        } finally {
            WorkerRunState.onFinish(tagString, this);
        }
    }

    /**
     * Subclasses can only return success, so the only way for them to signal failure is to throw.
     */
    public abstract ListenableWorker.Result.Success runWork();

    @Override
    public final void onStopped() {
        Set<String> tags = this.getTags();
        UUID id = this.getId();
        String baseName = this.getClass().getSimpleName();
        String tagStr = TagsUtils.firstTagOr(baseName, tags);
        String message = "worker " + tagStr + "(#" + id + ") cancelled";
        Diagnostics2.logEvent(this.getApplicationContext(), message);
    }
}
