/*
 * Looks up Throwable's addSuppressed and getSuppressed through reflection over its public methods,
 * once, during class initialisation. Each field stays null when no matching method is found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedReflection {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        final Method[] methods = Throwable.class.getMethods();
        Method method = null;
        // Only an addSuppressed that takes exactly one Throwable parameter is accepted, and the
        // first match ends the search.
        for (final Method method2 : methods) {
            if (DateSizeUtils.objectsEqual(method2.getName(), "addSuppressed")) {
                final Class<?>[] parameterTypes = method2.getParameterTypes();
                Class<?> c;
                if (parameterTypes.length == 1) {
                    c = parameterTypes[0];
                }
                else {
                    c = null;
                }
                if (DateSizeUtils.objectsEqual(c, Throwable.class)) {
                    method = method2;
                    break;
                }
            }
        }
        addSuppressedMethod = method;
        final int length2 = methods.length;
        int i = 0;
        // getSuppressed is matched by name alone. If the loop runs off the end, method is reset to
        // null, so the earlier addSuppressed result is not reused.
        while (true) {
            if (i >= length2) {
                method = null;
                break;
            }
            method = methods[i];
            if (DateSizeUtils.objectsEqual(method.getName(), "getSuppressed")) {
                break;
            }
            ++i;
        }
        getSuppressedMethod = method;
    }
}
