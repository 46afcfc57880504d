package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;

public final class HttpFlagSet extends GeneratedMessageLite {
    public static final HttpFlagSet defaultInstance = new HttpFlagSet();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    public final MapFieldLite emptyFields = MapFieldLite.EMPTY_MAP_FIELD;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser;
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new HttpFlagSet();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        Unsupported.throwUnsupported();
                        return null;
                    }
                    GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser2 = parser;
                    if (defaultInstanceBasedParser2 == null) {
                        synchronized (HttpFlagSet.class) {
                            defaultInstanceBasedParser = parser;
                            if (defaultInstanceBasedParser == null) {
                                defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser();
                                parser = defaultInstanceBasedParser;
                            }
                        }
                        return defaultInstanceBasedParser;
                    }
                    return defaultInstanceBasedParser2;
                }
                return defaultInstance;
            }
            return new MessageBuilder(defaultInstance);
        }
        Object[] objArr = {"flags_", FlagsInfo.flags};
        HttpFlagSet httpFlagSet = defaultInstance;
        return GeneratedMessageLite.newMessageInfo(httpFlagSet, "", objArr);
    }

    static {
        // Marks the default instance immutable before registering it.
        defaultInstance.memoizedSerializedSize = defaultInstance.memoizedSerializedSize & 0x7fffffff;
        GeneratedMessageLite.defaultInstanceMap.put(HttpFlagSet.class, defaultInstance);
    }
}
