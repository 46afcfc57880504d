package unnamed;

/*
 * A no-argument block: the decompiled name of Kotlin's () -> R function type (kotlin.jvm.functions.Function0).
 * The app's lambda classes implement it with invoke(); callers run it and hand it to library code wherever a
 * Function0 is taken. Raw supertype so a block passes as Function0 of any result type.
 */
@SuppressWarnings("rawtypes")
public interface CloseBlock extends kotlin.jvm.functions.Function0 {
    /** Runs the block (the name DelayedRunContinuation's callers use). */
    default Object close() {
        return invoke();
    }
}
