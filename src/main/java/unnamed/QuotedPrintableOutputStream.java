/*
 * Encodes bytes in quoted-printable form. Printable ASCII other than '=' is written as is and
 * every other byte as =XX. CR or LF becomes CRLF, and a space is held back one byte so that a
 * space before a line break or at flush is written as =20. writeEncoded tracks the line length and
 * emits a soft break before it is exceeded. Array writes go byte by byte through write(int).
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/** Writes bytes in quoted-printable form, inserting soft line breaks past the given line length. */
public class QuotedPrintableOutputStream extends FilterOutputStream {
    /**
     * Upper-case hex digits indexed by a 4-bit value.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public int lineLength;
    public final int maxLineLength;

    public QuotedPrintableOutputStream(ByteArrayOutputStream out, int maxLineLength) {
        super(out);
        this.lineLength = 0;
        this.pendingSpace = false;
        this.lastWasCR = false;
        // One less than the limit is stored so that the '=' of a soft break still fits. Example: a
        // limit of 76 stores 75.
        this.maxLineLength = maxLineLength - 1;
    }

    @Override
    public final void close() throws IOException {
        flush();
        this.out.close();
    }

    @Override
    public final void flush() throws IOException {
        if (this.pendingSpace) {
            // A space pending at flush ends the data, so it is encoded rather than written bare.
            this.writeEncoded(' ', true);
            this.pendingSpace = false;
        }
        this.out.flush();

    }

    public boolean pendingSpace;

    @Override
    public void write(int value) throws IOException {
        int c = value & 0xFF;
        // The held space is encoded when a line break follows it and written literally otherwise.
        if (this.pendingSpace) {
            if (c == '\r' || c == '\n') {
                writeEncoded(' ', true);
            } else {
                writeEncoded(' ', false);
            }
            this.pendingSpace = false;
        }
        // Each CR writes CRLF and is remembered, so the LF of a CRLF pair is not doubled; a lone
        // LF also becomes CRLF. Both "a\r\nb" and "a\nb" come out as a, CRLF, b.
        if (c == '\r') {
            this.lastWasCR = true;
            this.out.write('\r');
            this.out.write('\n');
            this.lineLength = 0;
            return;
        }
        if (c == '\n') {
            if (!this.lastWasCR) {
                this.out.write('\r');
                this.out.write('\n');
                this.lineLength = 0;
            }
        } else if (c == ' ') {
            this.pendingSpace = true;
        } else if (c >= 32 && c < 127 && c != '=') {
            this.writeEncoded(c, false);
        } else {
            this.writeEncoded(c, true);
        }

        // Reset after every byte other than CR, so only an LF directly after a CR is dropped.
        this.lastWasCR = false;
    }

    public final void writeEncoded(int value, boolean encoded) throws IOException {
        int length = this.lineLength;
        int max = this.maxLineLength;
        if (encoded) {
            // An encoded byte takes 3 columns. When the total would pass the limit, a soft break
            // goes first and the count restarts at 3 for the triplet. Example: with a limit of 75
            // and 74 used, 77 > 75 triggers the break.
            this.lineLength = length + 3;
            if (this.lineLength > max) {
                this.out.write('=');
                this.out.write('\r');
                this.out.write('\n');
                this.lineLength = 3;
            }
            this.out.write('=');
            // value must be in 0 to 255; write(int) masks it before calling.
            this.out.write(HEX_DIGITS[value >> 4]);
            this.out.write(HEX_DIGITS[value & 15]);
        } else {
            this.lineLength = length + 1;
            if (this.lineLength > max) {
                this.out.write('=');
                this.out.write('\r');
                this.out.write('\n');
                this.lineLength = 1;
            }
            this.out.write(value);
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int i, int j) throws IOException {
        for (int k = 0; k < j; ++k) {
            // Every byte goes through write(int), so masking, line breaks and the held-back space
            // apply to array writes too.
            this.write(bytes[i + k]);
        }
    }

    public boolean lastWasCR = false;

}
