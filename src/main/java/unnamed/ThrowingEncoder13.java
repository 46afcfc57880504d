/*
 * Encoder whose encode call never completes normally. Loading the class also builds a schema for
 * EncodableMessage from nested property and tag steps.
 */
package unnamed;

public final class ThrowingEncoder13 implements Encoder {
   public static final ThrowingEncoder13 INSTANCE = new ThrowingEncoder13();

   static {
      Class<EncodableMessage> messageClass = EncodableMessage.class;
      Class<EncodableMessage> sameMessageClass = EncodableMessage.class;
      // Built inside out: the FieldEncoder(1) property is tagged 2, wrapped in another property,
      // tagged 3, wrapped again and passed to build.
      SchemaBuilder.build(SchemaBuilder.withProperty(EncodableMessage.class, SchemaBuilder.withTag(SchemaBuilder.withProperty(sameMessageClass, SchemaBuilder.withTag(SchemaBuilder.withProperty(messageClass, new FieldEncoder(1)), 2)), 3)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw EnumMappings.objectCastError(value);
   }
}
