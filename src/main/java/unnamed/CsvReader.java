package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads CSV records line by line, splitting on the separator and handling the quote and escape
 * characters set in ParserState. If a quoted field runs past the end of a line, its text plus a
 * newline is saved in parserState.pendingLine. readNext then keeps reading lines until nothing is
 * pending and joins their fields into one record. Once input ends, hasMore stays false and every
 * later call returns null.
 */
public final class CsvReader implements Closeable {

    public final BufferedReader reader;
    public final ParserState parserState;
    public boolean hasMore;
    public boolean started;

    public CsvReader(final InputStreamReader reader) {
        this.hasMore = true;
        this.reader = new BufferedReader(reader);
        this.parserState = new ParserState();
    }

    @Override
    public final void close() throws IOException {
        this.reader.close();
    }

    public final String[] readNext() throws IOException {
        String[] result = null;
        ParserState parserState;
        do {
            if (!this.started) {
                this.started = true;
            }
            String nextLine = this.reader.readLine();
            if (nextLine == null) {
                this.hasMore = false;
            }
            // At end of input this returns the fields already gathered for the current record, or
            // null if there are none.
            if (!this.hasMore) {
                nextLine = null;
            }
            if (!this.hasMore) {
                return result;
            }
            parserState = this.parserState;
            char escapeChar = parserState.escapeChar;
            char separatorChar = parserState.separatorChar;
            char quoteChar = parserState.quoteChar;
            String[] parseLine;
            if (nextLine == null) {
                final String pendingLine = parserState.pendingLine;
                if (pendingLine != null) {
                    parserState.pendingLine = null;
                    parseLine = new String[]{pendingLine};
                } else {
                    parseLine = null;
                }
            } else {
                final ArrayList<String> list = new ArrayList<String>();
                StringBuilder sb = new StringBuilder(128);
                final String pendingLine = parserState.pendingLine;
                // non-zero while inside a quoted field
                int n;
                // Leftover text from the previous line means we are still inside a quoted field,
                // so parsing resumes with n = 1.
                if (pendingLine != null) {
                    sb.append(pendingLine);
                    parserState.pendingLine = null;
                    n = 1;
                } else {
                    n = 0;
                }
                for (int i = 0; i < nextLine.length(); i++) {
                    final char char1 = nextLine.charAt(i);
                    // The escape character acts only inside quotes or a field, and only before a
                    // quote or another escape. With '\\' as escape, \" becomes ". In every case
                    // the escape character itself is dropped.
                    if (char1 == escapeChar) {
                        if (n != 0 || parserState.inField) {
                            final int next = i + 1;
                            if (nextLine.length() > next
                                    && (nextLine.charAt(next) == quoteChar || nextLine.charAt(next) == escapeChar)) {
                                sb.append(nextLine.charAt(next));
                                i = next;
                            }
                        }
                    } else if (char1 == quoteChar) {
                        quoted: {
                            if (n != 0 || parserState.inField) {
                                final int next = i + 1;
                                // Inside quotes, a doubled quote adds one quote and skips the
                                // second. The break skips the n toggle, but inField is still
                                // flipped below.
                                if (nextLine.length() > next && nextLine.charAt(next) == quoteChar) {
                                    sb.append(nextLine.charAt(next));
                                    i = next;
                                    break quoted;
                                }
                            }
                            embeddedQuote: {
                                // A quote past index 2 that has no separator on either side is
                                // kept as literal text. If ignoreLeadingWhitespace is set and the
                                // field so far is only whitespace, that whitespace is cleared and
                                // the quote is not appended.
                                if (i > 2 && nextLine.charAt(i - 1) != separatorChar) {
                                    final int next = i + 1;
                                    if (nextLine.length() > next && nextLine.charAt(next) != separatorChar) {
                                        if (parserState.ignoreLeadingWhitespace && sb.length() > 0) {
                                            int j = 0;
                                            while (true) {
                                                if (j >= sb.length()) {
                                                    sb.setLength(0);
                                                    break embeddedQuote;
                                                }
                                                if (!Character.isWhitespace(sb.charAt(j))) {
                                                    break;
                                                }
                                                ++j;
                                            }
                                        }
                                        sb.append(char1);
                                    }
                                }
                            }
                            // Every quote that is not doubled toggles the quoted state, whether or
                            // not it was appended.
                            n ^= 1;
                        }
                        parserState.inField ^= true;
                    } else if (char1 == separatorChar && n == 0) {
                        list.add(sb.toString());
                        sb.setLength(0);
                        parserState.inField = false;
                    } else {
                        sb.append(char1);
                        parserState.inField = true;
                    }
                }
                // The line ended inside quotes, so the partial field is not added to the list. It
                // becomes the pending text for the next line.
                if (n != 0) {
                    parserState.pendingLine = sb.append("\n").toString();
                    sb = null;
                }
                if (sb != null) {
                    list.add(sb.toString());
                }
                parseLine = list.toArray(new String[list.size()]);
            }
            if (parseLine.length > 0) {
                if (result == null) {
                    result = parseLine;
                } else {
                    // Joins this line's fields after the earlier ones. With ',' as separator and
                    // '"' as quote, the lines a,"b and c",d give ["a"] with "b\n" pending, then
                    // ["b\nc","d"], for a record of ["a","b\nc","d"].
                    final String[] array2 = new String[result.length + parseLine.length];
                    System.arraycopy(result, 0, array2, 0, result.length);
                    System.arraycopy(parseLine, 0, array2, result.length, parseLine.length);
                    result = array2;
                }
            }
        } while (parserState.pendingLine != null);
        return result;
    }
}
