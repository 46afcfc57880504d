/*
 * Tries once per process to exempt API prefixes on Android P and later through ApiExemptions, then
 * records in darkApisAccessible whether android.app.ActivityThread exposes at least 30 declared
 * fields. All work runs under LOCK, and DarkApiState.started ensures that only the first call does
 * anything. isDarkApiAllowed returns true before API 28 and otherwise returns the cached flag.
 */
package unnamed;

import org.lsposed.hiddenapibypass.HiddenApiBypass;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HiddenApiExemption {
	public static volatile Boolean sCache;
	public static final Object LOCK = new Object();

	public static void exemptDarkApis() {
		synchronized (LOCK) {
			AtomicBoolean started = DarkApiState.started;
			if (started.get()) {
				return;
			}
			boolean accessible = true;
			// The compareAndSet flips started exactly once, so the prefixes are merged and sent
			// only by the first caller.
			if (started.compareAndSet(false, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				try {
					String[] prefixes = {""};
					HashSet set = ExemptionPrefixes.prefixes;
					set.addAll(Arrays.asList(prefixes));
					String[] all = new String[set.size()];
					set.toArray(all);
					HiddenApiBypass.setHiddenApiExemptions(all);
				} catch (Throwable t) {
					;
				}
			}
			AtomicBoolean result = darkApisAccessible;
			try {
				// the flag is already set, so this nested call returns at once
				exemptDarkApis();
				// Fewer than 30 declared fields, or any throwable during the check, leaves
				// darkApisAccessible false.
				if (Class.forName("android.app.ActivityThread").getDeclaredFields().length < 30) {
					accessible = false;
				}
			} catch (Throwable t) {
				if (CrashReporter.getInstance() != null) {
					ErrorLog.report(new NoSuchMethodError("Error when accessing dark APIs"));
				}
				accessible = false;
			}
			result.set(accessible);
		}
	}

	public static boolean isDarkApiAllowed() {
		if (!CommonUtils.isApi28()) {
			return true;
		}
		// In the shown code sCache is only ever set to TRUE.
		if (sCache == null) {
			synchronized (HiddenApiExemption.class) {
				sCache = Boolean.TRUE;
			}
		}
		return sCache;
	}

	/**
	 * Stays false until exemptDarkApis completes its check.
	 */
	public static final AtomicBoolean darkApisAccessible = new AtomicBoolean(false);
}
