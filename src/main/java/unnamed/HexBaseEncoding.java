/*
 * Base-16 codec over a 16-character alphabet. Encoding looks up two characters per byte in a
 * precomputed 512-entry table, and decoding turns each character pair back into one byte through
 * the alphabet.
 */
package unnamed;

import java.io.IOException;

public final class HexBaseEncoding extends EncodingBase {
    public final char[] encodingTable = new char[512];

    public HexBaseEncoding(Alphabet alphabet) {
        super(alphabet, (Character) null);
        char[] alphabetChars = alphabet.chars;
        Guards.checkArgument(alphabetChars.length == 16);

        // High nibble digits in the first half, low nibble digits in the second
        for (int i = 0; i < 256; i++) {
            // Byte 0xAB stores alphabet[10] at index 171 and alphabet[11] at index 171 + 256.
            encodingTable[i] = alphabetChars[i >>> 4];
            encodingTable[i | 0x100] = alphabetChars[i & 0xF];
        }
    }

    @Override
    public final int decodeTo(byte[] target, CharSequence chars) throws DecodingException {
        // Odd lengths are rejected before any byte is written.
        if (chars.length() % 2 == 1) {
            throw new DecodingException("Invalid input length " + chars.length());
        }

        int j = 0;
        for (int i = 0; i < chars.length(); i += 2) {
            // The first character gives the high four bits and the second the low four. target
            // must hold length / 2 bytes, which is the count returned.
            int high = alphabet.decode(chars.charAt(i)) << 4;
            target[j++] = (byte) (high | alphabet.decode(chars.charAt(i + 1)));
        }
        return j;
    }

    @Override
    public final EncodingBase newInstance(Alphabet newAlphabet, Character character) {
        return new HexBaseEncoding(newAlphabet);
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] bytes, int k) throws IOException {
        // Only the first k bytes are encoded, giving 2k characters; k must lie between 0 and
        // bytes.length.
        Guards.checkRange(0, k, bytes.length);

        for (int i = 0; i < k; i++) {
            // Masking with 255 turns negative bytes into indexes 0 to 255.
            int j = bytes[i] & 255;
            target.append(encodingTable[j]);
            target.append(encodingTable[j | 0x100]);
        }
    }
}
