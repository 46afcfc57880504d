package unnamed;

import kotlin.jvm.internal.PropertyReference2;
import kotlin.reflect.KCallable;

/**
 * Reference to an extension property (receiver plus one argument), as listed for a delegated
 * property; the reflected form of the reference is the object itself.
 */
public final class ReflectedMethodWrapper extends PropertyReference2 {
    public ReflectedMethodWrapper(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }

    @Override
    public final KCallable computeReflected() {
        // getClass() only forces a null check on the factory. The wrapper returns itself as the
        // reflected callable.
        ReflectionProvider.reflectionFactory.getClass();
        return this;
    }

    // PropertyReference2.invoke(a, b) reads the value through get(a, b).
    @Override
    public final Object get(Object obj, Object obj2) {
        invokeReflected();
        // `throw null` raises a NullPointerException, so get never returns a value.
        throw null;
    }

    public final void invokeReflected() {
        KCallable reflect = getReflected();
        ReflectedMethodWrapper reflectedMethodWrapper = (ReflectedMethodWrapper) reflect;
        reflectedMethodWrapper.invokeReflected();
    }
}
