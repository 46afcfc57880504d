/*
 * Stand-in for javax.mail's ParameterList as the app's ContentType copy uses it: parsed from the
 * rest of the header by the real android-mail, format(used) = toString(used) (folded to fit after
 * `used` characters).
 */
package unnamed;

import javax.mail.internet.ParameterList;
import javax.mail.internet.ParseException;

public final class MimeParameters {
    public final ParameterList list;

    public MimeParameters(String text) throws ParseFailure {
        try {
            this.list = new ParameterList(text);
        } catch (ParseException e) {
            throw new ParseFailure(e.getMessage());
        }
    }

    public String format(int used) {
        return list.toString(used);
    }
}
