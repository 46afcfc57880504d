/*
 * Protocol buffer lite message that holds a flags map, with an immutable default instance
 * registered at class load. All generated behaviour goes through dynamicMethod, which switches on
 * the MethodToInvoke ordinal. It reports the message as initialized, builds the message info,
 * creates new instances and builders, and returns either the default instance or a shared parser
 * created lazily.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;

public final class HttpFlagSet extends GeneratedMessageLite {
    public static final HttpFlagSet defaultInstance = new HttpFlagSet();
    /** defaultInstance under the generated-code name the flags loader (Trace2) reads. */
    public static final HttpFlagSet DEFAULT_INSTANCE = defaultInstance;
    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    public final MapFieldLite emptyFields = MapFieldLite.emptyMapField();

    /** The generated three-argument form: the arguments are unused by this message's methods. */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        return dynamicMethod(methodToInvoke);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser;
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            // Ordinal 0 asks for the memoized initialized flag, and byte 1 means always
            // initialized. Ordinal 1, which sets that flag, is ignored.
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
                        // Ordinals above 6 are rejected through JsonKindUtil.unsupported, and null
                        // is returned if that call comes back.
                        JsonKindUtil.unsupported();
                        return null;
                    }
                    GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser2 = parser;
                    if (defaultInstanceBasedParser2 == null) {
                        // The second null check, made under the class lock, keeps two threads that
                        // both found the field unset from each creating a parser.
                        synchronized (HttpFlagSet.class) {
                            defaultInstanceBasedParser = parser;
                            if (defaultInstanceBasedParser == null) {
                                defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                                parser = defaultInstanceBasedParser;
                            }
                        }
                        return defaultInstanceBasedParser;
                    }
                    return defaultInstanceBasedParser2;
                }
                return defaultInstance;
            }
            return new HttpFlagSetBuilder();
        }
        // Ordinal 2 builds the reflective schema from the field name flags_ paired with
        // FlagsInfo.flags.
        Object[] objArr = {"flags_", FlagsInfo.flags};
        HttpFlagSet httpFlagSet = defaultInstance;
        return GeneratedMessageLite.newMessageInfo(httpFlagSet, "", objArr);
    }

    static {
        // Marks the default instance immutable before registering it.
        defaultInstance.makeImmutable();
        GeneratedMessageLite.registerDefaultInstance(HttpFlagSet.class, defaultInstance);
    }
}
