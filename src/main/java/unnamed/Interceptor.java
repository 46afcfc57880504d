/*
 * Declares one step that turns an InterceptorChain into an InterceptResult.
 */
package unnamed;

public interface Interceptor {
	InterceptResult intercept(InterceptorChain chain);
}
