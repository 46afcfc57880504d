/*
 * Holds the one AsyncTask of an AsyncTaskRunner and forwards its steps to the runner: release before
 * the work, doInBackground on the executor, onEvent for published progress, then bind with the
 * result, or reset when the task was cancelled.
 */
package unnamed;

import android.os.AsyncTask;

public final class TaskHolder {
    public final AsyncTask<Object, Object, Object> task;

    public TaskHolder(AsyncTaskRunner runner) {
        this.task = new RunnerTask(runner);
    }

    public static final class RunnerTask extends AsyncTask<Object, Object, Object> {
        public final AsyncTaskRunner runner;

        public RunnerTask(AsyncTaskRunner runner) {
            this.runner = runner;
        }

        @Override
        protected void onPreExecute() {
            runner.release();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return runner.doInBackground(params);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            runner.onEvent(values);
        }

        @Override
        protected void onPostExecute(Object result) {
            runner.bind(result);
        }

        @Override
        protected void onCancelled(Object result) {
            runner.reset();
        }
    }
}
