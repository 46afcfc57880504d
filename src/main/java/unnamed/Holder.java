/*
 * Shared object exposed as INSTANCE; it declares no fields or methods.
 */
package unnamed;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
