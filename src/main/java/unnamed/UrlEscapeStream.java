/*
 * Quoted-printable encoder variant that writes a space as an underscore, passes printable ASCII
 * not listed in unsafeChars unchanged, and escapes every other byte.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import com.sun.mail.util.QPEncoderStream;

public final class UrlEscapeStream extends QPEncoderStream {
    public static final int DEFAULT_MODE;
    public String unsafeChars;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void write(int b) throws IOException {
        // Masks to an unsigned byte, so an int of -1 becomes 255 and is escaped.
        int b2 = b & 255;
        if (b2 == 32) {
            output(95, false);
        } else if (b2 >= 32 && b2 < 127 && unsafeChars.indexOf(b2) < 0) {
            output(b2, false);
        } else {
            output(b2, true);
        }
    }

    public UrlEscapeStream(ByteArrayOutputStream byteArrayOutputStream, int defaultMode) {
        super(byteArrayOutputStream, defaultMode);
    }
}
