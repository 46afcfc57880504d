/*
 * Helpers that always throw, an IllegalStateException or an IllegalArgumentException with the
 * given message; they never return normally.
 */
package unnamed;

public abstract class Checks {
    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** The same check under the name the decompiled coroutine steps call it. */
    public static final void illegalState(String message) {
        throwIllegalState(message);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The same check under the name the decompiled readers call it (skipBytes' negative count). */
    public static final void illegalArgument(String message) {
        throwIllegalArgument(message);
    }

    /** A failed argument check (require()). */
    public static final void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException with the message unless the condition holds (Preconditions.checkState). */
    public static final void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns the value; throws NullPointerException when it is null (Guava's checkNotNull(T)). */
    public static final <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Returns the value; throws NullPointerException with the message when it is null. */
    public static final <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws IndexOutOfBoundsException with the message (Guava's checkPositionIndex failure). */
    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Throws NullPointerException with the message. */
    public static final void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Rethrows a failed system-service call (RemoteException.rethrowFromSystemServer). */
    public static final void rethrowRemote(android.os.RemoteException e) {
        throw e.rethrowFromSystemServer();
    }

    /** Guava-style index check (the Play Billing ImmutableList copies): 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        return java.util.Objects.checkIndex(index, size);
    }

    /** Guava-style range check (the Play Billing ImmutableList copies): 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        java.util.Objects.checkFromToIndex(start, end, size);
    }

    /** Throws a RuntimeException with the message and cause (protobuf's serializing "should never happen" failure). */
    public static final void failWith(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
    /** Returns the string; throws IllegalArgumentException when it is null or empty (GMS Preconditions.checkNotEmpty). */
    public static final String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Throws IllegalArgumentException with the message unless the condition holds (Preconditions.checkArgument). */
    public static final void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Like checkArgument, with the message formatted from the template and the arguments. */
    public static final void checkArgumentFormat(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    public static final void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
