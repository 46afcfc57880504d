/*
 * The owner of a failed request whose failure is only consumed (CoroutineAction kind 5 delivers
 * nothing to it).
 */
package unnamed;

public interface FailureTarget {
}
