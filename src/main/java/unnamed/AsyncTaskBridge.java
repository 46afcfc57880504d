/*
 * Forwards five AsyncTask callbacks to one TaskCallbacks object: the background step runs the
 * task's background function with the argument array on the worker thread, and the pre, progress,
 * post and cancel hooks pass straight through on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

public final class AsyncTaskBridge extends AsyncTask {

    public final TaskCallbacks task;

    @Override
    public final Object doInBackground(Object... object) {
        return task.background.invoke(object);
    }

    @Override
    public final void onCancelled() {
        this.task.onCancelled();
    }

    @Override
    public final void onPostExecute(Object object) {
        this.task.onPostExecute(object);
    }

    @Override
    public final void onPreExecute() {
        this.task.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object... object) {
        this.task.onProgressUpdate(object);
    }

    public AsyncTaskBridge(TaskCallbacks task) {
        this.task = task;
    }
}
