/*
 * A mail failure (javax.mail's MessagingException) under the name the mail code throws it with:
 * GmailSender and ModeDispatcher's MIME part reader.
 */
package unnamed;

import javax.mail.MessagingException;

public class MailException extends MessagingException {
    public MailException(String message) {
        super(message);
    }
}
