/*
 * Encoder whose encode always throws EnumMappings.objectCastError for its first argument. Loading
 * the class builds, without keeping, a schema of three nested EncodableMessage fields, with
 * FieldEncoder(1) innermost and indices 2 and 3 applied outward.
 */
package unnamed;

public final class FailingEncoder2
    implements Encoder
{

    public static final FailingEncoder2 INSTANCE = new FailingEncoder2();

    @Override
    public final void encode(Object obj, Object obj1)
    {
        throw EnumMappings.objectCastError(obj);
    }

    static 
    {
        Class class1 = EncodableMessage.class;
        Class class2 = EncodableMessage.class;
        SchemaBuilder.build(SchemaBuilder.newField(EncodableMessage.class, SchemaBuilder.withIndex(SchemaBuilder.newField(class2, SchemaBuilder.withIndex(SchemaBuilder.newField(class1, new FieldEncoder(1)), 2)), 3)));
    }
}
