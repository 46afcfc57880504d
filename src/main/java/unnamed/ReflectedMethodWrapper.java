package unnamed;

import kotlin.jvm.functions.Function2;

public final class ReflectedMethodWrapper extends BaseReflectedFunction implements ChartColor, Function2 {
    public ReflectedMethodWrapper(Class cls, String name, String signature) {
        super(ReflectionUtils.NO_RECEIVER, cls, name, signature, 0);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        // getClass() only forces a null check on the factory. The wrapper returns itself as the
        // reflected callable.
        ReflectionProvider.reflectionFactory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invokeReflected();
        // `throw null` raises a NullPointerException, so invoke never returns a value.
        throw null;
    }

    public final void invokeReflected() {
        ReflectedCallable reflect = getReflected();
        ReflectedMethodWrapper reflectedMethodWrapper = (ReflectedMethodWrapper) reflect;
        reflectedMethodWrapper.invokeReflected();
    }
}
