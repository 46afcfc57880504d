/*
 * Fixed version value, 2.4.21, that is ordered, compared and hashed by its packed code.
 */
package unnamed;

public final class AppVersion implements Comparable {
    public static final AppVersion DEFAULT = new AppVersion();

    public final int versionCode;  // 2.4.21 packed as major << 16 | minor << 8 | patch

    public AppVersion() {
        // (2 << 16) | (4 << 8) | 21 = 131072 + 1024 + 21 = 132117.
        this.versionCode = 132117;
    }

    @Override
    public final int compareTo(Object o) {
        final AppVersion p2 = (AppVersion)o;
        // The difference of packed codes orders by major, then minor, then patch, as long as minor
        // and patch stay below 256.
        return this.versionCode - p2.versionCode;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AppVersion)) return false;
        final AppVersion version = (AppVersion)object;
        return this.versionCode == version.versionCode;
    }

    @Override
    public final int hashCode() {
        return versionCode;
    }

    @Override
    public final String toString() {
        return "2.4.21";
    }
}
