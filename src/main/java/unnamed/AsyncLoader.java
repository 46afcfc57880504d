/*
 * Base of the app's retained "task fragments": a headless Fragment that runs one background job
 * and survives the host's recreation. It is added under a tag by its window; on first creation it
 * calls start() (subclasses override start() or startLoading() and call execute there). execute
 * runs onPreExecute on the main thread, doInBackground on the shared thread pool and then
 * onPostExecute on the main thread. A result that arrives while the fragment is not added is
 * kept and delivered in onStart. getOwner/getTarget give the fragment that set itself as target.
 * The type parameters only document params, progress and result; hooks take and return Object.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class AsyncLoader<P, G, R> extends Fragment {
    /** Cancellation flag the background job polls (taskRunner.isTaskCancelled()). */
    public static final class Runner {
        public volatile boolean cancelled;

        public boolean isTaskCancelled() {
            return cancelled;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object NO_RESULT = new Object();

    public final Runner taskRunner = new Runner();
    /** true from execute until the result was delivered (or the task was cancelled). */
    public volatile boolean running;
    public boolean started;
    private Object pendingResult = NO_RESULT;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (!started) {
            started = true;
            start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingResult != NO_RESULT) {
            Object result = pendingResult;
            pendingResult = NO_RESULT;
            deliver(result);
        }
    }

    @Override
    public void onDestroy() {
        taskRunner.cancelled = true;
        super.onDestroy();
    }

    /** Start hook, called once when the fragment is first created; by default startLoading(). */
    public void start() {
        startLoading();
    }

    /** Start hook of the subclasses that name it so; nothing by default. */
    public void startLoading() {
    }

    /** Runs the job again with no parameters (subclasses that reload override it). */
    public void reload() {
    }

    /** Same as execute. */
    public final void start(Object... params) {
        execute(params);
    }

    /** Starts the job unless one is running. Must be called on the main thread. */
    public final void execute(Object... params) {
        if (running) {
            return;
        }
        running = true;
        taskRunner.cancelled = false;
        onPreExecute();
        final Object[] args = params;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Object result = null;
            try {
                result = doInBackground(args);
            } catch (Throwable t) {
                PlaceUtils.reportError(getClass().getName() + ".doInBackground", t);
            }
            final Object value = result;
            MAIN.post(() -> finish(value));
        });
    }

    private void finish(Object result) {
        running = false;
        if (taskRunner.cancelled) {
            onCancelled(result);
            return;
        }
        if (isAdded()) {
            deliver(result);
        } else {
            pendingResult = result;
        }
    }

    private void deliver(Object result) {
        onPostExecute(result);
        onResult(result);
    }

    /** Asks the job to stop; doInBackground sees it through taskRunner. */
    public final boolean cancel(boolean mayInterrupt) {
        boolean wasRunning = running;
        taskRunner.cancelled = true;
        return wasRunning;
    }

    public final boolean isCancelled() {
        return taskRunner.cancelled;
    }

    /** Sends progress values to onProgressUpdate on the main thread. */
    public final void publishProgress(Object... values) {
        MAIN.post(() -> {
            if (!taskRunner.cancelled) {
                onProgressUpdate(values);
            }
        });
    }

    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object[] params);

    public void onProgressUpdate(Object[] values) {
    }

    public void onPostExecute(Object result) {
    }

    /** Second result hook (used by the subclasses that don't override onPostExecute). */
    public void onResult(Object result) {
    }

    public void onCancelled(Object result) {
    }

    /**
     * The fragment this task works for (its target fragment). With required set, a missing one
     * throws IllegalStateException.
     */
    @SuppressWarnings("deprecation")
    public final Fragment getOwner(boolean required) {
        Fragment owner = getTargetFragment();
        if (owner == null && required) {
            throw new IllegalStateException("Fragment " + this + " has no target fragment");
        }
        return owner;
    }

    public final Fragment getTarget(boolean required) {
        return getOwner(required);
    }

    /** Removes this task fragment from its manager (state loss allowed). */
    public final void removeSelf() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
