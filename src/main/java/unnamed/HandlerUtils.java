/*
 * Reports whether a handler has a given runnable pending. On API 29 and later it calls
 * hasCallbacks directly; on older versions it invokes a method that callbacksMethod looks up by
 * reflection.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class HandlerUtils {
    public static final MessagePriority callbacksMethod = new MessagePriority(new ReflectionLookup((byte) 14));

    public static final boolean hasCallbacks(CallbackHandler handler, Runnable runnable) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return handler.hasCallbacks(runnable);
            }
            Method method = (Method) callbacksMethod.getValue();
            // If the lookup yields null, older versions report false instead of failing.
            return method != null && ((Boolean) method.invoke(handler, runnable)).booleanValue();
        } catch (Throwable e) {
            // Any failure, including reflective invocation errors, is rethrown as the same
            // throwable, not wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable unchanged, including checked ones from the reflective call
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
