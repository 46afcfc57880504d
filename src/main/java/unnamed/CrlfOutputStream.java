/*
 * Writes text lines to the wrapped stream, ending each with a CR LF pair.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CrlfOutputStream extends FilterOutputStream {

   public static final byte[] CRLF;


   static {
      byte[] crlf = new byte[]{'\r', '\n'};
      CRLF = crlf;
   }

   public CrlfOutputStream(OutputStream out) {
      super(out);
   }

   public final void writeLine(String line) throws IOException {
      // Each char keeps only its low 8 bits: 'A' becomes 0x41, and U+20AC becomes 0xAC. An empty
      // line writes just CR LF.
      char[] chars = line.toCharArray();
      byte[] bytes = new byte[chars.length];

      for(int i = 0; i < bytes.length; ++i) {
         bytes[i] = (byte)chars[i];
      }

      // Writes straight to the wrapped stream in two calls, text first, then CRLF.
      this.out.write(bytes);
      this.out.write(CRLF);
   }

   public final void writeNewLine() throws IOException {
      this.out.write(CRLF);
   }
}
