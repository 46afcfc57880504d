/*
 * Shared MessageEncoder whose class initializer builds a nested EncodableMessage schema, with tags
 * 2 through 5 wrapped around a FieldEncoder(1); encode writes nothing and always throws the
 * exception that CommonUtils.unexpected produces for the target.
 */
package unnamed;

public final class ExceptionEncoder implements MessageEncoder {
    public static final ExceptionEncoder INSTANCE = new ExceptionEncoder();

    static {
        SchemaBuilder.build(SchemaBuilder.add(EncodableMessage.class,
                SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class,
                        SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class,
                                SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class,
                                        SchemaBuilder.tag(SchemaBuilder.add(EncodableMessage.class,
                                                new FieldEncoder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object target, Object holder) {
        throw CommonUtils.unexpected(target);
    }
}
