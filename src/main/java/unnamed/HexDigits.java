/*
 * The upper-case hex digits OkHttp writes percent-escapes with (HttpUrl's HEX_DIGITS, private there).
 */
package unnamed;

public final class HexDigits {
    public static final char[] UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private HexDigits() {
    }
}
