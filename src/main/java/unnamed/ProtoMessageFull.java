/*
 * A protobuf message type whose dynamicMethod answers by operation code minus one. Code 0 gives
 * the byte 1, 2 a RawMessageInfo with an empty schema string, 3 a new instance, 4 a
 * DefaultInstanceWrapper over the default, and 5 the shared default. Code 1 and any other code
 * throw NullPointerException via throw null.
 */
package unnamed;

public final class ProtoMessageFull extends GeneratedMessage2 {
    private static final ProtoMessageFull zzb;

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                ProtoMessageFull protoMessageFull = zzb;
                return new RawMessageInfo(protoMessageFull, "", null);
            case 3:
                return new ProtoMessageFull();
            case 4:
                return new DefaultInstanceWrapper(zzb);
            case 5:
                return zzb;
        }
    }

    static {
        // The default must be assigned before registerDefault, so code 5 never returns null.
        ProtoMessageFull protoMessageFull = new ProtoMessageFull();
        zzb = protoMessageFull;
        GeneratedMessage2.registerDefault(ProtoMessageFull.class, protoMessageFull);
    }
}
