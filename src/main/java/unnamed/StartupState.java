package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartupState {
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
	/**
	 * Set (under the class lock) to TRUE to start the app without the resource check of
	 * ProcessHelper.initWebView; null or FALSE leaves the check in force.
	 */
	public static Boolean forced;
}
