/*
 * Stand-in for the atomic int state TaggedHolder2 kind 12 keeps (an atomicfu AtomicInt): 1 once cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicState extends AtomicInteger {
    public AtomicState(int value) {
        super(value);
    }
}
