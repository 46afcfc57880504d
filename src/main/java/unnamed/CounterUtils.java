/*
 * Holds a shared atomic counter that starts at zero, plus a helper that appends a CallbackStep to
 * a Modifier chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterUtils {

    public static final AtomicInteger counter;

    static {
        counter = new AtomicInteger(0);
    }

    /**
     * The new step goes after the existing chain, because then appends it.
     */
    public static final Modifier applyFilter(Modifier chainableStep, boolean enabled, OneArgFunction block) {
        Modifier step = new CallbackStep(block, enabled);
        return chainableStep.then(step);
    }
}
