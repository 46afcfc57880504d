/*
 * Key of a value wrapper (ValueWrapper3 takes equality, hash and text from it) and the lookup key
 * of ValueProvider2. Its equals/hashCode/toString are those of the concrete key.
 */
package unnamed;

public interface ValueKey {
}
