/*
 * Singleton encoder whose class setup registers a schema for EncodableMessage built with
 * FieldEncoder(1); encode always throws the error objectCastError returns.
 */
package unnamed;

public final class ThrowingEncoder16 implements Encoder {
   public static final ThrowingEncoder16 INSTANCE;

   static {
      ThrowingEncoder16 instance = new ThrowingEncoder16();
      INSTANCE = instance;
      SchemaBuilder.register(SchemaBuilder.build(EncodableMessage.class, new FieldEncoder(1)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw EnumMappings.objectCastError(value);
   }
}
