/*
 * Stands in for the second module of the copied measurement script runtime that CallableTask kind 0
 * (never built: only kinds 1 and 2 have instances) creates beside "internal.platform"; the module and
 * the app-metadata source it wraps are private to the library. Without them there is no module: the
 * lookup answers null, as CallableTask's unknown kinds do.
 */
package unnamed;

public final class MeasurementModules {
    private MeasurementModules() {
    }

    public static Object appMetadataModule() {
        return null;
    }
}
