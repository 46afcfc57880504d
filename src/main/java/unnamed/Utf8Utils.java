/*
 * Picks a shared UTF-8 encoder once at class load and provides a length count that rejects
 * unpaired surrogates.
 */
package unnamed;

public abstract class Utf8Utils {

  public static final Utf8Codec UTF8_ENCODER;

  static {
    if (DeviceFeatures.unsafeAvailable()) {
      UTF8_ENCODER = new Utf8Codec((byte) 0);
    } else if (UnsafeUtf8Encoder.UNSAFE != null) {
      UTF8_ENCODER = new UnsafeUtf8Encoder((byte) 1);
    } else {
      UTF8_ENCODER = new Utf8Codec((byte) 1);
    }
  }

  // Counts the UTF-8 bytes beyond one per char, starting at index i.
  public static int utf8Length(int i, String str) throws UnpairedSurrogateException {
    char ch;
    int length = str.length();
    int count = 0;
    while (i < length && (ch = str.charAt(i)) < 2048) {
      // (127 - ch) >>> 31 is 1 exactly when ch exceeds 127, a two-byte char; the first loop covers
      // the prefix of such short chars.
      count += (127 - ch) >>> 31;
      i++;
    }
    int total = count;
    while (i < length) {
      char next = str.charAt(i);
      if (next < 2048) {
        total += (127 - next) >>> 31;
      } else {
        total += 2;
        // A surrogate pair adds 2 over two chars, giving 4 bytes, and a lone surrogate throws;
        // "é€" gives 1 + 2 = 3, so 5 bytes.
        if (55296 <= next && next <= 57343) {
          if (Character.codePointAt(str, i) < 65536) {
            throw new UnpairedSurrogateException(i, length);
          }
          i++;
        }
      }
      i++;
    }
    return total;
  }
}
