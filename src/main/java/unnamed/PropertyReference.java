/*
 * Property reference with no bound receiver. Its reflected form is the reference itself, and reset
 * forwards to that reflected object's reset.
 */
package unnamed;

public class PropertyReference extends PropertyReferenceBase implements CachedValueSource {
    public PropertyReference(final Class clazz, final String s, final String s2) {
        super(CallableRef.NO_RECEIVER, clazz, s, s2, 0);
    }

    @Override
    public final PropertyDescriptor computeReflected() {
        ReflectionProvider.reflectionFactory.getClass();
        return this;
    }

    @Override
    public Object get(final Object o) {
        this.reset();
        throw null;
    }

    @Override
    public final Object invoke(final Object o) {
        return this.get(o);
    }

    @Override
    public final void reset() {
        ((CachedValueSource)this.getReflected()).reset();
    }
}
