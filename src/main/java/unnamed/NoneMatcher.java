/*
 * Shared singleton whose only own behavior is a fixed toString description.
 */
package unnamed;

public final class NoneMatcher extends ReminderUtils {
    public static final NoneMatcher NONE = new NoneMatcher();

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
