/*
 * Abstract o01 base whose constructor always passes null and false upward.
 */
package unnamed;

import dramerex.o01;

public abstract class BaseNullHolder extends o01 {
    public BaseNullHolder() {
        super(null, false);
    }
}
