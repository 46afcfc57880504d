/*
 * The owner of a failed request whose error is only consumed (CoroutineAction kind 4 delivers
 * nothing to it).
 */
package unnamed;

public interface ErrorTarget {
}
