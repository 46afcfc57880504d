/*
 * Kotlin's Unit value under the name the decompiled lambdas return it by (return VoidResult.INSTANCE
 * = return Unit).
 */
package unnamed;

import kotlin.Unit;

public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
