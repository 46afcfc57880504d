/*
 * Stand-in for the protobuf-lite runtime version constant read before a parse.
 */
package unnamed;

public final class ProtoVersion {
    public static final int VERSION = 0;

    private ProtoVersion() {
    }
}
