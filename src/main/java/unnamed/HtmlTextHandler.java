/*
 * SAX handler that turns parsed HTML into plain text in output, capped at maxLength characters.
 * Each text chunk is normalized before it is appended. While insideBody is set, the ends of
 * paragraph, break, list item and h1 to h6 elements add a newline, and list items get a bullet
 * prefix. Reaching the cap aborts the parse with a SAXException, so the caller sees that exception
 * whenever the text was cut.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class HtmlTextHandler extends DefaultHandler {

    public StringBuilder output;
    public int maxLength;
    public Pattern collapseRegex;
    public Pattern stripRegex;

    public boolean insideBody;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        final var out = output;
        var text = new String(ch, start, length);
        // Replace NO-BREAK SPACE with whitespace.
        text = text.replace('\u00A0', ' ');
        // Matches of either pattern become a single space; find skips the replaceAll copy when
        // nothing matches.
        var matcher = collapseRegex.matcher(text);
        if (matcher.find()) {
            text = matcher.replaceAll(" ");
        }
        matcher = stripRegex.matcher(text);
        if (matcher.find()) {
            text = matcher.replaceAll(" ");
        }
        // Example: maxLength 10 with 8 characters already written and the chunk hello leaves room
        // for 2, so he... is appended and output ends 3 characters over the cap.
        var remain = maxLength - out.length();
        if (text.length() > remain) {
            out.append(text.substring(0, remain)).append("...");
            // Message is too long. Stop parsing.
            throw new SAXException();
        }
        out.append(text);
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        final var out = output;
        if (insideBody) {
            if (name.equalsIgnoreCase("p")
                    || name.equalsIgnoreCase("br")
                    || name.equalsIgnoreCase("li")) {
                var len = out.length();
                // Skips the newline when output already ends with one, so nested block ends
                // produce no blank lines.
                if (len < 1 || out.charAt(len - 1) != '\n') {
                    out.append('\n');
                }
            } else if (name.length() == 2
                    && Character.toLowerCase(name.charAt(0)) == 'h'
                    && name.charAt(1) >= '1'
                    && name.charAt(1) <= '6') {
                var len = out.length();
                if (len < 1 || out.charAt(len - 1) != '\n') {
                    out.append('\n');
                }
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        if (insideBody) {
            if (name.equalsIgnoreCase("li")) {
                output.append("* ");
            }
        }
    }
}
