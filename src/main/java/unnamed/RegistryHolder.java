package unnamed;

public abstract class RegistryHolder {
    public static final Codec REGISTRY;

    static {
        CodecSource source = new CodecSource((byte) 4);

        REGISTRY = new Codec(source, (byte) 0);
    }
}
