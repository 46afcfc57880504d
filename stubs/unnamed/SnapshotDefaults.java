/*
 * Stand-in for the library-internal shared template TaggedHolder3 kind 5 copies: an empty ehu and ten zero
 * longs.
 */
package unnamed;

public final class SnapshotDefaults {
    public static final TaggedHolder3 template = new TaggedHolder3(new ehu(), new long[10], (byte) 5, false);

    private SnapshotDefaults() {
    }
}
