/*
 * Holds the shared UTF-8 encoder (protobuf-lite's safe processor) and provides a length count that rejects
 * unpaired surrogates.
 */
package unnamed;

public abstract class Utf8Utils {

  public static final Utf8Codec UTF8_ENCODER;

  static {
    // protobuf-lite's choice on Android: the safe processor (manual loops, Utf8Codec mode 0); its
    // Unsafe-based processor (the copy's UnsafeUtf8Encoder) is not used on Android devices.
    UTF8_ENCODER = new Utf8Codec((byte) 0);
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
