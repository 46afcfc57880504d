/*
 * A singleton encoder. Its static block passes nested SchemaBuilder.addField and withTag calls on
 * EncodableMessage to SchemaBuilder.build without keeping the result; the calls use tags 2 and 3,
 * with PayloadFactory(1) innermost.
 */
package unnamed;

public final class UnsupportedEncoder3 implements fuy {
    public static final UnsupportedEncoder3 INSTANCE = new UnsupportedEncoder3();

    static {
        SchemaBuilder.build(
                SchemaBuilder.addField(
                        EncodableMessage.class,
                        SchemaBuilder.withTag(
                                SchemaBuilder.addField(
                                        EncodableMessage.class,
                                        SchemaBuilder.withTag(
                                                SchemaBuilder.addField(EncodableMessage.class, new PayloadFactory(1)),
                                                2
                                        )
                                ),
                                3
                        )
                )
        );
    }

    @Override
    public final void encode(Object instance, Object writer) {
        // Every call throws whatever EnumMappings.objectCastError builds for instance, so nothing
        // ever reaches writer.
        throw EnumMappings.objectCastError(instance);
    }
}
