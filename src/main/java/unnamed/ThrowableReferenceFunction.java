/*
 * Function reference that casts its argument to Throwable, hands it to onFailure of the bound
 * ErrorHandler receiver, and returns Unit. The constructor only forwards the reference metadata to
 * ReflectedProperty.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThrowableReferenceFunction extends ReflectedProperty implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        ((ErrorHandler) receiver).onFailure(e);
        return Unit.INSTANCE;
    }

    public ThrowableReferenceFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
