/*
 * Writes CSV rows (opencsv style, the counterpart of CsvReader): fields are separated by the given
 * separator and each non-null field is wrapped in the quote character ('"' by default,
 * '\u0000' = no quoting); a quote or escape character inside a field is preceded by the escape
 * character ('"'). Every row ends with "\n". flush() only flushes, so a writer over a zip entry
 * stream leaves the stream open for the next entry; close() closes the underlying writer.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class CsvWriter implements Closeable, Flushable {

    public static final char NO_QUOTE_CHARACTER = '\u0000';
    public static final char DEFAULT_QUOTE_CHARACTER = '"';
    public static final char DEFAULT_ESCAPE_CHARACTER = '"';
    public static final String DEFAULT_LINE_END = "\n";

    private final Writer rawWriter;
    private final PrintWriter pw;
    private final char separator;
    private final char quotechar;
    private final char escapechar;

    public CsvWriter(Writer writer, char separator) {
        this(writer, separator, DEFAULT_QUOTE_CHARACTER);
    }

    public CsvWriter(Writer writer, char separator, char quotechar) {
        this.rawWriter = writer;
        this.pw = new PrintWriter(writer);
        this.separator = separator;
        this.quotechar = quotechar;
        this.escapechar = DEFAULT_ESCAPE_CHARACTER;
    }

    /** Writes one row; null fields are written as empty, unquoted. */
    public void writeRow(String[] nextLine) {
        if (nextLine == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(128);
        for (int i = 0; i < nextLine.length; i++) {
            if (i != 0) {
                sb.append(separator);
            }
            String field = nextLine[i];
            if (field == null) {
                continue;
            }
            if (quotechar != NO_QUOTE_CHARACTER) {
                sb.append(quotechar);
            }
            for (int j = 0; j < field.length(); j++) {
                char c = field.charAt(j);
                if (quotechar != NO_QUOTE_CHARACTER && (c == quotechar || c == escapechar)) {
                    sb.append(escapechar);
                }
                sb.append(c);
            }
            if (quotechar != NO_QUOTE_CHARACTER) {
                sb.append(quotechar);
            }
        }
        sb.append(DEFAULT_LINE_END);
        pw.write(sb.toString());
    }

    @Override
    public void flush() throws IOException {
        pw.flush();
        rawWriter.flush();
    }

    @Override
    public void close() throws IOException {
        flush();
        pw.close();
        rawWriter.close();
    }
}
