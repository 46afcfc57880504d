/*
 * Stand-in for the package-size request that CoroutineAction kind 8 answers: the tag given with the
 * request goes back to the size listener with the PackageStats.
 */
package unnamed;

public final class SizeRequest {
    public final Object tag;

    public SizeRequest(Object tag) {
        this.tag = tag;
    }
}
