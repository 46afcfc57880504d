/*
 * Defines a single flag value, created once by the shared measurement flag factory under a fixed
 * key with false.
 */
package unnamed;

public final class ConflictingApiFlags {
    public static final FlagValue REMOVE_CONFLICTING_FIRST_PARTY_APIS_FLAG = MeasurementFlags.FACTORY.createFlag("measurement.remove_conflicting_first_party_apis.dev", false);
}
