/*
 * IOException raised when writing into a fixed-size byte array runs out of room. Constructors take
 * a bare message, a wrapped index error, or a detailed variant.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class OutputSpaceException extends IOException {
    public OutputSpaceException(long position, long limit, int length, IndexOutOfBoundsException cause) {
        // The detail follows the fixed prefix, for example "Pos: 10, limit: 12, len: 4".
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(
                new StringBuilder()
                        .append("Pos: ")
                        .append(position)
                        .append(", limit: ")
                        .append(limit)
                        .append(", len: ")
                        .append(length).toString()
        ), cause);
        Locale locale = Locale.US;
    }

    public OutputSpaceException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    public OutputSpaceException(String message) {
        super(message);
    }
}
