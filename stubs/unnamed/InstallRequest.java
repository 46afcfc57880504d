/*
 * Stand-in for the GMS measurement install-referrer request (zzhq: the package whose referrer is
 * read, and target = the callback adapter holding the measurement state) of TaggedRunnable kind 21.
 */
package unnamed;

public final class InstallRequest {
    public final Object target;
    public final Object packageName;

    public InstallRequest(Object target, String packageName) {
        this.target = target;
        this.packageName = packageName;
    }
}
