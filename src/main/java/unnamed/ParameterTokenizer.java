/*
 * Splits a header parameter string into tokens, one per call to nextToken. The caller sets input,
 * position, end and quoted, then calls nextToken repeatedly until it returns TT_EOF. Each call
 * skips leading whitespace, reads one token from position, stores its kind in type and its text in
 * value, and advances position past it. In quoted mode everything up to the next semicolon forms
 * one value, while ';' and '=' still come back as single-character symbols.
 */
package unnamed;

/**
 * Tokenizer for header parameter values. Identifiers are returned as one single token; in quoted
 * mode a value runs up to the next semicolon and has its backslash escapes removed.
 */
public final class ParameterTokenizer {
    /** Token type for a character that is not recognized. */
    static final int TT_NONE = 0;

    /** Token type indicating that the input has been consumed. */
    public static final int TT_EOF = 5;

    /** Token type for a token or value string. */
    private static final int TT_TOKEN = 2;

    public int position;
    public int end;
    public boolean quoted;

    public int type;
    public String value;

    public String input;

    /**
     * Rejects the listed separators, control characters and whitespace; every other character
     * counts, including non-ASCII letters, so "text/html" yields "text", '/', "html" as three
     * tokens.
     */
    public static boolean isTokenChar(char c) {
        return switch (c) {
            case '"', '(', ')', ',', '/', ':', ';', '[', ']', '<', '=', '>', '?', '\\', '@' -> false;
            default -> !Character.isISOControl(c) && !Character.isWhitespace(c);
        };
    }

    /**
     * Symbol tokens use their own character code as type, so the '/', ';' and '=' cases match the
     * values nextToken stores for those characters.
     */
    public static String typeName(int type) {
        return switch (type) {
            case TT_NONE -> "unknown";
            case 1 -> "start";
            case TT_TOKEN -> "string";
            case TT_EOF -> "EOI";
            case '/' -> "'/'";
            case ';' -> "';'";
            case '=' -> "'='";
            default -> "really unknown";
        };
    }

    public final int nextToken() {
        String string = this.input;
        int pos = this.position;
        int end = this.end;

        // At the end the position is left unchanged and value is cleared, so repeated calls keep
        // returning TT_EOF.
        if (pos >= end) {
            this.type = TT_EOF;
            this.value = null;
            return type;
        }

        char ch;

        // Leading whitespace never becomes part of a token.
        while (pos < end) {
            ch = string.charAt(pos);
            if (!Character.isWhitespace(ch)) break;
            pos += 1;
        }

        // Saves the position after trailing whitespace, so the next call takes the early exit
        // above.
        if (pos >= end) {
            this.position = pos;
            this.type = TT_EOF;
            this.value = null;
            return type;
        }

        ch = string.charAt(pos);
        if (quoted) {
            // Semicolons and equals signs are returned as symbols
            if (ch == ';' || ch == '=') {
                this.type = ch;
                this.value = new Character(ch).toString();
                pos += 1;
            } else {
                // Value runs up to the next semicolon

                int startPos = pos;
                boolean stop = false;

                // Stops before the semicolon and leaves it unread, so the next call returns it as
                // a ';' symbol. Whitespace before the semicolon stays in the value, and a
                // backslash does not keep a semicolon from ending the value.
                while (pos < end && !stop) {
                    ch = string.charAt(pos);
                    stop = ((ch == ';'));

                    if (!stop) {
                        pos += 1;
                    }
                }

                this.type = TT_TOKEN;
                // Example: the quoted text x\"y; z gives the value x"y, and the following call
                // returns ';'.
                value = unquote(string.substring(startPos, pos));
            }
        } else if (isTokenChar(ch)) {
            // Token
            int start = pos;
            // Reads the longest run of token characters; the first separator stops the run and is
            // left for the next call.
            while (pos < end && isTokenChar(string.charAt(pos))) {
                pos += 1;
            }
            type = TT_TOKEN;
            value = string.substring(start, pos);
        } else if (ch == '/' || ch == ';' || ch == '=') {
            // Character type
            this.type = ch;
            this.value = new Character(ch).toString();
            pos += 1;
        } else {
            // Unknown character type
            this.type = TT_NONE;
            this.value = new Character(ch).toString();
            pos += 1;
        }
        this.position = pos;
        return this.type;
    }

    /**
     * Drops each backslash and keeps the character after it literally; for example a\"b becomes
     * a"b. A backslash in the last position has nothing to escape and is kept.
     */
    private static String unquote(String s) {
        int length = s.length();
        StringBuffer buffer = new StringBuffer();
        buffer.ensureCapacity(length);
        int i = 0;
        while (i < length) {
            char next = s.charAt(i);
            if (next == '\\' && i < length - 1) {
                i += 1;
                buffer.append(s.charAt(i));
            } else {
                buffer.append(next);
            }
            i += 1;
        }
        return buffer.toString();
    }
}
