package unnamed;

public final class ConfigProto extends BackingList {
    private static volatile ProtoParser PARSER;
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();

    static {
        BackingList.登记主类(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ConfigProto parseFrom(ByteStringView data,
                                 vk extensionRegistry) {
        return (ConfigProto) BackingList.解析(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigProto 追加 () {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object 动态创建(int i) {
        switch (BitUtils.getFlags(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfoHolder(DEFAULT_INSTANCE,
                        "\u0000\u0000", null) ;
            case 3:
                return new ConfigProto ();
            case 4:
                return new DefaultBuilder(DEFAULT_INSTANCE, (byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                if (parser == null) {synchronized (ConfigProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new ReflectionParser() ;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

}
