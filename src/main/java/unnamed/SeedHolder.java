/*
 * Holds INITIAL_VALUE, which the static initializer sets to 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Random;

public abstract class SeedHolder {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Math.abs(new Random().nextInt());
        new HashMap();
    }
}
