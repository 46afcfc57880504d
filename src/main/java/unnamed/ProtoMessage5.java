package unnamed;

public final class ProtoMessage5 extends GeneratedMessage2 {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoMessage5();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0000", null);
        }
        return (byte) 1;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }
}
