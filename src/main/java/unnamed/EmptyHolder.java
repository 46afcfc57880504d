/*
 * Exposes one shared Placeholder instance as the constant EMPTY.
 */
package unnamed;

public interface EmptyHolder {

    public static final Placeholder EMPTY = new Placeholder();
}
