/*
 * Builds a static int lookup sized by BitUtils.createBits(4), mapping index 2 to 1 and index 1 to
 * 2; all other entries stay 0.
 */
package unnamed;

public abstract class ActionIndexMap {
    public static final int[] ORDINAL_MAP;

    static {
        int[] iArr = new int[BitUtils.createBits(4).length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        ORDINAL_MAP = iArr;
    }
}
