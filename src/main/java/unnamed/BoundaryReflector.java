/*
 * Reflection across the WebView support-library boundary: createProxy makes a proxy of a boundary
 * interface over an InvocationHandler of the WebView's glue (BoundaryInterfaceReflectionUtil.
 * castToSuppLibClass).
 */
package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryReflector {
    private BoundaryReflector() {
    }

    public static <T> T createProxy(Class<T> boundaryInterface, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, handler);
    }
}
