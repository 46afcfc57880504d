/*
 * Encoder whose encode always throws the error EnumMappings.objectCastError builds from its first
 * argument. Loading the class builds a schema of four nested EncodableMessage fields, with
 * FieldEncoder(1) innermost and indices 2 to 4 applied outward, and does not keep the result.
 */
package unnamed;

public final class UnsupportedEncoder6
    implements Encoder
{

    public static final UnsupportedEncoder6 INSTANCE = new UnsupportedEncoder6();

    @Override
    public final void encode(Object obj, Object obj1)
    {
        throw EnumMappings.objectCastError(obj);
    }

    static 
    {
        Class class1 = EncodableMessage.class;
        Class class2 = EncodableMessage.class;
        Class class3 = EncodableMessage.class;
        SchemaBuilder.build(SchemaBuilder.newField(EncodableMessage.class, SchemaBuilder.withIndex(SchemaBuilder.newField(class3, SchemaBuilder.withIndex(SchemaBuilder.newField(class2, SchemaBuilder.withIndex(SchemaBuilder.newField(class1, new FieldEncoder(1)), 2)), 3)), 4)));
    }
}
