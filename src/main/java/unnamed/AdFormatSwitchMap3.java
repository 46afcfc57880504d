/*
 * Builds a lookup table sized to the number of vz0$d values, in which slots 3, 4, 2, 5 and 6 map
 * to case labels 1 to 5 and every other slot stays 0.
 */
package unnamed;

import dramerex.vz0$d;

public abstract class AdFormatSwitchMap3 {
    // maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    static {
        // Each store sits in its own try block, so one failing entry leaves the others in place; a
        // slot left at 0 matches no case label.
        try {
            $SwitchMap$dramerex$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
