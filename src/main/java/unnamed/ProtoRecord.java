/*
 * Message type with seven fields whose default instance is built and registered in a static
 * initializer; dynamicMethod serves the schema, new instances, builders and that default from it.
 * Each static setter stores one field and sets that field's presence bit in bitField0.
 */
package unnamed;

public final class ProtoRecord extends ParsedMessage {
    private static final ProtoRecord DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoRecord();
        ParsedMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    private boolean enabled;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private boolean active;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private int priority;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private int numericValue;
    private long timestampMillis;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private int limit;

    @Override
    @SuppressWarnings({"UNCHECKED", "unchecked"})
    public final Object dynamicMethod(final int what) {
        // what 1 returns byte 1, 3 the schema info over the default instance, 4 a new empty
        // instance, 5 a builder on the default instance, and 6 the default instance itself. Any
        // other value, 2 included, throws NullPointerException through throw null.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldNames = {"", "", "", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new ProtoRecord();
            case 4:
                return new BuilderAdapter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    @SuppressWarnings({"unused"})
    public static BuilderAdapter newBuilder() {
        // The cast assumes createBuilder yields a BuilderAdapter.
        return (BuilderAdapter) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Presence bits: 0x2 enabled, 0x4 timestamp, 0x8 active, 0x10 priority, 0x20 limit; none of
     * these setters sets 0x1. This setter always stores true, so it cannot clear enabled.
     */
    public static void setEnabled(ProtoRecord arg1) {
        arg1.bitField0 |= 0x00000002;
        arg1.enabled = true;
    }

    public static void setTimestampMillis(ProtoRecord arg1, long value) {
        arg1.bitField0 |= 0x00000004;
        arg1.timestampMillis = value;
    }

    public static void setActive(ProtoRecord arg1, boolean value) {
        arg1.bitField0 |= 0x00000008;
        arg1.active = value;
    }

    public static void setPriority(ProtoRecord arg1, int value) {
        arg1.bitField0 |= 0x00000010;
        arg1.priority = value;
    }

    public static void setLimit(ProtoRecord arg1, int value) {
        arg1.bitField0 |= 0x00000020;
        arg1.limit = value;
    }
}
