/*
 * A message class with an int field and two string fields, both strings empty by default. Its
 * default instance is registered when the class loads, dynamicMethod serves the message runtime's
 * requests, and getTitle exposes the first string.
 */
package unnamed;

public final class TitledProtoMessage extends ForwardingDelegate {
    private static final TitledProtoMessage DEFAULT_INSTANCE = new TitledProtoMessage();
    // Field names are referenced by the message schema.
    private int zzb;
    private String zzd = "";
    private String zze = "";

    static {
        ForwardingDelegate.registerDefaultInstance(TitledProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The index is shifted down by one. An index of 3 returns the message info, 4 a new
        // instance, 5 a builder, 6 the shared default and 7 the registered default found by class.
        // Any other index returns null.
        switch (i - 1) {
            case 2:
                Object[] objects = {"", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TitledProtoMessage();
            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ForwardingDelegate.getDefaultInstance(TitledProtoMessage.class);
            default:
                return null;
        }
    }

    /**
     * Returns the first string field, which is the empty string until it is set.
     */
    public final String getTitle() {
        return this.zzd;
    }
}
