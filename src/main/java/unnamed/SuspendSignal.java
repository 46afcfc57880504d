/*
 * SuspendState's suspension marker under the name other decompiled state machines read
 * (SuspendSignal.COROUTINE_SUSPENDED).
 */
package unnamed;

public final class SuspendSignal extends SuspendState {
    private SuspendSignal() {
    }
}
