/*
 * Builds two lookup tables once, at class load. ESCAPE_CHARS maps an escape letter to the
 * character it yields, and CHAR_CLASS gives ASCII codes up to '}' (125) a class number.
 */
package unnamed;

public final class JsonEscapeTable {
    public static final char[] ESCAPE_CHARS = new char[117];
    public static final byte[] CHAR_CLASS = new byte[126];

    static {
        int i = 0;
        // putEscape skips 'u', so this loop leaves ESCAPE_CHARS unchanged; index 117 would also
        // fall outside the 117-slot array.
        while (i < 32) {
            putEscape(i, 'u');
            i++;
        }
        // For example, putEscape(10, 'n') stores 10 at ESCAPE_CHARS['n'], which is index 110.
        putEscape(8, 'b');
        putEscape(9, 't');
        putEscape(10, 'n');
        putEscape(12, 'f');
        putEscape(13, 'r');
        putEscape(47, '/');
        putEscape(34, '\"');
        putEscape(92, '\\');
        // Codes 0 to 32 start at Byte.MAX_VALUE; tab, newline, carriage return and space are then
        // set to 3.
        for (int code = 0; code < 33; code++) {
            CHAR_CLASS[code] = Byte.MAX_VALUE;
        }
        CHAR_CLASS[9] = 3;
        CHAR_CLASS[10] = 3;
        CHAR_CLASS[13] = 3;
        CHAR_CLASS[32] = 3;
        CHAR_CLASS[44] = 4;
        CHAR_CLASS[58] = 5;
        CHAR_CLASS[123] = 6;
        CHAR_CLASS[125] = 7;
        CHAR_CLASS[91] = 8;
        CHAR_CLASS[93] = 9;
        CHAR_CLASS[34] = 1;
        CHAR_CLASS[92] = 2;
    }

    public static void putEscape(int i, char c) {
        if (c != 'u') {
            ESCAPE_CHARS[c] = (char) i;
        }
    }
}
