/*
 * Recipient type for the Newsgroups header, exposed as the single constant NEWSGROUPS.
 */
package unnamed;

import javax.mail.Message;

public final class NewsgroupsHeader extends Message.RecipientType
{
    public static final NewsgroupsHeader NEWSGROUPS;
    
    static {
        NEWSGROUPS = new NewsgroupsHeader("Newsgroups");
    }
    
    public NewsgroupsHeader(final String s) {
        super(s);
    }
}
