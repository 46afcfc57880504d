/*
 * Stand-in for the obfuscated `ue3` of a shaded protobuf-lite runtime (GeneratedMessageLite.Builder,
 * not on the class path): the builder a lite message's dynamicMethod hands out, started from the
 * message's default instance.
 */
package unnamed;

public class LiteMessageBuilder {
    public final LiteMessageBase defaultInstance;

    public LiteMessageBuilder(LiteMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
