package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterUtils {

    public static final AtomicInteger counter;

    static {
        counter = new AtomicInteger(0);
    }

    public static final ChainableStep applyFilter(ChainableStep chainableStep, boolean enabled, OneArgFunction block) {
        ChainableStep step = new CallbackStep(block, enabled);
        return chainableStep.then(step);
    }
}
