/*
 * Base of the copied protobuf-lite messages (ItemListMessage, ItemListMessage2/4): the real
 * GeneratedMessageLite, whose dynamicMethod(MethodToInvoke, ...) the copies implement under their
 * R8 form dynamicMethod(int) (the method's ordinal + 1), plus the static helpers they call under their
 * own names (parse, default-instance lookup).
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMessage extends GeneratedMessageLite {
    /** The unknown fields the copied schema (ActivityWindowHelper.getUnknownFields) collects. */
    public UnknownFieldBuilder unknownFields = UnknownFieldBuilder.EMPTY;

    /** The message's dynamic method by number: MethodToInvoke ordinal + 1 (ItemListMessage's name). */
    public Object dynamicMethod(int methodName) {
        return dispatchMethod(methodName);
    }

    /** The same under the name ItemListMessage2/4 implement it. */
    public Object dispatchMethod(int methodName) {
        throw new UnsupportedOperationException("dynamic method " + methodName);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(method.ordinal() + 1);
    }

    /** Parses data into a new message of defaultInstance's type (the registry argument is not used). */
    public static BaseMessage parsePartialFrom(BaseMessage defaultInstance, byte[] data, Object registry)
            throws MessageParseException {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        } catch (InvalidProtocolBufferException e) {
            throw new MessageParseException(e);
        }
    }

    /** The default instance of a message class: its static field of its own type (the class is initialized first). */
    public static BaseMessage getDefaultInstance(Class type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    return (BaseMessage) field.get(null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no default instance of " + type.getName(), e);
        }
        throw new IllegalStateException("no default instance of " + type.getName());
    }

    /** getDefaultInstance under the name ItemListMessage2 calls. */
    public static BaseMessage resolveForClass(Class type) {
        return getDefaultInstance(type);
    }

    /** getDefaultInstance under the name ItemListMessage4 calls. */
    public static BaseMessage getDefaultInstanceOf(Class type) {
        return getDefaultInstance(type);
    }
}
