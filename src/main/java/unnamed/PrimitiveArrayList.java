/*
 * Presents a primitive int[] or float[] as a List of boxed values by wrapping the array reference
 * it is given. The kind field chooses the type: 0 means int[] and any other value means float[].
 * Each method reads kind and array afresh and switches on kind, so the two fields must agree or
 * the casts fail. Searches compare primitive values directly and do not box each element.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;

public final class PrimitiveArrayList extends AbstractList implements RandomAccess {
    public final byte kind;
    public final Object array;

    /**
     * Keeps the caller's array reference, so later writes to that array show through get and the
     * searches.
     */
    public PrimitiveArrayList(Object array, byte id) {
        super();
        this.kind = id;
        this.array = array;
    }

    /**
     * Autoboxing turns the element into an Integer or a Float. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Object get(int index) {
        byte id = kind;
        Object array = this.array;
        switch (id) {
            case 0:
                return ((int[]) array)[index];
            default:
                return ((float[]) array)[index];
        }
    }

    /**
     * Only an Integer can match an int[] and only a Float can match a float[]. A Long 5 or a
     * Double 5.0 is never found, even when the array holds 5.
     */
    public final boolean contains(Object obj) {
        byte id = kind;
        Object array = this.array;
        boolean z = true;
        switch (id) {
            case 0:
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    int[] arr = (int[]) array;
                    int index = arr.length;
                    int i = 0;
                    while (true) {
                        if (i < index) {
                            if (intValue == arr[i]) {
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            // -1 marks a full scan with no match, so the i >= 0 test below returns
                            // true only when the loop broke on an equal element.
                            i = -1;
                            break;
                        }
                    }
                    if (i >= 0) {
                        return z;
                    }
                }
                return false;
            default:
                if (obj instanceof Float) {
                    float floatValue = ((Number) obj).floatValue();
                    float[] arr2 = (float[]) array;
                    int index = arr2.length;
                    for (int i = 0; i < index; i++) {
                        // Comparing bit patterns instead of using == makes NaN match NaN and keeps
                        // 0.0f and -0.0f apart. For {0.0f}, contains(-0.0f) is false.
                        if (Float.floatToIntBits(arr2[i]) == Float.floatToIntBits(floatValue)) {
                            return z;
                        }
                    }
                }
                return false;
        }
    }

    /**
     * Scans from the front and stops at the first match, so for int[]{3, 7, 3}, indexOf(3) is 0. A
     * boxed value of the wrong type, or no match, leaves -1.
     */
    public final int indexOf(Object obj) {
        byte id = kind;
        Object array = this.array;
        int i = -1;
        switch (id) {
            case 0:
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    int[] arr = (int[]) array;
                    int index = arr.length;
                    for (int i2 = 0; i2 < index; i2++) {
                        if (intValue == arr[i2]) {
                            i = i2;
                            break;
                        }
                    }
                }
                return i;
            default:
                if (obj instanceof Float) {
                    float floatValue = ((Number) obj).floatValue();
                    float[] arr2 = (float[]) array;
                    int index = arr2.length;
                    for (int i3 = 0; i3 < index; i3++) {
                        if (Float.floatToIntBits(arr2[i3]) == Float.floatToIntBits(floatValue)) {
                            i = i3;
                            break;
                        }
                    }
                }
                return i;
        }
    }

    /**
     * Mirrors indexOf but scans from the last element down, so for int[]{3, 7, 3}, lastIndexOf(3)
     * is 2.
     */
    public final int lastIndexOf(Object obj) {
        byte id = kind;
        Object array = this.array;
        int i = -1;
        switch (id) {
            case 0:
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    int[] arr = (int[]) array;
                    for (int i2 = arr.length - 1; i2 >= 0; i2--) {
                        if (intValue == arr[i2]) {
                            i = i2;
                            break;
                        }
                    }
                }
                return i;
            default:
                if (obj instanceof Float) {
                    float floatValue = ((Number) obj).floatValue();
                    float[] arr2 = (float[]) array;
                    for (int i3 = arr2.length - 1; i3 >= 0; i3--) {
                        if (Float.floatToIntBits(arr2[i3]) == Float.floatToIntBits(floatValue)) {
                            i = i3;
                            break;
                        }
                    }
                }
                return i;
        }
    }

    /**
     * The size is read from the array length on every call and is never cached.
     */
    @Override
    public final int getSize() {
        byte id = kind;
        Object array = this.array;
        switch (id) {
            case 0:
                return ((int[]) array).length;
            default:
                return ((float[]) array).length;
        }
    }

    /**
     * Checks the array length directly instead of going through getSize.
     */
    public final boolean isEmpty() {
        byte id = kind;
        Object array = this.array;
        switch (id) {
            case 0:
                return ((int[]) array).length == 0;
            default:
                return ((float[]) array).length == 0;
        }
    }
}
