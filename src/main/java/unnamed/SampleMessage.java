/*
 * A message type with a shared default instance, presence bits and a copy-on-write item list. The
 * static initializer creates DEFAULT_INSTANCE and registers it with ForwardingDelegate. newBuilder
 * and dynamicMethod make builders, fresh instances and schema info from that instance. Getters
 * return stored fields, and getOptions falls back to ProtoOptions' default when none is set.
 */
package unnamed;

public final class SampleMessage extends ForwardingDelegate {

    /**
     * Presence bits: 2 is set by setName and read by hasName, 8 is read by hasDefaultValue, and
     * 0x40 is read by hasLabel.
     */
    private int bitField0;
    private boolean enabled;
    private int count;
    private String name = "";
    private ImmutableList3 items;
    private boolean active;
    private boolean hidden;
    private boolean verified;
    private ProtoOptions options;

    private static final SampleMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SampleMessage();
        ForwardingDelegate.registerDefaultInstance(SampleMessage.class, SampleMessage.DEFAULT_INSTANCE);
    }

    public SampleMessage() {
        super();

        // Starts as the shared empty list, which setItem copies before its first write.
        this.items = EmptyProtoList.EMPTY_LIST;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder)SampleMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final ProtoOptions getOptions() {
        ProtoOptions options = this.options;
        if(options == null) {
            options = ProtoOptions.getDefaultInstance();
        }

        return options;
    }

    public final SampleItem getItem(int index) {
        return (SampleItem) this.items.get(index);
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final void setItem(int index, SampleItem item) {
        ImmutableList3 list = this.items;
        // Copy the list before the first change if it is not mutable.
        if(!((AbstractProtoList) list).mutable) {
            list = SchemaBuilder.copyList(list);
            // Storing the copy lets later calls find a mutable list and skip copying.
            this.items = list;
        }

        list.set(index, item);
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public final ImmutableList3 getItemsList() {
        return this.items;
    }

    public final boolean hasDefaultValue() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 0x40) != 0;
    }

    /**
     * Dispatches on methodToInvoke - 1: 1 returns (byte) 1, 3 returns the RawMessageInfo2 built
     * from DEFAULT_INSTANCE, 4 a new instance, 5 a new builder, 6 DEFAULT_INSTANCE and 7 the
     * registered default. So dynamicMethod(4) gives new SampleMessage(). Every other value,
     * including 2, returns null.
     */
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch(methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", SampleItem.class, "", "", "", "", ""};
                return new RawMessageInfo2(SampleMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SampleMessage();
            }
            case 4: {
                return new MessageBuilder(SampleMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return SampleMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                return ForwardingDelegate.getDefaultInstance(SampleMessage.class);
            }
        }

        return null;
    }

    public final void setName(String value) {
        // The bit is set for any value, so after setName(""), hasName() returns true.
        this.bitField0 |= 2;
        this.name = value;
    }
}
