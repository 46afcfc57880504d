/*
 * Holds attributes read from layout XML for one element. Fields start at the "unset" markers -1,
 * null, 0 or NaN, and inflate overwrites only those the XML actually supplies. inflate reads each
 * attribute index present in the TypedArray and maps it through KeyAttributeMap.indexes to a case
 * number. That number picks the field to set. duplicate copies the inherited state via copyFrom
 * and then copies this class's own fields; clone simply calls duplicate.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import java.util.HashMap;

public final class ConstraintAttributes extends InflatableSpec {
    /**
     * -1 and NaN mark values the XML did not set.
     */
    public int order = -1;
    public String text = null;
    public int layoutId = -1;
    public int variant = 0;
    public float x = Float.NaN;
    public float y = Float.NaN;
    public float width = Float.NaN;
    public float height = Float.NaN;
    public int flags = 0;

    public ConstraintAttributes() {
        // Every instance sets the inherited kind field to 2.
        this.kind = 2;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    @Override
    public final InflatableSpec duplicate() {
        ConstraintAttributes overrides = new ConstraintAttributes();
        // Inherited fields are copied first, then the subclass fields are assigned on top.
        overrides.copyFrom(this);
        overrides.order = this.order;
        overrides.text = this.text;
        overrides.layoutId = this.layoutId;
        overrides.variant = this.variant;
        overrides.x = this.x;
        overrides.y = this.y;
        overrides.width = this.width;
        overrides.height = this.height;
        overrides.flags = this.flags;
        return overrides;
    }

    @Override
    public final void inflate(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.attrIdsFlags);
        SparseIntArray sparseIntArray = KeyAttributeMap.indexes;
        int indexCount = typedArray.getIndexCount();
        // getIndexCount covers only the attributes present in the XML, so absent attributes keep
        // their defaults.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            SparseIntArray sparseIntArray2 = KeyAttributeMap.indexes;
            // SparseIntArray.get returns 0 for an index it doesn't map, which falls into the
            // default case.
            int i2 = sparseIntArray2.get(index);
            switch (i2) {
                case 1:
                    // In edit mode the value is read as a resource id. If no id results (-1), it
                    // is read as a string into tagName instead.
                    if (EditModeState.active) {
                        int resourceId = typedArray.getResourceId(index, this.themeId);
                        this.themeId = resourceId;
                        if (resourceId == -1) {
                            this.tagName = typedArray.getString(index);
                            break;
                        } else {
                            break;
                        }
                    } else if (typedArray.peekValue(index).type == 3) {
                        this.tagName = typedArray.getString(index);
                        break;
                    } else {
                        this.themeId = typedArray.getResourceId(index, this.themeId);
                        break;
                    }
                case 2:
                    this.styleId = typedArray.getInt(index, this.styleId);
                    break;
                case 3:
                    // Either a literal string or an index into the predefined names
                    if (typedArray.peekValue(index).type == 3) {
                        this.text = typedArray.getString(index);
                        break;
                    } else {
                        // The integer picks a name by position: a value of 2 yields names[2]. A
                        // value outside the array throws ArrayIndexOutOfBoundsException.
                        this.text = OwnerTag.names[typedArray.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    // Passing the current field as the default leaves it unchanged if the read
                    // gives nothing.
                    this.order = typedArray.getInteger(index, this.order);
                    break;
                case 5:
                    this.variant = typedArray.getInt(index, this.variant);
                    break;
                case 6:
                    this.width = typedArray.getFloat(index, this.width);
                    break;
                case 7:
                    this.height = typedArray.getFloat(index, this.height);
                    break;
                case 8:
                    // This single attribute sets both x and y to the same value.
                    this.x = typedArray.getFloat(index, this.y);
                    this.y = this.x;
                    break;
                case 9:
                    this.flags = typedArray.getInt(index, this.flags);
                    break;
                case 10:
                    this.layoutId = typedArray.getInt(index, this.layoutId);
                    break;
                case 11:
                    this.x = typedArray.getFloat(index, this.x);
                    break;
                case 12:
                    this.y = typedArray.getFloat(index, this.y);
                    break;
                default:
                    Integer.toHexString(index);
                    sparseIntArray2.get(index);
                    break;
            }
        }
        typedArray.recycle();
    }

    @Override
    public final void validate(HashMap hashMap) {
        throw null;
    }
}
