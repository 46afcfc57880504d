/*
 * Abstract function reference with two constructors: one is unbound and passes NO_RECEIVER, the
 * other binds the given receiver; all other arguments reach FunctionReference unchanged.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public abstract class ReflectedProperty extends FunctionReference {
    public ReflectedProperty(int arity, Class owner, String name, String signature, int flags) {
        super(
                arity,
                CallableReference.NO_RECEIVER,
                owner,
                name,
                signature,
                flags);
    }

    public ReflectedProperty(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
