/*
 * Holds a table from SwitchKind ordinals to case numbers, sized to the enum's constant count, with
 * ordinals 0, 1 and 2 mapped to 1, 2 and 3 and any further slots left 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    // Maps SwitchKind ordinals to the case labels of a switch statement.
    public static final int[] $SwitchMap$unnamed$SwitchKind;

    static {
        int[] map = new int[SwitchKind.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SwitchKind = map;
    }
}
