/*
 * Immutable bundle of three reflective Method references for reading, writing and checking, kept
 * together so they can be passed around as one value.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodTriple {
    public final Method readMethod;
    public final Method writeMethod;
    public final Method checkMethod;

    public MethodTriple(Method readMethod, Method writeMethod, Method checkMethod) {
        this.readMethod = readMethod;
        this.writeMethod = writeMethod;
        this.checkMethod = checkMethod;
    }
}
