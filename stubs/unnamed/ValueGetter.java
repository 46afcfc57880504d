/*
 * Stand-in for the Firebase components Provider (get) that TaggedValue2 implements and holds.
 */
package unnamed;

public interface ValueGetter {
    Object get();
}
