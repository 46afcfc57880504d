/*
 * Singleton Encoder that at class load registers one FieldTag binding for FieldEncoder(1); its
 * encode always throws objectCastError for its argument.
 */
package unnamed;

public final class SimpleEncoderStub implements Encoder {
    public static final SimpleEncoderStub INSTANCE = new SimpleEncoderStub();

    static{
        EncoderConfig.register(EncoderConfig.bind(FieldTag.class, new FieldEncoder(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2){
        throw EnumMappings.objectCastError(obj);
    }
}
