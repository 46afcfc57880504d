/*
 * Holds the ordinal-to-case table built once at class load for a switch over vz0$d, so that switch
 * can jump on small int keys.
 */
package unnamed;

import dramerex.vz0$d;

// Maps enum ordinals to the case indices of a switch over vz0$d.
public abstract class AdsFormatSwitchMap {
    /**
     * The array is sized to the enum's constant count. Ordinals that are never assigned (0 and 1
     * here) stay 0, which the switch treats as its default branch.
     */
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

    static {
        // Each store has its own try, so one failing entry does not stop the others. The result
        // maps ordinal 3 to 1, 4 to 2, 2 to 3, 5 to 4 and 6 to 5.
        try {
            $SwitchMap$dramerex$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
