/*
 * Provides a shared ValueEncoder that rejects every value: encode always throws the error that
 * EnumMappings.objectCastError builds for the message.
 */
package unnamed;

public final class UnsupportedEncoder8 implements ValueEncoder {
    public static final UnsupportedEncoder8 INSTANCE = new UnsupportedEncoder8();

    static {
        // Runs once at class load and builds annotation data for EncodableMessage with a
        // FieldEncoder of 1.
        CommonUtils.build(CommonUtils.annotate(EncodableMessage.class, new FieldEncoder(1)));
    }

    @Override
    public final void encode(Object encodableMessage, Object obj) {
        throw EnumMappings.objectCastError(encodableMessage);
    }
}
