/*
 * View model base of the screens and cards: an androidx ViewModel that keeps the application
 * context (never an activity) and, for models made by a SavedStateHandle-aware factory, the
 * SavedStateHandle of its owner.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
	public final Context appContext;
	public final SavedStateHandle savedStateHandle;
	private boolean handedOut;

	public BaseViewModel() {
		this(null);
	}

	public BaseViewModel(SavedStateHandle savedStateHandle) {
		BaseApplication app = BaseApplication.instance;
		this.appContext = app == null ? null : app.getApplicationContext();
		this.savedStateHandle = savedStateHandle;
	}

	/**
	 * False on the first call, true on every later one: a page asks this in its onCreate, so true
	 * means the model outlived an earlier page instance (rotation, process-kept back stack) and its
	 * one-time work was already started.
	 */
	public final boolean isRestored() {
		boolean restored = handedOut;
		handedOut = true;
		return restored;
	}
}
