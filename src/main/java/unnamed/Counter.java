/*
 * A shared pending-work count: CoroutineLambda's kind 2 decrements count when one piece of work ends,
 * DispatchingLambda runs its ready action once get() reads 0, DateUtil.newCounter starts one at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counter {
    public final AtomicInteger count;

    public Counter(int initial) {
        count = new AtomicInteger(initial);
    }

    public int get() {
        return count.get();
    }
}
