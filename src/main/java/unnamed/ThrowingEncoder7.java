/*
 * Registers a schema for IBusinessParams once, when the class loads, with fields numbered 1, 2 and
 * 3 built by nested addField and withNumber calls. It also exposes one shared encoder whose encode
 * never completes normally.
 */
package unnamed;

public final class ThrowingEncoder7 implements Encoder {
    public static final ThrowingEncoder7 INSTANCE;

    static {
        INSTANCE = new ThrowingEncoder7();
        final Class<IBusinessParams> rawType = IBusinessParams.class;
        final Class<IBusinessParams> protoClass = IBusinessParams.class;

        SchemaBuilder.register(SchemaBuilder.addField(
            IBusinessParams.class,
            SchemaBuilder.withNumber(
                SchemaBuilder.addField(
                    protoClass, SchemaBuilder.withNumber(
                        SchemaBuilder.addField(rawType, new FieldEncoder(1)), 2
                    )
                ), 3
            )
        ));
    }

    @Override
    public void encode(Object from, Object target) {
        throw EnumMappings.objectCastError(from);
    }
}
