/*
 * Index and range checks of the collection and array copies in the tree: kotlin's
 * AbstractList.checkElementIndex/checkPositionIndex (PersistentVector) and copyOfRange's end check
 * (CertificatePins), a failed require (SearchResultBuilder), and Guava's lenient message format
 * (CommonUtils' Preconditions copies).
 */
package unnamed;

public final class RangeChecks {
    private RangeChecks() {
    }

    public static String format(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkCopyEnd(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /** A pixel extent as an int, failing when it is out of the int range (Guava's Ints.checkedCast; ActionLambda2 kind 20). */
    public static int checkedValue(long value) {
        return com.google.common.primitives.Ints.checkedCast(value);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
