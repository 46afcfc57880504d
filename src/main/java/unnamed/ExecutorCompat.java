/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection when
 * the class loads.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat {

	public static final Method removeOnCancelPolicyMethod;

	static {
		Method removeOnCancelPolicy;
		try {
			removeOnCancelPolicy = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
		} catch (Throwable ignored) {
			// Any Throwable leaves the method null, so callers must check for null before invoking
			// it.
			removeOnCancelPolicy = null;
		}

		removeOnCancelPolicyMethod = removeOnCancelPolicy;
	}
}
