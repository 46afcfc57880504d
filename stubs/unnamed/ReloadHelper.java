/*
 * Stand-in for the static `$default` bridge ActionLambda3 kind 21 calls: forwards to the target.
 */
package unnamed;

public final class ReloadHelper {
    private ReloadHelper() {
    }

    public static void reload(ReloadTarget target, int flags) {
        target.requestReload(flags);
    }
}
