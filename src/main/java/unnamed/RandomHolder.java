/*
 * The app's shared Random (AppBase.random) under the names its readers use: RANDOM, random and
 * get() (CoreApp.getRandom, DeviceUtils.shareApp, ImportProgressViewModel).
 */
package unnamed;

import java.util.Random;

public final class RandomHolder {
    public static final Random RANDOM = AppBase.random;
    public static final Random random = RANDOM;

    private RandomHolder() {
    }

    public static Random get() {
        return RANDOM;
    }
}
