/*
 * Compose state for the decompiled composables, which pass their composer explicitly: a preference
 * flow (PrefFlows) collected as state, starting from the value read when the screen's slot was first
 * filled (collectAsState(flow, initial)), rememberUpdatedState and rememberSaveable. Java, because
 * only Java can call these composables with an explicit composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class StateCollector {
    private StateCollector() {
    }

    public static State collectAsState(Flow flow, Object initial, Composer composer, int changed) {
        return SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, composer, changed, 0);
    }

    /** The same for a flow its caller keeps untyped (a composer slot value); it must be a Flow. */
    public static State collectAsState(Object flow, Object initial, Composer composer, int changed) {
        return collectAsState((Flow) flow, initial, composer, changed);
    }

    /** collectAsState under the name the Compose settings lambdas use. */
    public static State collect(Object flow, Object initial, Composer composer, int changed) {
        return collectAsState((Flow) flow, initial, composer, changed);
    }

    public static State rememberUpdatedState(Object value, Composer composer, int changed) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, changed);
    }

    /** rememberSaveable(*inputs) { init() } with the default auto-saver and key. */
    public static Object rememberSaveable(Object[] inputs, Function0<?> init, Composer composer, int changed) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ? extends Object>) null, (String) null,
                (Function0<? extends Object>) init, composer, changed, 6);
    }

    /** rememberSaveable(*inputs, saver = saver) { init() } with the default key. */
    public static Object rememberSaveable(Object[] inputs, Saver<Object, ? extends Object> saver, Function0<?> init,
            Composer composer, int changed) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, saver, (String) null,
                (Function0<? extends Object>) init, composer, changed, 4);
    }
}
