/*
 * Wraps a single layoutId as a value object. Equality, hash code and string form all derive from
 * that one int, so two instances with the same id are interchangeable as map keys or set members.
 */
package unnamed;

public final class ContainerInfo {
    public final int layoutId;

    public ContainerInfo(int i) {
        this.layoutId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainerInfo)) {
            return false;
        }
        ContainerInfo view = (ContainerInfo) obj;
        return this.layoutId == view.layoutId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.layoutId);
    }

    @Override
    public final String toString() {
        return "ContainerInfo(layoutId=" + this.layoutId + ")";
    }
}
