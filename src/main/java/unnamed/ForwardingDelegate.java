/*
 * Base of the copied protobuf-lite messages (the GeneratedMessageLite role over ProtoMessage2's
 * AbstractMessageLite role): a message reports its serialized size (ProtoMessage2) and writes its
 * fields to a proto writer (protobuf's CodedOutputStream); MessageSchema3 / ProtoReader hand messages around under this type.
 * Other users of this name add their members here.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingDelegate extends ProtoMessage2 {
    public abstract void writeFields(com.google.protobuf.CodedOutputStream writer) throws IOException;

    /** Default instances by message class (GeneratedMessageLite's defaultInstanceMap). */
    private static final java.util.Map<Class<?>, ForwardingDelegate> DEFAULT_INSTANCES =
            new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * GeneratedMessageLite.dynamicMethod with the operation as its ordinal + 1: 3 builds the message
     * info, 4 a new mutable instance, 5 a new builder, 6 the default instance, 7 the parser.
     */
    public abstract Object dynamicMethod(int method);

    /** A new builder of this message type (NEW_BUILDER). */
    public final ForwardingBase createBuilder() {
        return (ForwardingBase) dynamicMethod(5);
    }

    /** Records the default instance of a message class; its static initializer calls this. */
    public static void registerDefault(Class<?> type, ForwardingDelegate instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    /** The default instance of a message class, running its static initializer first if needed. */
    public static ForwardingDelegate getDefaultInstance(Class<?> type) {
        ForwardingDelegate instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + type.getName());
        }
        return instance;
    }
}
