/*
 * Stand-in for Recomposer's private state that its copied completion handlers reach (the effect
 * job's invokeOnCompletion: MultiCaseLambda2 kind 1; the runner job's: Query kind 13): stateLock,
 * runnerJob, closeCause, workContinuation and the _state flow.
 */
package androidx.compose.runtime;

import java.lang.reflect.Field;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecomposerAccess {
    private RecomposerAccess() {
    }

    public static Object stateLock(Recomposer recomposer) {
        return access(recomposer, "stateLock", false, null);
    }

    public static Job runnerJob(Recomposer recomposer) {
        return (Job) access(recomposer, "runnerJob", false, null);
    }

    @SuppressWarnings("unchecked")
    public static MutableStateFlow<Recomposer.State> state(Recomposer recomposer) {
        return (MutableStateFlow<Recomposer.State>) access(recomposer, "_state", false, null);
    }

    public static void setCloseCause(Recomposer recomposer, Throwable cause) {
        access(recomposer, "closeCause", true, cause);
    }

    public static void clearWorkContinuation(Recomposer recomposer) {
        access(recomposer, "workContinuation", true, null);
    }

    // Reads the named field, or writes value into it when write is set.
    private static Object access(Recomposer recomposer, String name, boolean write, Object value) {
        try {
            Field field = Recomposer.class.getDeclaredField(name);
            field.setAccessible(true);
            if (!write) {
                return field.get(recomposer);
            }
            field.set(recomposer, value);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Recomposer." + name, e);
        }
    }
}
