/*
 * kotlin.Result helpers for Java (Result is a value class: a boxed value or a Result.Failure).
 */
package unnamed;

public final class ResultUtils {
    private ResultUtils() {
    }

    /** Result.exceptionOrNull(): the failure's exception, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
