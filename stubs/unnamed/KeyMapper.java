/*
 * Stand-in for the key selector TaggedHolder2 kind 10 groups elements by (a Kotlin (T) -> K lambda).
 */
package unnamed;

public interface KeyMapper {
    Object map(Object element);
}
