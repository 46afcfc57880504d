/*
 * Stand-in for the library-private registered location listener handle (TypedWrapper.accept).
 */
package unnamed;

public interface LocationListenerRef {
}
