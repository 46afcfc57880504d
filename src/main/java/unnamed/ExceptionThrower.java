/*
 * Static helpers that each throw and never return normally, covering unchecked, checked and
 * formatted-message cases. Where a size is given, it only sets the StringBuilder's starting
 * capacity and does not change the message. A negative size throws NegativeArraySizeException
 * before the intended exception.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.EOFException;

import java.security.GeneralSecurityException;

public final class ExceptionThrower {
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwDefault() {
        throw new SnippetException((byte) 5);
    }

    /** throwNullPointer under the name ComposableDispatcher's null-cast check calls. */
    public static void raise(String string) {
        throwNullPointer(string);
    }

    public static void throwNullPointer(String string) {
        throw new NullPointerException(string);
    }

    public static void throwRuntime(String string) {
        throw new RuntimeException(string);
    }

    public static void throwNullSubfieldSized(int size, int type, Object value) {
        StringBuilder builder = new StringBuilder(size);
        builder.append("Source subfield ");
        builder.append(type);
        builder.append(" is present but null: ");
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwNullSubfield(int type, Object value) {
        // value.toString() is called directly, so a null value raises NullPointerException here,
        // while throwNullSubfieldSized appends "null" instead.
        String message = "Source subfield " + type + " is present but null: " + value.toString();
        throw new IllegalStateException(message);
    }

    public static void throwRanOffEnd(int size, int other, int type) {
        StringBuilder builder = new StringBuilder(size);
        builder.append("Ran off end of other: 0, ");
        builder.append(other);
        builder.append(", ");
        builder.append(type);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwLengthTooLarge(int size, int type) {
        StringBuilder builder = new StringBuilder(size);
        builder.append("Length too large: ");
        builder.append(type);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwUtf8TooLong(long value) {
        String message = "UTF-8 length does not fit in int: " + value;
        throw new IllegalArgumentException(message);
    }

    public static void throwWrapped(Throwable cause) {
        throw new SnippetException(cause, (byte) 8);
    }

    public static void throwSecurity(String message) {
        // rethrowUnchecked throws the GeneralSecurityException itself, unwrapped, even though this
        // method declares no throws clause.
        throw rethrowUnchecked(new GeneralSecurityException(message));
    }

    /**
     * The four parts are joined with no separators, so the caller supplies the spacing; for
     * example, "Index ", 7, " out of ", 3 gives "Index 7 out of 3".
     */
    public static void throwIndexOutOfBounds(int size, Object start, int index, Object fill, int length) {
        StringBuilder builder = new StringBuilder(size);
        builder.append(start);
        builder.append(index);
        builder.append(fill);
        builder.append(length);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    /**
     * The three checked variants declare their exception, so callers must catch or declare it.
     */
    public static void throwChecked(String message) throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException(message);
    }

    /** A malformed protobuf message (the schema copies' name for throwChecked). */
    public static void checkedBadArgument(String message) throws InvalidProtocolBufferException {
        throwChecked(message);
    }

    /** A tag whose wire type is 6 or 7 (InvalidProtocolBufferException.invalidWireType). */
    public static void invalidWireType() throws InvalidProtocolBufferException {
        throwChecked("Protocol message tag had invalid wire type.");
    }

    public static void throwCheckedBadArgument(String message) throws DownloadException {
        throw new DownloadException(message);
    }

    public static void throwCheckedDefault() throws EOFException {
        throw new EOFException();
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown while the compiler
     * treats it as unchecked. The RuntimeException return type is never produced; it only lets
     * callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }
}
