/*
 * Singleton encoder whose static block builds a schema for EncodableMessage with fields numbered 1
 * to 4, while encode always throws what EnumMappings.objectCastError builds from its first
 * argument.
 */
package unnamed;

public final class UnsupportedEncoder4 implements Encoder {
  public static final UnsupportedEncoder4 instance = new UnsupportedEncoder4();

  static {
    SchemaBuilder.build(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.withNumber(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.withNumber(SchemaBuilder.addField(EncodableMessage.class, SchemaBuilder.withNumber(SchemaBuilder.addField(EncodableMessage.class, new FieldEncoder(1)), 2)), 3)), 4)));
  }

  @Override
  public final void encode(Object param1, Object param2) {
    throw EnumMappings.objectCastError(param1);
  }
}
