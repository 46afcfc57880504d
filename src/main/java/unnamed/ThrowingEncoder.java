/*
 * Encoder singleton whose encode always throws the error that EnumMappings.objectCastError builds
 * from the first argument. Its static block also builds a schema for EncodableMessage through
 * SchemaBuilder. Four nested register calls use withTag values 2, 3 and 4, with FieldEncoder(1)
 * innermost.
 */
package unnamed;

public final class ThrowingEncoder implements Encoder
{
    public static final ThrowingEncoder INSTANCE;

    static
    {
        ThrowingEncoder encoder = new ThrowingEncoder();

        INSTANCE = encoder;

        // Evaluation runs from the inside out. FieldEncoder(1) is registered, then tagged 2 and
        // registered, tagged 3 and registered, tagged 4 and registered, and finally built.
        SchemaBuilder.build(
                SchemaBuilder.register(
                        EncodableMessage.class,
                        SchemaBuilder.withTag(
                                SchemaBuilder.register(
                                        EncodableMessage.class,
                                        SchemaBuilder.withTag(
                                                SchemaBuilder.register(
                                                        EncodableMessage.class,
                                                        SchemaBuilder.withTag(
                                                                SchemaBuilder.register(
                                                                        EncodableMessage.class,
                                                                        new FieldEncoder(1)
                                                                ),
                                                                2
                                                        )
                                                ),
                                                3
                                        )
                                ),
                                4
                        )
                )
        );
    }

    @Override
    public final void encode(Object obj, Object obj2)
    {
        // Only obj is used, and only to build the error; every call throws, so callers must never
        // expect a normal return.
        throw EnumMappings.objectCastError(obj);
    }
}
