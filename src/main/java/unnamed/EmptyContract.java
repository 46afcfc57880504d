/*
 * Marker interface that adds nothing to ReflectCallable.
 */
package unnamed;

public interface EmptyContract extends ReflectCallable {
}
