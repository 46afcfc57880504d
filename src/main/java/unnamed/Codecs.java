/*
 * Holds two shared Codec instances, built once at class load from CodecSpec values 24 and 25, each
 * with a second argument of 0.
 */
package unnamed;

public abstract class Codecs {

    public static final Codec FIRST_CODEC;
    public static final Codec SECOND_CODEC;

    static {
        CodecSpec firstSpec = new CodecSpec(((byte)24));
        FIRST_CODEC = new Codec(firstSpec, ((byte)0));
        CodecSpec secondSpec = new CodecSpec(((byte)25));
        SECOND_CODEC = new Codec(secondSpec, ((byte)0));
    }
}
