/*
 * Stand-in for the obfuscated `np3` of a shaded protobuf-lite runtime (RawMessageInfo, not on the
 * class path): a lite message's schema description, its default instance, the encoded field-info
 * string and the field/class objects the string refers to.
 */
package unnamed;

public final class LiteMessageInfo {
    public final LiteMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public LiteMessageInfo(LiteMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
