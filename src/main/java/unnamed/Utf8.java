/*
 * Computes how many bytes a String takes in UTF-8 and writes those bytes into part of a byte
 * array. Both methods treat a char below 0x80 as one byte, a char below 0x800 as two, any other
 * char as three, and a valid surrogate pair as four. Both throw UnpairedSurrogateException3 when a
 * surrogate has no partner. encodeUtf8 also throws ArrayIndexOutOfBoundsException when the target
 * range runs out.
 */
package unnamed;

public abstract class Utf8 {
    static {
        if (PlatformFlags.enabled && PlatformFlags.supported) {
            int offset = ArrayBase.offset;
        }
    }

    public static int encodedLength(String text) {
        int length = text.length();

        int index;
        // Skips the leading ASCII run, which costs exactly one byte per char; the loop body is
        // empty because the condition does all the work.
        for(index = 0; index < length && text.charAt(index) < 128; ++index) {
        }

        // Starts from one byte per char, so later steps only add the extra bytes.
        int encoded = length;

        while(index < length) {
            char c = text.charAt(index);
            // From the first char at or above 0x800, the inner loop counts the rest of the string
            // and the outer loop ends.
            if (c >= 2048) {
                int total = text.length();

                // Chars from 0x800 up take two extra bytes; a valid surrogate pair takes four bytes in all.
                int extra;
                for(extra = 0; index < total; ++index) {
                    char ch = text.charAt(index);
                    if (ch < 2048) {
                        // 127 - ch is negative only when ch is 128 or more, so the shifted sign
                        // bit adds one. For example, ch = 200 gives -73, which adds 1.
                        extra += 127 - ch >>> 31;
                    } else {
                        extra += 2;
                        if (Character.isSurrogate(ch)) {
                            // A high surrogate followed by a low one yields a code point of
                            // 0x10000 or more. A lone high surrogate, or any low surrogate reached
                            // here, yields the char itself and throws.
                            if (Character.codePointAt(text, index) < 65536) {
                                throw new UnpairedSurrogateException3(index, total);
                            }

                            // Skips the low half of the pair. Each of the two chars has already
                            // counted one byte, so the pair's total is 2 + 2 = 4.
                            ++index;
                        }
                    }
                }

                encoded += extra;
                break;
            }

            // Adds one byte for each char at or above 0x80.
            encoded += 127 - c >>> 31;
            ++index;
        }

        // encoded starts at length and only grows, so a smaller value can only mean the int
        // wrapped around.
        if (encoded >= length) {
            return encoded;
        }

        // The length overflowed an int.
        ExceptionThrower.throwUtf8TooLong((long)encoded + 4294967296L);
        return 0;
    }

    /**
     * Writes into out from offset up to offset + length and returns the index just past the last
     * byte written, not the byte count.
     */
    public static int encodeUtf8(String text, byte[] out, int offset, int length) {
        int textLength = text.length();
        int limit = offset + length;

        int index;
        // ASCII fast path: copies bytes directly until a non-ASCII char appears or the range is
        // full.
        for(index = 0; index < textLength; ++index) {
            int target = index + offset;
            if (target >= limit) {
                break;
            }

            char c = text.charAt(index);
            if (c >= 128) {
                break;
            }

            out[target] = (byte)c;
        }

        // Every char was ASCII and fit in the range.
        if (index == textLength) {
            return offset + index;
        } else {
            int position = offset + index;

            char c;
            int codePoint;
            for(; index < textLength; ++index) {
                c = text.charAt(index);
                // Each branch first checks that the range has room for that char's byte count. If
                // there is not enough room, control drops to the final else.
                if (c < 128 && position < limit) {
                    int next = position + 1;
                    out[position] = (byte)c;
                    position = next;
                } else if (c < 2048 && position <= limit - 2) {
                    // Only the low eight bits survive the cast, so 960 acts as the 0xC0 lead
                    // marker. For example, U+00E9 gives 0xC3 0xA9.
                    out[position] = (byte)(c >>> 6 | 960);
                    out[position + 1] = (byte)(c & 63 | 128);
                    position += 2;
                } else if ((c < '\ud800' || c > '\udfff') && position <= limit - 3) {
                    out[position] = (byte)(c >>> 12 | 480);
                    out[position + 1] = (byte)(c >>> 6 & 63 | 128);
                    out[position + 2] = (byte)(c & 63 | 128);
                    position += 3;
                } else {
                    // The code reaches this point for a surrogate, or for any char that did not
                    // fit in the range. When four bytes of room remain, it tries to encode a pair.
                    if (position <= limit - 4) {
                        int next = index + 1;
                        if (next != text.length()) {
                            char low = text.charAt(next);
                            if (Character.isSurrogatePair(c, low)) {
                                codePoint = Character.toCodePoint(c, low);
                                // The cast turns 240 into the 0xF0 lead marker. The three
                                // following bytes each carry six bits of the code point.
                                out[position] = (byte)(codePoint >>> 18 | 240);
                                out[position + 1] = (byte)(codePoint >>> 12 & 63 | 128);
                                out[position + 2] = (byte)(codePoint >>> 6 & 63 | 128);
                                position += 4;
                                out[position - 1] = (byte)(codePoint & 63 | 128);
                                // Consumes the low surrogate so that the loop's increment moves
                                // past the pair.
                                index = next;
                                continue;
                            }

                            index = next;
                        }

                        throw new UnpairedSurrogateException3(index - 1, textLength);
                    }

                    // When the range is full, a bad surrogate at that point is reported ahead of
                    // the space error.
                    if (c >= '\ud800' && c <= '\udfff') {
                        int next = index + 1;
                        if (next == text.length() || !Character.isSurrogatePair(c, text.charAt(next))) {
                            throw new UnpairedSurrogateException3(index, textLength);
                        }
                    }

                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
            }

            return position;
        }
    }
}
