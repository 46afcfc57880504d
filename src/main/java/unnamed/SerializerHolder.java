/*
 * Holds one shared Codec, built once at class load from a KindedFunction.
 */
package unnamed;

public abstract class SerializerHolder {
    public static final Codec DEFAULT_CODEC;

    static {
        KindedFunction function = new KindedFunction((byte) 29);
        DEFAULT_CODEC = new Codec(function, (byte) 0);
    }
}
