/*
 * Stand-in for the library-private owner of a CountDownLatch whose await task is SwitchedTask kind 0.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class LatchHolder {
    public final CountDownLatch latch;

    public LatchHolder(CountDownLatch latch) {
        this.latch = latch;
    }
}
