/*
 * A code-tagged value of TypedWrapper.INSTANCE (role 1 holds the codes 5 and 6 in first and
 * second). Only the code is kept; no member of the tree reads more of it.
 */
package unnamed;

public final class PrimitiveWrapper {
    public final byte code;

    public PrimitiveWrapper(byte code) {
        this.code = code;
    }
}
