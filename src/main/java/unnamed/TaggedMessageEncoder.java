/*
 * Encoder singleton whose class loading registers a schema entry for EncodableMessage, built from
 * FieldEncoder(1) with tag 2 applied. Its encode method always throws the error that
 * EnumMappings.objectCastError builds for the first argument.
 */
package unnamed;

public final class TaggedMessageEncoder implements Encoder {
  public static final TaggedMessageEncoder INSTANCE = new TaggedMessageEncoder();

  static {
    Class<EncodableMessage> mClass = EncodableMessage.class;
    SchemaBuilder.register(
        SchemaBuilder.add(
            EncodableMessage.class,
            SchemaBuilder.tag(SchemaBuilder.add(mClass, new FieldEncoder(1)), 2)));
  }

  @Override
  public final void encode(Object a1, Object a2) {
    throw EnumMappings.objectCastError(a1);
  }
}
