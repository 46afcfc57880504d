/*
 * A protocol-buffer-lite style message with one repeated field, items, which starts as the shared
 * empty list. The runtime drives it through dispatchMethod, and the static block creates and
 * registers the shared default instance when the class loads.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage2 extends BaseMessage {
    private static final ItemListMessage2 DEFAULT_INSTANCE;
    private ImmutableList3 items = EmptyProtoList.EMPTY;

    @Override
    public final Object dispatchMethod(int i) {
        // Codes are offset by one: 1 gives the initialized flag, 3 the schema info, 4 a new
        // message, 5 a builder, 6 the default instance and 7 resolveForClass; 2 and any other code
        // give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 != 6) {
                            return null;
                        }
                        return BaseMessage.resolveForClass(ItemListMessage2.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            }
            return new ItemListMessage2();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ItemListMessage.class});
    }

    static {
        ItemListMessage2 itemListMessage2 = new ItemListMessage2();
        DEFAULT_INSTANCE = itemListMessage2;
        BaseMessage.registerDefaultInstance(ItemListMessage2.class, itemListMessage2);
    }

    public static ItemListMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }
}
