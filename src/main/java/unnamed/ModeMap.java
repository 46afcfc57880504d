/*
 * Lookup table sized by BitUtils.createArray(3), in which only slot 1 is set, to 1.
 */
package unnamed;

public abstract class ModeMap {
    static {
        int[] mode = new int[BitUtils.createArray(3).length];
        try {
            mode[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        indexMap = mode;
    }
    public static final int[] indexMap;
}
