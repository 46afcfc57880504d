/*
 * Stand-in for the library-private adapter that TypedWrapper.invokePropertyAccessor forwards to.
 */
package unnamed;

public interface InvocationHandlerAdapter {
    Object invoke(PropertyHandle requestContext, Object objects);
}
