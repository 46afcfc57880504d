/*
 * Failure ends of the desugared library helpers copied into the tree (R8 backports of
 * AutoCloseable.close and Arrays.copyOf) and the warning of DelegatingInvocationHandler.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Method;

public final class ResourceWarning {
    private ResourceWarning() {
    }

    /** close(): the object is none of the closeable kinds the helper knows. */
    public static void unsupported() {
        throw new IllegalArgumentException();
    }

    /** The same for EnumMapper's copy of the close helper. */
    public static void reportUnsupported() {
        unsupported();
    }

    /** copyOf(): the requested length cannot be met. */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** A reflective call failed; the caller goes on with a null result. */
    public static void warn(String message, Method method, ReflectiveOperationException e) {
        Log.w("ResourceWarning", message + method, e);
    }
}
