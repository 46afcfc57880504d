/*
 * Callback interface whose hooks all have empty defaults: reset does nothing, and each other
 * method ignores its arguments and returns UnitResult.INSTANCE.
 */
package unnamed;

public interface ServiceCallbacks {

    default void reset() {
    }
    
    default Object onVisibilityChanged(boolean visible, ResumableContinuation2 continuation) {
        return UnitResult.INSTANCE;
    }
    
    default Object onBackPressed(ResumableContinuation2 continuation) {
        return UnitResult.INSTANCE;
    }
    
    default Object onRetry(boolean isRetry, ResumableContinuation2 continuation) {
        return UnitResult.INSTANCE;
    }
}
