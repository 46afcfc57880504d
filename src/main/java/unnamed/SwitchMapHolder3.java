/*
 * Builds a lookup table, sized to the number of vz0$d constants, for a switch over that enum.
 */
package unnamed;

import dramerex.vz0$d;

public abstract class SwitchMapHolder3 {
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    static {
        try {
            // Slots 3, 4, 2, 5 and 6 get case numbers 1 to 5 in that order, and all other slots
            // stay 0, which matches no case.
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
