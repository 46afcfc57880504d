/*
 * Bridges a finished task into a TaskEmitter. process emits the Location on success and the
 * exception on failure. onComplete forwards only failures, and onCancel cancels the emitter's
 * source.
 */
package unnamed;

import android.location.Location;

import java.util.Objects;

public final class LocationTaskListener implements Processor, CompletionCallback, CancelListener {
  public final TaskEmitter emitter;

  public LocationTaskListener(TaskEmitter emitter) {
	this.emitter = emitter;
  }

  @Override
  public void onComplete(TaskResult task) {
	if (!task.isSuccessful()) {
	  Exception exception = task.getException();
	  // A failed task without an exception throws NullPointerException here instead of reaching
	  // the emitter.
	  Objects.requireNonNull(exception);
	  emitter.fail(exception);
	}
  }

  @Override
  public Object process(com.google.android.gms.tasks.Task task) {
	if (task.isSuccessful()) {
	  // The result is cast to Location, so any other result type throws ClassCastException.
	  emitter.succeed((Location) task.getResult());
	} else {
	  Exception exception = task.getException();
	  Objects.requireNonNull(exception);
	  emitter.fail(exception);
	}
	return null;
  }

  @Override
  public void onCancel() {
	emitter.source.cancel();
  }
}
