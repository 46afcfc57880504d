/*
 * Registers, when the class loads, a schema for EncodableMessage in which the field encoder for
 * field 1 is wrapped by tag 2; encode throws the error that EnumMappings.objectCastError builds.
 */
package unnamed;

public final class SingleStringEncoder implements Encoder {
    static {
        SchemaBuilder.register(SchemaBuilder.field(EncodableMessage.class,
            SchemaBuilder.tag(SchemaBuilder.field(EncodableMessage.class,
                new FieldEncoder(1)), 2)));
    }

	@SuppressWarnings("unchecked")
    @Override
    public void encode(Object arg, Object arg1) {
        throw EnumMappings.objectCastError(arg);
    }

	/** Singleton instance of {@link SingleStringEncoder}. */
	public static final SingleStringEncoder INSTANCE = new SingleStringEncoder();
}
