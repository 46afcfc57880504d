/*
 * A marker object: stands for "no value" where null is a valid value (EmptyHolder.EMPTY, the
 * value put into concurrent maps to reserve a key, a fresh empty result of LambdaDispatcher2).
 */
package unnamed;

public final class Placeholder {
    /** The shared marker. */
    public static final Placeholder VALUE = new Placeholder();

    @Override
    public String toString() {
        return "Placeholder";
    }
}
