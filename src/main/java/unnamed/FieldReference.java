package unnamed;

public final class FieldReference extends FunctionReferenceBase implements ReflectiveProperty, ChartDescriptor {
    public FieldReference(final Class owner, final String name, final String signature) {
        super(ReceiverConstants.NO_RECEIVER, owner, name, signature, 0);
    }

    /**
     * The reflected form of this reference is the object itself.
     */
    @Override
    public final PropertyDescriptor computeReflected() {
        return this;
    }

    @Override
    public final Object get(final Object receiver) {
        throw null;
    }

    @Override
    public final Object invoke(final Object receiver) {
        invokeReflected();
        throw null;
    }

    @Override
    public final void invokeReflected() {
        ((FieldReference) getReflected()).invokeReflected();
    }
}
