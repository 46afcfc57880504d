/*
 * Splits a header-style parameter string such as "text/plain; name=value" into tokens, one per
 * nextToken call. The caller sets input, length and position and may switch quoted between calls;
 * each call updates tokenType and tokenValue and moves position past the token. tokenTypeName
 * turns a type code into text.
 */
package unnamed;

// Token types: 0 unknown, 1 start, 2 string, 5 end of input; '/', ';' and '=' use their own char code.
public final class HeaderTokenizer {

    public String input;
    /**
     * Upper bound for scanning; it must not exceed input.length(), or charAt throws.
     */
    public int length;
    /**
     * Index of the next unread character; it only moves forward.
     */
    public int position;

    public int tokenType;
    public String tokenValue;
    // When set, a value runs up to the next ';' and backslash escapes are removed.
    public boolean quoted;


    /**
     * Any code not listed, such as 3 or 4, gives "really unknown".
     */
    public static String tokenTypeName(int c) {
        switch (c) {
            case 0:
                return "unknown";
            case 1:
                return "start";
            case 2:
                return "string";
            case 5:
                return "EOI";
            case ';':
                return "';'";
            case '=':
                return "'='";
            case '/':
                return "'/'";
            default:
                return "really unknown";
        }
    }

    /**
     * Returns false for the listed separators and for control or whitespace characters; e.g. 'a'
     * and '-' are token characters, ' ' and '=' are not.
     */
    public static boolean isTokenChar(char c) {
        if (c == '(' || c == ')' || c == '<' || c == '>' || c == '@' || c == ',' || c == ';' || c == ':' || c == '\\'
                || c == '"' || c == '/' || c == '[' || c == ']' || c == '?' || c == '=') {
            return false;
        }
        return !Character.isISOControl(c) && !Character.isWhitespace(c);
    }

    public final int nextToken() {
        String stringValue = input;
        int strlen = length;
        if (position >= strlen) {
            tokenType = 5;
            tokenValue = null;
            return tokenType;
        }

        // Leading whitespace is skipped in both modes, so "  x" yields "x".
        while (position < strlen && Character.isWhitespace(stringValue.charAt(position))) {
            position++;
        }

        if (position >= strlen) {
            tokenType = 5;
            tokenValue = null;
            return tokenType;
        }

        char currentChar = stringValue.charAt(position);
        if (!quoted) {
            // Example: "text/plain" yields "text" as type 2, then '/', then "plain" as type 2,
            // then 5 on the next call.
            if (isTokenChar(currentChar)) {
                int start = position;
                while (position < strlen && isTokenChar(stringValue.charAt(position))) {
                    position++;
                }
                tokenType = 2;
                tokenValue = stringValue.substring(start, position);
            } else if (currentChar == '/' || currentChar == ';' || currentChar == '=') {
                tokenType = currentChar;
                tokenValue = new Character(currentChar).toString();
                position++;
            } else {
                // Any other separator, such as ',' or '(', becomes a one-character token of type
                // 0.
                tokenType = 0;
                tokenValue = new Character(currentChar).toString();
                position++;
            }
        } else if (currentChar == ';' || currentChar == '=') {
            tokenType = currentChar;
            tokenValue = new Character(currentChar).toString();
            position++;
        } else {
            int start = position;
            boolean hitSemicolon = false;
            // The value runs to the next ';' or the end, and that ';' is left unread, so '=' and
            // spaces inside the value are kept; e.g. "a b=c;d" gives "a b=c".
            while (position < strlen && !hitSemicolon) {
                if (stringValue.charAt(position) == ';') {
                    hitSemicolon = true;
                } else {
                    position++;
                }
            }
            tokenType = 2;
            String token = stringValue.substring(start, position);
            int len = token.length();
            StringBuffer sb = new StringBuffer();
            sb.ensureCapacity(len);
            for (int j = 0; j < len; j++) {
                char ch = token.charAt(j);
                // A backslash is dropped and the next character kept, so the text a\"b becomes
                // a"b; a backslash at the very end stays as it is.
                if (ch == '\\' && j < len - 1) {
                    char next = token.charAt(++j);
                    sb.append(next);
                } else {
                    sb.append(ch);
                }
            }
            tokenValue = sb.toString();
        }
        return tokenType;
    }
}
