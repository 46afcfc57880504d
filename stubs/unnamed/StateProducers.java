/*
 * Stand-in for Compose's produceState(initialValue, producer) as ExportHelper.AnimatedVisibility calls it; the state
 * is read through ValueHolder4.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class StateProducers {
    private StateProducers() {
    }

    public static ValueHolder4 produce(BinaryInvoker producer, Composer composer, Object initialValue) {
        State state = SnapshotStateKt.produceState(initialValue, producer, composer, 0);
        return state::getValue;
    }
}
