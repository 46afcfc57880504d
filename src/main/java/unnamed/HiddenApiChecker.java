/*
 * Tracks whether the app can use Android's hidden APIs. checkDarkApiAccess runs under one lock and
 * does work only while InitFlag.initialized is false. On that pass it requests exemptions on
 * Android 9 and later, then stores in initialized whether ActivityThread can be reflected on with
 * at least 30 declared fields. isHiddenApiEnabled returns true below Android 9; from Android 9 on,
 * it returns a cached flag that it sets to TRUE.
 */
package unnamed;

import org.lsposed.hiddenapibypass.HiddenApiBypass;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HiddenApiChecker {
    public static volatile Boolean cachedResult;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final Object lock = new Object();
    public static void checkDarkApiAccess() {
        synchronized (lock) {
            AtomicBoolean exemptionRequested = InitFlag.initialized;
            if (!exemptionRequested.get()) {
                boolean z = true;
                // compareAndSet makes the exemption request happen at most once, even across
                // repeated calls.
                if (exemptionRequested.compareAndSet(false, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        // Exemption failures are ignored; the reflective probe below decides the
                        // stored result.
                        HiddenApiBypass.addHiddenApiExemptions("");
                    } catch (Throwable unused) {
                    }
                }
                AtomicBoolean result = initialized;
                try {
                    // This nested call does nothing, because the exemption flag was already set
                    // above and the lock is reentrant.
                    checkDarkApiAccess();
                    // Fewer than 30 declared fields counts as no access.
                    if (Class.forName("android.app.ActivityThread").getDeclaredFields().length < 30) {
                        z = false;
                    }
                } catch (Throwable unused) {
                    // The error is reported only when an application context is available; either
                    // way, the result becomes false.
                    if (CoroutineUtils.getAppContext() != null) {
                        ErrorLog.report(new NoSuchMethodError("Error when accessing dark APIs"));
                    }
                    z = false;
                }
                result.set(z);
            }
        }
    }
    public static boolean isHiddenApiEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (cachedResult == null) {
                synchronized (HiddenApiChecker.class) {
                    // Set to TRUE with no probe, so from Android 9 on this method always returns
                    // true.
                    cachedResult = Boolean.TRUE;
                }
            }
            return cachedResult.booleanValue();
        }
        return true;
    }
}
