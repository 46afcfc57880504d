/*
 * Stand-in for the obfuscated `do3` of a shaded protobuf-lite runtime (GeneratedMessageLite, not on
 * the class path): the message base that FeatureFlags and the other decompiled lite messages extend.
 * 齴 registers a message class's default instance (registerDefaultInstance); 騺 is
 * dynamicMethod(MethodToInvoke), answered by each message (1 = isInitialized, 3 = new instance,
 * 4 = new builder, 5 = default instance, 2 = build the message info).
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessageBase {
    private static final ConcurrentHashMap<Class<?>, LiteMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void 齴(Class<?> messageClass, LiteMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    public static LiteMessageBase defaultInstanceOf(Class<?> messageClass) {
        return DEFAULT_INSTANCES.get(messageClass);
    }

    public abstract Object 騺(int method);
}
