/*
 * Defines a message with six fields. Each setter records that its field is present in a bit mask.
 * The dispatch method answers numbered runtime requests for schema info, a new instance, a builder
 * or the shared default. A static block registers the default instance with ParsedMessage when the
 * class loads, and newBuilder starts from that default. The setters are static and take the target
 * message as their first argument.
 */
package unnamed;

public final class ConfigMessage5 extends ParsedMessage {
  private static final ConfigMessage5 DEFAULT_INSTANCE = new ConfigMessage5();

  /**
   * Presence bits are 1 version, 2 name, 4 type, 8 label, 16 size and 32 count; no code here ever
   * clears a bit once a setter has set it.
   */
  private int bitField0;
  private int version;
  private String name = "";
  private int type;
  private String label = "";
  private int size;
  private int count;

  public static void setVersion(final ConfigMessage5 ConfigMessage5, final int version) {
    ConfigMessage5.bitField0 |= 1;
    ConfigMessage5.version = version;
  }

  public static void setName(final ConfigMessage5 ConfigMessage5, final String name) {
    // getClass throws NullPointerException on a null name before any bit or field is changed.
    name.getClass();
    ConfigMessage5.bitField0 |= 2;
    ConfigMessage5.name = name;
  }

  public static void setType(final ConfigMessage5 ConfigMessage5, final int i) {
    // The stored type is whatever ConfigType.getNumber returns for i, and bit 4 is set only after
    // that call returns normally.
    ConfigMessage5.type = ConfigType.getNumber(i);
    ConfigMessage5.bitField0 |= 4;
  }

  public static void setLabel(final ConfigMessage5 ConfigMessage5, final String label) {
    ConfigMessage5.bitField0 |= 8;
    ConfigMessage5.label = label;
  }

  public static void setSize(final ConfigMessage5 ConfigMessage5, final int size) {
    ConfigMessage5.bitField0 |= 16;
    ConfigMessage5.size = size;
  }

  public static void setCount(final ConfigMessage5 ConfigMessage5, final int count) {
    ConfigMessage5.bitField0 |= 32;
    ConfigMessage5.count = count;
  }

  @Override
  public final Object dispatch(final int operation) {
    // Operations are 1-based, so operation 1 lands on case 0 and returns 1, and operations 3 to 6
    // map to cases 2 to 5; operation 2 or any other value falls to the default and throws a
    // NullPointerException.
    switch (operation - 1) {
      case 0:
        return (byte) 1;

      case 2:
        Object[] objects2 = {"", "", "", "", ConfigTypeVerifier.INSTANCE, "", "", ""};
        ConfigMessage5 instance = ConfigMessage5.DEFAULT_INSTANCE;
        // A new schema info object is built on each request, tying the shared default instance to
        // the field info array.
        return new RawMessageInfo(instance, "", objects2);

      case 3:
        return new ConfigMessage5();

      case 4:
        return new ConfigMessage5Builder(ConfigMessage5.DEFAULT_INSTANCE);

      case 5:
        return ConfigMessage5.DEFAULT_INSTANCE;

      default:
        throw null;
    }
  }

  static {
    ParsedMessage.registerDefaultInstance(ConfigMessage5.class, DEFAULT_INSTANCE);
  }

  public static ConfigMessage5Builder newBuilder() {
    return (ConfigMessage5Builder) DEFAULT_INSTANCE.newBuilderInstance();
  }
}
