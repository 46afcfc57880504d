/*
 * App-wide state and helpers of the window framework: the registry of app components the windows
 * talk to (get().components), the shared main-thread scheduler, back-press callbacks bound to a
 * window's lifecycle, and error logging for failures the windows survive.
 */
package unnamed;

import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public final class AppGlobals {
	private static final String TAG = "AppGlobals";
	private static final AppGlobals INSTANCE = new AppGlobals();

	/** Components the app registers for its windows; each slot is null until registered. */
	public static final class Components {
		/** A StartupCallback handed each window created on Android 9 and older. */
		public volatile Object startupCallback;
	}

	/** The shared main-thread scheduler for delayed UI work. */
	public static final HandlerScheduler scheduler = new HandlerScheduler();

	public final Components components = new Components();

	private AppGlobals() {
	}

	/** The running application as the app's AppBase (CoroutineUtils.getApp), or null before it is created. */
	public static AppBase getInstance() {
		return CoroutineUtils.getApp();
	}

	public static AppGlobals get() {
		return INSTANCE;
	}

	/** The running application, or null before it is created. */
	public static android.app.Application getApplication() {
		return BaseApplication.instance;
	}

	/** The running application under the name ModeDispatcher's billing and referrer roles read it (getInstance). */
	public static AppBase app() {
		return getInstance();
	}

	/**
	 * Adds a back-press callback to the activity's dispatcher, removed with the activity. While the
	 * callback is enabled, a back press asks handler.check(): true means the press was handled;
	 * false lets the press go on to the next callback or the default (closing the window).
	 */
	public static OnBackPressedCallback addOnBackPressedCallback(final ComponentActivity activity,
			boolean enabled, final StateCheck handler) {
		OnBackPressedCallback callback = new OnBackPressedCallback(enabled) {
			@Override
			public void handleOnBackPressed() {
				if (!handler.check()) {
					setEnabled(false);
					try {
						activity.getOnBackPressedDispatcher().onBackPressed();
					} finally {
						setEnabled(true);
					}
				}
			}
		};
		activity.getOnBackPressedDispatcher().addCallback(activity, callback);
		return callback;
	}

	/** Whether debug logging is on (DebugLog.isLoggingEnabled), as the billing callbacks ask. */
	public static boolean isDebugLogOn() {
		return DebugLog.isLoggingEnabled();
	}

	public static void logError(String where, Throwable error) {
		Log.e(TAG, where, error);
	}
}
