/*
 * Value key that combines a Glance layout type with whether the child expands in width and in
 * height. Equality compares the type by reference and both flags by value, and the hash folds in
 * the same three fields.
 */
package unnamed;

import androidx.glance.appwidget.LayoutType;

public final class RowColumnChildSelector {
    public final LayoutType type;
    public final boolean expandWidth;
    public final boolean expandHeight;

    public RowColumnChildSelector(LayoutType type, boolean expandWidth, boolean expandHeight) {
        this.type = type;
        this.expandWidth = expandWidth;
        this.expandHeight = expandHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RowColumnChildSelector)) return false;
        RowColumnChildSelector rce = (RowColumnChildSelector) other;
        return this.type == rce.type &&
                this.expandWidth == rce.expandWidth &&
                this.expandHeight == rce.expandHeight;
    }

    @Override
    public final int hashCode() {
        // Folds the type's hash times 31 with the width flag through the helper, then adds the
        // height flag's hash, so equal selectors always hash equally.
        return Boolean.hashCode(this.expandHeight)
                + BitUtils.combineHash(
                        31 * this.type.hashCode(),
                        this.expandWidth,
                        31);
    }

    @Override
    public final String toString() {
        return "RowColumnChildSelector(type=" + this.type +
                ", expandWidth=" + this.expandWidth +
                ", expandHeight=" + this.expandHeight + ")";
    }
}
