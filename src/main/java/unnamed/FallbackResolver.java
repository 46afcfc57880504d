/*
 * Resolves a project id by asking `fallback` first. A non-null result from it is wrapped in a
 * dramerex.d02 together with this resolver. Otherwise `primary` is asked, and null comes back when
 * neither resolves.
 */
package unnamed;

public final class FallbackResolver implements Resolver2 {
    public final Resolver2 primary;
    public final Resolver2 fallback;
    public final UnaryInvoker transform;

    public FallbackResolver(Resolver2 primary, Resolver2 fallback, UnaryInvoker transform) {
        this.primary = primary;
        this.fallback = fallback;
        this.transform = transform;
    }

    @Override
    public final ResultProvider2 resolve(String projectId) {
        var providedResult = fallback.resolve(projectId);
        if (providedResult != null) {
            return new dramerex.d02(providedResult, this);
        }

        var primaryResult = primary.resolve(projectId);
        if (primaryResult != null) {
            return primary.resolve(projectId);
        }

        return null;
    }
}
