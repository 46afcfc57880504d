/*
 * The changed flags a restarted composable passes on (Compose's updateChangedFlags, see ChangedFlags),
 * under the name the decompiled restart lambdas call it by.
 */
package unnamed;

public final class HashKt {
    private HashKt() {
    }

    public static int hashOf(int flags) {
        return ChangedFlags.update(flags);
    }
}
