/*
 * Builds HTML emails with javax.mail and sends them through the Gmail API. send needs gmailService
 * to be set, then checks the account permission and that a Google account exists. It returns null
 * on success or a short error text, and it keeps any thrown error in lastError. buildEmail makes
 * the MimeMessage that send takes, and sendMessage does the actual upload.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

public final class GmailSender {
    public Throwable lastError;
    public Gmail gmailService;

    public static String[] getAccountNames(Context context) {
        // Without the needed permissions an empty array is returned; otherwise null signals that
        // the account list should be read.
        String[] names = !DeviceUtils2.hasAllPermissions(context, getRequiredPermissions(context)) ? new String[0] : null;
        if (names == null) {
            // Only accounts of the "com.google" type are listed, and the result is their names in
            // the order AccountManager returns them.
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            String[] accountNames = new String[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                accountNames[i] = accounts[i].name;
            }
            names = accountNames;
        }
        return names;
    }

    public static String getStoredEmail(Context context) {
        // A value that is blank or only whitespace counts as absent, so "  " gives null, the same
        // as a missing key.
        String string = context.getSharedPreferences("bl_gmail", Context.MODE_PRIVATE).getString("a_email", null);
        if (string == null) {
            return null;
        }
        if (string.trim().length() == 0) {
            return null;
        }
        return string;
    }

    public static String[] getRequiredPermissions(Context context) {
        // When isApi26Plus holds, no permission is listed; otherwise GET_ACCOUNTS is required
        // before accounts can be read.
        return UsageHistoryUtil.isApi26Plus(context) ? new String[0] : new String[]{"android.permission.GET_ACCOUNTS"};
    }

    /**
     * Writes the message (javax.mail fills MIME-Version, Message-ID and the other headers on the
     * first write), encodes it for the Gmail API's raw field and sends it as the signed-in user.
     */
    public static void sendMessage(Gmail gmail, MimeMessage mimeMessage) {
        // Any failure, such as a MessagingException from writeTo or an IOException from execute,
        // goes through sneakyThrow unchanged, so send can still test its real type.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            mimeMessage.writeTo(byteArrayOutputStream);
            Message message = new Message();
            message.encodeRaw(byteArrayOutputStream.toByteArray());
            Gmail.Users users = gmail.users();
            Gmail.Users.Messages messages = users.messages();
            Message sent = messages.send("me", message).execute();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * recipients may hold several addresses separated by commas, sender holds one address, and
     * htmlBody becomes the whole message body.
     */
    public static MimeMessage buildEmail(String recipients, String sender, String subject, String htmlBody) throws MessagingException {
        Properties properties = new Properties();
        // One shared default session, created on first use.
        Session session = Session.getDefaultInstance(properties, null);
        MimeMessage mimeMessage = new MimeMessage(session);
        // With strict set to true, a malformed address throws AddressException instead of being
        // accepted loosely.
        InternetAddress[] recipientAddresses = InternetAddress.parse(recipients, true);
        // The 6 passed to fold is the length of "From: ", so the folded header lines stay within
        // the line-length limit once the name is added.
        mimeMessage.setHeader("From", MimeUtility.fold(6, new InternetAddress(sender).toString()));
        mimeMessage.setRecipients(javax.mail.Message.RecipientType.TO, recipientAddresses);
        try {
            // encodeText turns non-ASCII text into an RFC 2047 encoded word and leaves plain ASCII
            // as it is; the 9 is the length of "Subject: ".
            mimeMessage.setHeader("Subject", MimeUtility.fold(9, MimeUtility.encodeText(subject)));
        } catch (UnsupportedEncodingException e) {
            // Wrapping the encoding error means callers handle only MessagingException.
            throw new MessagingException("Encoding error", e);
        }
        // The "html" subtype makes the Content-Type text/html with charset UTF-8.
        mimeMessage.setText(htmlBody, "UTF-8", "html");
        return mimeMessage;
    }

    public final String send(Context context, MimeMessage mimeMessage) {
        // Clearing this first means that a success or a failed pre-check never leaves an older
        // error behind.
        this.lastError = null;
        Gmail gmail = this.gmailService;
        if (gmail == null) {
            return "Service is null";
        }
        // The checks run in order and the first one that fails gives the result. For example, a
        // missing permission returns its message even when the service is set.
        if (!DeviceUtils2.hasAllPermissions(context, getRequiredPermissions(context))) {
            return "Permissions are not granted";
        }
        if (getAccountNames(context).length == 0) {
            return "Failed to get email accounts";
        }
        try {
            sendMessage(gmail, mimeMessage);
            return null;
        } catch (Throwable th) {
            this.lastError = th;
            boolean recoverable = th instanceof UserRecoverableAuthIOException;
            // UserRecoverableAuthIOException is a subclass of IOException, so it needs its own
            // test. Auth problems and all non-IO errors are logged, while plain IO failures are
            // only returned.
            if (recoverable || !(th instanceof IOException)) {
                BaseApplication baseApplication = BaseApplication.instance;
                DebugLog.logError("blGmailClient._SendMessage()", th);
            }
            if (recoverable) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    // The result gives both class names, then a blank line, then the cause's
                    // message, for example "UserRecoverableAuthIOException caused by X\n\n"
                    // followed by X's message.
                    return th.getClass().getSimpleName() + " caused by " + cause.getClass().getSimpleName() + "\n\n" + cause.getMessage();
                }
            }
            // If getMessage is null, the text ends in "null".
            return th.getClass().getSimpleName() + "\n\n" + th.getMessage();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable propagates unchanged.
        // The RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...) and end the code path.
        throw (T) thrown;
    }
}
