/*
 * Holds one shared CODEC of CodecType.DEFAULT, created once when the class loads.
 */
package unnamed;

public abstract class DefaultConfig
{

    public static final Codec CODEC;

    static 
    {
        CODEC = new Codec(CodecType.DEFAULT, new LambdaDispatcher((byte)5));
    }
}
