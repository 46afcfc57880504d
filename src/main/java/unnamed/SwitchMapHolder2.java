/*
 * Builds a table sized to ConstantTables.values(5), with slot 4 set to 1 and every other slot left
 * at 0.
 */
package unnamed;

public abstract class SwitchMapHolder2
 {
    public static final int[] mapping;

    static {
        int[] table = new int[ConstantTables.values(5).length];
        try {
            table[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        mapping = table;
    }

}
