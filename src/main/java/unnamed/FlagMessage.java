/*
 * A message holding a flag, a list and a name, whose registered DEFAULT_INSTANCE is shared by
 * getDefaultInstance and dispatchMethod; dispatchMethod returns metadata, a new instance, a
 * builder or the default for request codes 3, 4, 5 and 6, and the byte 1 for code 1.
 */
package unnamed;

public final class FlagMessage extends ParsedMessage
{
    private static final FlagMessage DEFAULT_INSTANCE = new FlagMessage();
    private int bitField;
    private boolean enabled;
    private MessageList items = ProtoLists.EMPTY;
    private String name_ = "";

    static {
        ParsedMessage.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnabled(final FlagMessage message, final boolean enabled) {
        // Presence of enabled is tracked in bit 1 (value 2) of bitField.
        message.bitField |= 2;
        message.enabled = enabled;
    }

    @Override
    public final Object dispatchMethod(int n)
    {
        switch(n - 1)
        {
        case 2: {
            Object[] array = { "", "", FlagItem.class, "", "" };
            return new RawMessageInfo(DEFAULT_INSTANCE, "", array);
        }
        case 0: {
            return (byte) 1;
        }
        case 3: {
            return new FlagMessage();
        }
        case 4: {
            return new FlagMessageBuilder(DEFAULT_INSTANCE);
        }
        case 5: {
            return DEFAULT_INSTANCE;
        }
        default: {
            // Code 2 and any unlisted code end in a NullPointerException.
            throw null;
        }
        }
    }
}
