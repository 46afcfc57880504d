/*
 * Defines a message with kind and version integer fields and a presence bit field, built on the
 * x32 runtime around a default instance registered at class load.
 */
package unnamed;

public final class LiteMessage3 extends x32 {
    private static final LiteMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private int kind_;
    private int version_;

    public static LiteMessage3Builder newBuilder() {
        return (LiteMessage3Builder) DEFAULT_INSTANCE.鱮();
    }

    public final void setVersion(int value) {
        // Stores the value minus 2 and sets presence bit 1, so 5 is kept as 3.
        this.version_ = value - 2;
        this.bitField0_ |= 1;
    }

    public final void setKind(int value) {
        // Value 1 goes to Checks.fail; any other value is stored minus 2 with presence bit 2 set.
        switch (value) {
            case 1:
                byte[] bytes = ProtoInternals.EMPTY_BYTE_ARRAY;
                Checks.fail("Can't get the number of an unknown enum value.");
                return;
            default:
                this.kind_ = value - 2;
                this.bitField0_ |= 2;
                return;
        }
    }

    // Answers the message runtime's request selected by the given index.
    @Override
    public final Object 轝(int i) {
        // After the shift, i = 1 answers byte 1, 3 the info with empty strings, 4 a new instance,
        // 5 a builder, 6 the default instance and 7 x32.鷿 for this class; 2 and any other value
        // give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LiteMessage3();
            case 4:
                return new LiteMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return x32.鷿(LiteMessage3.class);
            default:
                return null;
        }
    }

    static {
        LiteMessage3 liteMessage3 = new LiteMessage3();
        DEFAULT_INSTANCE = liteMessage3;
        x32.鑳(LiteMessage3.class, liteMessage3);
    }
}
