/*
 * Lazy values made by an initializer, with the thread-safety mode numbered as the Kotlin builders
 * number it: 1 synchronized, 2 publication, 3 none (the UI's lazies, read on the main thread only).
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyFactory {

    private LazyFactory() {
    }

    public static LazyThreadSafetyMode modeOf(int mode) {
        LazyThreadSafetyMode[] modes = LazyThreadSafetyMode.values();
        return modes[Math.max(0, Math.min(modes.length - 1, mode - 1))];
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Lazy lazy(int mode, Function0 initializer) {
        return LazyKt.lazy(modeOf(mode), initializer);
    }

    public static Lazy create(int mode, Function0 initializer) {
        return lazy(mode, initializer);
    }

    public static Lazy lazyOf(int mode, Function0 initializer) {
        return lazy(mode, initializer);
    }

    public static Lazy createLazy(int mode, Function0 initializer) {
        return lazy(mode, initializer);
    }

    /** A Compose derived state: calculation re-runs when the snapshot states it reads change (derivedStateOf). */
    @SuppressWarnings("unchecked")
    public static androidx.compose.runtime.State create(Function0 calculation) {
        return androidx.compose.runtime.SnapshotStateKt.derivedStateOf(calculation);
    }
}
