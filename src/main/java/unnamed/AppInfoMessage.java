/*
 * A message holding a name and a version string, each with a presence bit in bitField0;
 * dynamicMethod hands out its schema info, a fresh instance, a builder or the shared default
 * instance by dispatch code.
 */
package unnamed;

public final class AppInfoMessage extends GeneratedMessage2 {
    @Override
	@SuppressWarnings("deprecation")
	public final Object dynamicMethod(int arg) {
        switch (arg) {
            case 1:
                return Byte.valueOf((byte) 1);
            case 3:
                return new RawMessageInfo(AppInfoMessage.DEFAULT_INSTANCE, "", new Object[] {
                    "", "", ""});
            case 4:
                return new AppInfoMessage();
            case 5:
                return new ForwardingBuilder(AppInfoMessage.DEFAULT_INSTANCE);
            case 6:
                return AppInfoMessage.DEFAULT_INSTANCE;
        }
        // Any code other than 1, 3, 4, 5 or 6 ends here, and throw null raises a
        // NullPointerException.
        throw null;
    }

    private static final AppInfoMessage DEFAULT_INSTANCE = new AppInfoMessage();

    static {
        GeneratedMessage2.registerDefaultInstance(AppInfoMessage.class, DEFAULT_INSTANCE);
    }

    private String name = "";

    private String version = "";

    public static ForwardingBuilder newBuilder() {
        return (ForwardingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private int bitField0;

    public static void setName(final AppInfoMessage arg0, final String arg1) {
        // getClass() throws on a null argument before the bit or the field changes; setVersion
        // does the same and sets bit 2.
        arg1.getClass();
        arg0.bitField0 |= 1;
        arg0.name = arg1;
    }

    public static void setVersion(final AppInfoMessage arg0, final String arg1) {
        arg1.getClass();
        arg0.bitField0 |= 2;
        arg0.version = arg1;
    }
}
