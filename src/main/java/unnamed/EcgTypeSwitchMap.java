/*
 * Builds a fixed int table once, at class load, for switch statements over EcgType.
 */
package unnamed;

// Switch map from EcgType ordinals to case numbers.
public abstract class EcgTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$EcgType;

    static {
        // The array is sized to the enum's value count. Indexes 0, 1 and 2 map to 1, 2 and 3. Any
        // further index stays 0, which matches no case.
        int[] map = new int[EcgType.values().length];
        try {
            map[0] = 1;
        }
        catch(NoSuchFieldError _e) {
        }

        try {
            map[1] = 2;
        }
        catch(NoSuchFieldError _e) {
        }

        try {
            map[2] = 3;
        }
        catch(NoSuchFieldError _e) {
        }

        $SwitchMap$unnamed$EcgType = map;
    }
}
