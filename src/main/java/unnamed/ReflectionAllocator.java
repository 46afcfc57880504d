/*
 * Gson UnsafeAllocator that creates instances by calling a stored static Method with the class and
 * the stored flags. It first asks for an instantiation error message; if one comes back, it
 * reports it and returns null instead of an object.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionAllocator extends UnsafeAllocator
{

    public final Method method;
    public final int flags;

    public ReflectionAllocator(int flags, Method method)
    {
        this.method = method;
        this.flags = flags;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException
    {
        String err = TaggedHolder3.getInstantiationError(cls);
        if (err == null)
        {
            Object[] args = {cls, this.flags};
            // Invoked with a null receiver, so the method must be static; the flags are boxed to
            // Integer.
            return this.method.invoke(null, args);
        }
        Preconditions.reportError("UnsafeAllocator is used for non-instantiable type: ".concat(err));
        return null;
    }

}
