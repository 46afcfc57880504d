/*
 * Holds shared defaults: an all-ones FloatRect and a map giving each DeviceChecks pair a float, 1
 * for most pairs, 0.01 for firstPair, and 0.4 for thirdPair and fourthPair.
 */
package unnamed;

import java.util.Map;

public abstract class ThemeDefaults2 {

    public static final FloatRect DEFAULT_COLOR = new FloatRect(1f, 1f, 1f, 1f);
    public static final Map DEFAULT_VALUES = CapacityHelper.mapOf(
            new Pair3(DeviceChecks.secondPair, 1f),
            new Pair3(DeviceChecks.eighthPair, 1f),
            new Pair3(DeviceChecks.seventhPair, 1f),
            new Pair3(DeviceChecks.firstPair, 0.01f),
            new Pair3(DeviceChecks.ninthPair, 1f),
            new Pair3(DeviceChecks.fifthPair, 1f),
            new Pair3(DeviceChecks.sixthPair, 1f),
            new Pair3(DeviceChecks.thirdPair, 0.4f),
            new Pair3(DeviceChecks.fourthPair, 0.4f)
    );
}
