/*
 * Stand-in for javax.mail's HeaderTokenizer as the app's copy of ContentType (TaggedHolder kind 9)
 * uses it: the MIME tokenizer of the real android-mail, with the header text and the read
 * position (text/pos) the copy reads, and the library's ParseException as ParseFailure.
 */
package unnamed;

import javax.mail.internet.HeaderTokenizer;
import javax.mail.internet.ParseException;

public final class MimeTokenizer {
    public final String text;
    public int pos;
    private final HeaderTokenizer tokenizer;

    public MimeTokenizer(String text) {
        this.text = text;
        this.tokenizer = new HeaderTokenizer(text, HeaderTokenizer.MIME);
    }

    public MimeToken next(char endOfAtom, boolean keepEscapes) throws ParseFailure {
        try {
            HeaderTokenizer.Token token = tokenizer.next(endOfAtom, keepEscapes);
            String rest = tokenizer.getRemainder();
            pos = rest == null ? text.length() : text.length() - rest.length();
            return new MimeToken(token.getType(), token.getValue());
        } catch (ParseException e) {
            throw new ParseFailure(e.getMessage());
        }
    }
}
