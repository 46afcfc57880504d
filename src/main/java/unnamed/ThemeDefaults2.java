/*
 * Holds shared defaults: an all-ones FloatRect and a map giving each DeviceChecks pair a float, 1
 * for most pairs, 0.01 for firstPair, and 0.4 for thirdPair and fourthPair.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ThemeDefaults2 {

    public static final FloatRect DEFAULT_COLOR = new FloatRect(1f, 1f, 1f, 1f);
    public static final Map DEFAULT_VALUES = MapsKt.mapOf(
            new Pair(DeviceFeatures2.secondPair, 1f),
            new Pair(DeviceFeatures2.eighthPair, 1f),
            new Pair(DeviceFeatures2.seventhPair, 1f),
            new Pair(DeviceFeatures2.firstPair, 0.01f),
            new Pair(DeviceFeatures2.ninthPair, 1f),
            new Pair(DeviceFeatures2.fifthPair, 1f),
            new Pair(DeviceFeatures2.sixthPair, 1f),
            new Pair(DeviceFeatures2.thirdPair, 0.4f),
            new Pair(DeviceFeatures2.fourthPair, 0.4f)
    );
}
