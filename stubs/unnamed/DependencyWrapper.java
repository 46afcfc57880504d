/*
 * Stand-in for the value ProxyDispatcher2's default provider kind returns: a fresh wrapper around the
 * dependency on every get().
 */
package unnamed;

public final class DependencyWrapper {
    public final ProvidedDependency dependency;

    public DependencyWrapper(ProvidedDependency dependency) {
        this.dependency = dependency;
    }
}
