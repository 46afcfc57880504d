/*
 * Single-method interface mapping a ResolveRequest to a Resolution, usable as a lambda target.
 */
package unnamed;

public interface Resolver {
    Resolution resolve(ResolveRequest request);
}
