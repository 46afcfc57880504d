/*
 * The state check the copied coroutine and task code calls under this name (BlockCoroutine,
 * ChunkedSink, ModeDispatcher's task completion): Checks.throwIllegalState.
 */
package unnamed;

public final class CoroutineError {
    private CoroutineError() {
    }

    public static void throwIllegalState(String message) {
        Checks.throwIllegalState(message);
    }
}
