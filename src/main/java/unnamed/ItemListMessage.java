/*
 * A protobuf-lite style message holding one list field, items, which starts as the shared empty
 * list. The static block creates the default instance and registers it with BaseMessage. parseFrom
 * delegates to BaseMessage.parsePartialFrom with that default, and dynamicMethod answers the
 * generated-code operations by index.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends BaseMessage {

    private static final ItemListMessage DEFAULT_INSTANCE;

    private ObjectList items;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        BaseMessage.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public ItemListMessage() {
        items = EmptyObjectList.EMPTY;
    }

    public static ItemListMessage parseFrom(byte[] byteString, LazyInstance lazyDecoderBuffer) throws MessageParseException {
        return (ItemListMessage) BaseMessage.parsePartialFrom(DEFAULT_INSTANCE, byteString, lazyDecoderBuffer);
    }

    @Override
    public final Object dynamicMethod(int methodName) {
        // The incoming value is one above the operation index handled below
        switch (methodName - 1) {
            // Index 0 returns 1 as a byte. Index 1, and any index above 6, falls to default and
            // returns null.
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return BaseMessage.getDefaultInstance(ItemListMessage.class);
            default:
                return null;
        }
    }

    /**
     * Returns the list field itself, not a copy of it.
     */
    public final List getItemsList() {
        return items;
    }
}
