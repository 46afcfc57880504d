/*
 * The JSON string escapes (as JSON writers use them): for each ASCII character the text written in
 * its place inside a quoted string, or null when it is written as is. Control characters become
 * a backslash-u escape (or their short forms \t \b \n \r \f); the quote and the backslash get a backslash.
 */
package unnamed;

public final class JsonEscapes {
    public static final String[] REPLACEMENTS = new String[128];

    /** The same table under the name the copied JSON name-options code (ComponentHolder2.optionsOf) reads. */
    public static final String[] ESCAPE_TABLE = REPLACEMENTS;

    static {
        for (int i = 0; i <= 31; i++) {
            REPLACEMENTS[i] = String.format("\\u%04x", i);
        }
        REPLACEMENTS['"'] = "\\\"";
        REPLACEMENTS['\\'] = "\\\\";
        REPLACEMENTS['\t'] = "\\t";
        REPLACEMENTS['\b'] = "\\b";
        REPLACEMENTS['\n'] = "\\n";
        REPLACEMENTS['\r'] = "\\r";
        REPLACEMENTS['\f'] = "\\f";
    }

    private JsonEscapes() {
    }
}
