/*
 * Parsing settings and state of CsvReader (opencsv style): tab separator (the app's backup and
 * category CSVs are written with CsvWriter(..., '\t')), '"' quote, '\\' escape,
 * leading whitespace before a quote ignored; inField and pendingLine carry a quoted field across
 * lines.
 */
package unnamed;

public final class ParserState {
    public final char separatorChar = '\t';
    public final char quoteChar = '"';
    public final char escapeChar = '\\';
    public final boolean ignoreLeadingWhitespace = true;
    public boolean inField;
    public String pendingLine;
}
