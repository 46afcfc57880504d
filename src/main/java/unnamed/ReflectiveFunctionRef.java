/*
 * A function reference with no bound receiver whose reflected form is itself. Invoking it
 * delegates to invokeOnReflected on the reflected object and never returns a value.
 */
package unnamed;

public final class ReflectiveFunctionRef extends ReflectiveRefBase implements KProperty, BinaryInvoker {
    public ReflectiveFunctionRef(Class owner, String name, String signature) {
        super(ReceiverConstants.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public final ReflectedFunction computeReflected() {
        ClassRef.instance.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver, Object compatibleValue) {
        invokeOnReflected();
        throw null;
    }

    public final void invokeOnReflected() {
        ((ReflectiveFunctionRef) getReflected()).invokeOnReflected();
    }
}
