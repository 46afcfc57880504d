/*
 * A message with one int field whose builder, instances and metadata all come from the
 * DEFAULT_INSTANCE registered when the class loads; dispatchMethod answers request codes 1, 3, 4,
 * 5 and 6.
 */
package unnamed;

public final class EnumFlagMessage extends ParsedMessage
{
    /**
     * Must stay above the static block: static initializers run in textual order, so moving it
     * below would register null.
     */
    private static final EnumFlagMessage DEFAULT_INSTANCE = new EnumFlagMessage();
    private int bitField;
    private int kind;

    static {
        ParsedMessage.registerDefaultInstance(EnumFlagMessage.class, DEFAULT_INSTANCE);
    }

    public static EnumFlagMessageBuilder newBuilder() {
        return (EnumFlagMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKind(final EnumFlagMessage message, final int kind) {
        // Stores one less than the argument and marks presence in bit 0, e.g. setKind(m, 3) stores
        // 2 and sets bitField to 1.
        message.kind = kind - 1;
        message.bitField |= 1;
    }

    @Override
    public final Object dispatchMethod(final int n) {
        switch (n - 1) {
            case 2: {
                final Object[] array = { "", "", KindVerifier.VERIFIER };
                return new RawMessageInfo(EnumFlagMessage.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                return (byte) 1;
            }
            case 3: {
                return new EnumFlagMessage();
            }
            case 4: {
                return new EnumFlagMessageBuilder(EnumFlagMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return EnumFlagMessage.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
