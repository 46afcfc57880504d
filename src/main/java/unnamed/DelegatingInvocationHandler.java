/*
 * Forwards each proxied call to a wrapped target object. The invoked method is looked up again by
 * name and parameter types on the class of the same name loaded through the target's class loader,
 * then invoked on the target. Equality and hashing follow the target, so the handler and its
 * target act as one key.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
    public final Object target;

    public DelegatingInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            // Matches either another handler over an equal target or the bare target itself, so a
            // handler equals the object it wraps.
            return other instanceof DelegatingInvocationHandler ? this.target.equals(((DelegatingInvocationHandler)other).target) : this.target.equals(other);
        }
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final Object invoke(Object proxy, Method originalMethod, Object[] args) throws Throwable {
        Object rethrower = this.target;
        ClassLoader classLoader = rethrower.getClass().getClassLoader();

        try {
            // Resolve the same method through the target's class loader
            Class delegatingInvoc = Class.forName(originalMethod.getDeclaringClass().getName(), true, classLoader);
            Class[] paramTypes = originalMethod.getParameterTypes();
            // getDeclaredMethod sees only methods declared directly on that class, not inherited
            // ones.
            return delegatingInvoc.getDeclaredMethod(originalMethod.getName(), paramTypes).invoke(rethrower, args);
        } catch (InvocationTargetException e) {
            // Unwrapped so the proxy's caller gets the target's own exception, not the reflection
            // wrapper.
            Throwable rethrow = e.getTargetException();
            throw rethrow;
        } catch (ReflectiveOperationException warn) {
            // Any other reflection failure is reported through ResourceWarning.warn and the
            // proxied call returns null.
            ResourceWarning.warn("Reflection failed for method ", originalMethod, warn);
            return null;
        }
    }
}
