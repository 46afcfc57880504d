/*
 * Builds a pr0 message with type 4 through its builder and returns it wrapped by
 * EventQueries.optionalOf.
 */
package unnamed;

public final class MobileSdkConfigProvider implements DataSupplier {
    @Override
    public final Handle buildConfig() {
        ProtoDataEntryOrBuilder newBuilder = dramerex.pr0.z();
        newBuilder.setType(4);
        return EventQueries.optionalOf((dramerex.pr0) newBuilder.build());
    }
}
