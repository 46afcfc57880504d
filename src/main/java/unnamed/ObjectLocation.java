/*
 * Value pair of a group number and an optional data offset, with equality and hashing over both.
 */
package unnamed;

public final class ObjectLocation {
    public final Integer dataOffset;
    public final int group;

    public ObjectLocation(int i, Integer num) {
        this.group = i;
        this.dataOffset = num;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObjectLocation)) {
            return false;
        }
        ObjectLocation obj = (ObjectLocation) o;
        if (this.group != obj.group || !DebugLog.objectsEqual(this.dataOffset, obj.dataOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the group plus the offset's hash, or plus 0 for a null offset; for
        // example, group 2 with a null offset hashes to 62.
        return (Integer.hashCode(this.group) * 31) + (this.dataOffset == null ? 0 : this.dataOffset.hashCode());
    }

    @Override
    public final String toString() {
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ')';
    }
}
