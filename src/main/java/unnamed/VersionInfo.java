/*
 * A parsed "major.minor.patch[suffix]" version, as PaddingUtils.parseVersion returns it: the
 * numeric parts and the trailing suffix ("" when there is none).
 */
package unnamed;

public final class VersionInfo {
    public final String suffix;
    public final int major;
    public final int minor;
    public final int patch;

    public VersionInfo(String suffix, int major, int minor, int patch) {
        this.suffix = suffix;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch + suffix;
    }
}
