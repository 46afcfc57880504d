/*
 * Privileged action that returns the sun.misc.Unsafe instance by reading Unsafe's own declared
 * fields through reflection. It suits AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

    public static Unsafe getUnsafe() throws IllegalAccessException {
        // Each declared field is made accessible and read as static. The first value that is an
        // Unsafe is returned, and null is returned if no field holds one.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object o = field.get(null);
            if (Unsafe.class.isInstance(o)) {
                return Unsafe.class.cast(o);
            }
        }
        return null;
    }
}
