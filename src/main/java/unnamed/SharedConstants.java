/*
 * Holds a shared PackageNameCache built from 0 and makes new ones built from null.
 */
package unnamed;

public abstract class SharedConstants {
    public static final PackageNameCache ZERO = new PackageNameCache(0);

    public static final PackageNameCache newEmpty() {
        return new PackageNameCache((Object) null);
    }
}
