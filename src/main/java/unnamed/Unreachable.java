/*
 * The throws Kotlin places on paths that cannot be reached: a `when` over a closed set that matched
 * no branch (NoWhenBranchMatchedException) and the code after a call that never returns
 * (KotlinNothingValueException).
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

public final class Unreachable {
    private Unreachable() {
    }

    public static void throwDefaultError() {
        throw new NoWhenBranchMatchedException();
    }

    /** The same for a `when` over an index (MultiProcessSharedPreferencesHandler's commit modes). */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    /** After a call returning Nothing (e.g. a throwing range check). */
    public static void raise() {
        throw new KotlinNothingValueException();
    }
}
