/*
 * Immutable description of one selection handle: a handle value, a long position, an anchor code
 * and a visibility flag, with value equality and a readable toString.
 */
package unnamed;

public final class SelectionHandleInfo {
    public final int anchor;
    public final rd handle;
    public final long position;
    public final boolean visible;

    public SelectionHandleInfo(rd handle, long position, int anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo that = (SelectionHandleInfo) other;
        // Handles match only when they are the same object, and positions are compared through
        // FloatEqualityUtils.isEqual rather than ==.
        if (this.handle == that.handle && FloatEqualityUtils.isEqual(this.position, that.position) && this.anchor == that.anchor) {
            return this.visible == that.visible;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; equal instances share one
        // handle object and so hash alike.
        int result = gab.mixHash(this.handle.hashCode() * 31, this.position, 31);
        int combined = (BitUtils.hashOf(this.anchor) + result) * 31;
        return Boolean.hashCode(this.visible) + combined;
    }

    @Override
    public final String toString() {
        String positionText = FloatEqualityUtils.format(this.position);
        StringBuilder builder = new StringBuilder("SelectionHandleInfo(handle=").append(this.handle).append(", position=").append(positionText).append(", anchor=");
        int i = this.anchor;
        // Anchors 1, 2 and 3 print as Left, Middle and Right; any other code prints as null.
        String str = i != 1 ? i != 2 ? i != 3 ? "null" : "Right" : "Middle" : "Left";
        return builder.append(str).append(", visible=").append(this.visible).append(")").toString();
    }
}
