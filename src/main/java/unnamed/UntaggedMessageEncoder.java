/*
 * Encoder singleton whose class loading registers EncodableMessage with FieldEncoder(1) and no
 * tag. Its encode method always throws the error that EnumMappings.objectCastError builds for the
 * first argument.
 */
package unnamed;

public final class UntaggedMessageEncoder implements Encoder {
  public static final UntaggedMessageEncoder INSTANCE = new UntaggedMessageEncoder();

  static {
    SchemaBuilder.register(SchemaBuilder.add(EncodableMessage.class, new FieldEncoder(1)));
  }

  @Override
  public final void encode(Object a1, Object a2) {
    throw EnumMappings.objectCastError(a1);
  }
}
