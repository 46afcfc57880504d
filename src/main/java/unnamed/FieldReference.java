package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KCallable;

/**
 * Reference to a member property of a class, as listed for its delegated properties: owner class,
 * property name and getter signature, with no bound receiver.
 */
public final class FieldReference extends PropertyReference1 {
    public FieldReference(final Class owner, final String name, final String signature) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, 0);
    }

    /**
     * The reflected form of this reference is the object itself.
     */
    @Override
    public final KCallable computeReflected() {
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

    public final void invokeReflected() {
        ((FieldReference) getReflected()).invokeReflected();
    }
}
