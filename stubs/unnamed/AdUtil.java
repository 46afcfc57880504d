/*
 * Stands in for the ads SDK helper the copied FlagResolver.checkNonEmpty calls when the list it checks
 * holds an item: it fails with an IllegalStateException (through Checks).
 */
package unnamed;

public final class AdUtil {
    private AdUtil() {
    }

    public static void onUnexpectedItem() {
        Checks.throwIllegalState("unexpected item");
    }
}
