/*
 * flow.collectAsState(initial) for Java composables that keep the result as a MutableState (the
 * State collectAsState gives is the MutableState produceState remembers).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class Awaiter {
    private Awaiter() {
    }

    public static MutableState await(kotlinx.coroutines.flow.Flow flow, Object initial, Composer composer, int changed) {
        return (MutableState) StateCollector.collectAsState(flow, initial, composer, changed);
    }
}
