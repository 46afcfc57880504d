/*
 * Stand-in for the generated factory of the transport runtime's work queue (TaggedHolder2's DependencyFactory kind).
 */
package unnamed;

public interface WorkQueueProvider extends DependencyFactory {
}
