/*
 * Background work bound to a screen: a headless, retained Fragment that runs like an AsyncTask.
 * A screen adds it with arguments and itself as the target fragment; when the task fragment is
 * created it calls startLoading (subclasses call execute there). execute runs onPreExecute on the
 * main thread, doInBackground on a worker thread, then onPostExecute (or onCancelled) on the main
 * thread; the result reaches the screen through getTargetFragment(). Because the fragment is
 * retained, the work survives a configuration change of its screen; it is cancelled when the
 * fragment is destroyed for good. A task may also be run without adding it (execute directly).
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BackgroundTask<Params, Progress, Result> extends Fragment {
	private Runner runner;
	private boolean started;

	public BackgroundTask() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		if (!started) {
			started = true;
			startLoading();
		}
	}

	@Override
	public void onDestroy() {
		cancel(true);
		super.onDestroy();
	}

	/** Called once when the task fragment is created; subclasses start their work here. */
	public void startLoading() {
	}

	protected void onPreExecute() {
	}

	/** The work itself, on a worker thread; by default the untyped queryInBackground. */
	@SuppressWarnings("unchecked")
	protected Result doInBackground(Params... params) {
		return (Result) queryInBackground(params);
	}

	/** Untyped form of doInBackground that some tasks implement instead; a task must implement one. */
	public Object queryInBackground(Object[] params) {
		throw new UnsupportedOperationException(getClass().getName() + " implements no background work");
	}

	protected void onProgressUpdate(Progress... values) {
	}

	/** On the main thread with the result; by default hands it to onResult. */
	protected void onPostExecute(Result result) {
		onResult(result);
	}

	/** Untyped result hook some tasks implement instead of onPostExecute. */
	public void onResult(Object result) {
	}

	protected void onCancelled() {
	}

	/** Starts the work once; later calls while it runs or after it finished do nothing. */
	@SafeVarargs
	public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
		if (runner == null) {
			started = true;
			runner = new Runner();
			runner.execute(params);
		}
		return this;
	}

	/** Same as execute (the name some tasks call it by). */
	@SafeVarargs
	public final BackgroundTask<Params, Progress, Result> executeTask(Params... params) {
		return execute(params);
	}

	/**
	 * The fragment this task works for (its target fragment). With required set, a missing one
	 * throws IllegalStateException.
	 */
	@SuppressWarnings("deprecation")
	public final androidx.fragment.app.Fragment getOwner(boolean required) {
		androidx.fragment.app.Fragment owner = getTargetFragment();
		if (owner == null && required) {
			throw new IllegalStateException("Fragment " + this + " has no target fragment");
		}
		return owner;
	}

	@SafeVarargs
	public final void publishProgress(Progress... values) {
		Runner r = runner;
		if (r != null) {
			r.progress(values);
		}
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		Runner r = runner;
		return r != null && r.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		Runner r = runner;
		return r != null && r.isCancelled();
	}

	/** True while the work has been started and has not delivered its result yet. */
	public final boolean isRunning() {
		Runner r = runner;
		return r != null && r.getStatus() != AsyncTask.Status.FINISHED;
	}

	@SuppressWarnings("deprecation")
	private final class Runner extends AsyncTask<Params, Progress, Result> {
		@Override
		protected void onPreExecute() {
			BackgroundTask.this.onPreExecute();
		}

		@Override
		protected Result doInBackground(Params[] params) {
			return BackgroundTask.this.doInBackground(params);
		}

		@Override
		protected void onProgressUpdate(Progress[] values) {
			BackgroundTask.this.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Result result) {
			BackgroundTask.this.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			BackgroundTask.this.onCancelled();
		}

		@SafeVarargs
		final void progress(Progress... values) {
			publishProgress(values);
		}
	}
}
