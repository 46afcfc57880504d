/*
 * A generated message type whose default instance is registered with GeneratedMessage2 at class
 * load. dynamicMethod shifts the requested number down by one: 1 gives byte 1, 3 gives a
 * RawMessageInfo with empty info, 4 a new instance, 5 a DefaultInstanceWrapper and 6 the default
 * instance. Any other number throws NullPointerException through throw null.
 */
package unnamed;

public final class ProtoPayload extends GeneratedMessage2 {

  private static final ProtoPayload DEFAULT_INSTANCE = new ProtoPayload();

  private int bitField0_;

  private ScanProgressMessage items;

  private boolean enabled;

  static {
    GeneratedMessage2.registerDefaultInstance(ProtoPayload.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(final int method) {
    int pos = method - 1;
    switch (pos) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] args = {"", "", ""};
        ProtoPayload defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", args);
      }
      case 3:
        return new ProtoPayload();
      case 4:
        return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }

}
