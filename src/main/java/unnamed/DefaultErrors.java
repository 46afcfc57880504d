/*
 * The error of an exhaustive branch that matched nothing (Kotlin's NoWhenBranchMatchedException,
 * as the copied when-expressions of CrashReporter2 and DispatchingLambda throw it).
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class DefaultErrors {
    private DefaultErrors() {
    }

    public static void throwDefaultError() {
        throw new NoWhenBranchMatchedException();
    }
}
