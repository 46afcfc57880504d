/*
 * Message type on BaseMessage with an item list and an optional ItemListMessage2 field. Its
 * default instance is registered at class load, and dispatchMethod serves numbered requests.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage4 extends BaseMessage {
  private int bitField;
  private ProtoList items_ = EmptyProtoList.EMPTY;
  private ItemListMessage2 settings;

  public final List getItemsList() {
    return items_;
  }

  private static final ItemListMessage4 defaultInstance;
  static {
    defaultInstance = new ItemListMessage4();
    BaseMessage.registerDefaultInstance(ItemListMessage4.class, defaultInstance);
  }

  public ItemListMessage4() {
  }

  @Override
  public final Object dispatchMethod(int op) {
    // op is shifted down by one: op 1 returns byte 1, op 3 the field info naming ItemListMessage3,
    // op 4 a new message, op 5 a builder, op 6 the default and op 7 the registered default; op 2
    // and any other op give null.
    switch (op - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfoData(defaultInstance, "", new Object[] { "", "", ItemListMessage3.class, "" });
      case 3:
        return new ItemListMessage4();
      case 4:
        return new MessageBuilder(defaultInstance);
      case 5:
        return defaultInstance;
      case 6:
        return BaseMessage.getDefaultInstanceOf(ItemListMessage4.class);
      default:
        return null;
    }
  }

  public final ItemListMessage2 getSettings() {
    // An unset field reads as ItemListMessage2.getDefaultInstance() instead of null.
    return settings == null ? ItemListMessage2.getDefaultInstance() : settings;
  }
}
