/*
 * Singleton Encoder that at class load registers a FieldTag binding chain, with FieldEncoder(1)
 * innermost and each outer bind wrapped with indices 2 through 5.
 */
package unnamed;

public final class SimpleEncoder implements Encoder {
    public static final SimpleEncoder INSTANCE = new SimpleEncoder();

    static {
        // Builds a nested chain with indices 1 to 5 and registers it
        EncoderConfig.register(EncoderConfig.bind(FieldTag.class,
                EncoderConfig.withIndex(EncoderConfig.bind(FieldTag.class,
                EncoderConfig.withIndex(EncoderConfig.bind(FieldTag.class,
                EncoderConfig.withIndex(EncoderConfig.bind(FieldTag.class,
                EncoderConfig.withIndex(EncoderConfig.bind(FieldTag.class, new FieldEncoder(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * Never encodes; it always throws the error built by EnumMappings.objectCastError for the
     * first argument.
     */
    @Override
    public final void encode(Object obj, Object obj2){
        throw EnumMappings.objectCastError(obj);
    }

}
