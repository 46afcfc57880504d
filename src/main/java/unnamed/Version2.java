/*
 * Every instance carries the same fixed code, so any two instances compare as 0, are equal and
 * share a hash code; toString returns fixed text rather than that number.
 */
package unnamed;

public final class Version2 implements Comparable<Version2> {
    public static final Version2 CURRENT = new Version2();
    public final int versionCode;
    public Version2() {
        this.versionCode = 131861;
    }

    @Override
    public int compareTo(Version2 other) {
        return this.versionCode - other.versionCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Version2 ? (Version2) obj : (Version2) null) != null && this.versionCode == ((Version2) obj).versionCode;
    }

    @Override
    public int hashCode() {
        return this.versionCode;
    }

    @Override
    public String toString() {
        return "2.3.21";
    }
}
