package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Properties;

public final class GmailSender {
    public Throwable lastError;
    public Gmail gmailService;

    /**
     * Without the required permissions this returns an empty list, not null.
     */
    public static String[] getAccountNames(Context context) {
        String[] names = !DeviceUtils2.hasAllPermissions(context, getRequiredPermissions(context)) ? new String[0] : null;
        if (names == null) {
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
        String string = context.getSharedPreferences("bl_gmail", 0).getString("a_email", null);
        if (string == null) {
            return null;
        }
        // A blank stored address counts as no address.
        if (string.trim().length() == 0) {
            return null;
        }
        return string;
    }

    public static String[] getRequiredPermissions(Context context) {
        // From API 26 listing accounts needs no runtime permission here.
        return UsageHistoryUtil.isApi26Plus(context) ? new String[0] : new String[]{"android.permission.GET_ACCOUNTS"};
    }

    public static void sendMessage(Gmail gmail, MimeMessage mimeMessage) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Headers are filled in only once per message, even if it is sent again.
            if (!mimeMessage.headersUpdated) {
                mimeMessage.headersUpdated = true;
                synchronized (mimeMessage) {
                    MailUtil.updateHeaders(mimeMessage);
                    mimeMessage.setHeader("MIME-Version", "1.0");
                    mimeMessage.updateMessageId();
                }
            }
            boolean fixHeaders = MailUtil.fixHeaders;
            HeaderWriter headerWriter = new HeaderWriter(byteArrayOutputStream);
            // Headers without text are skipped.
            Iterator it = mimeMessage.headerSet.headers.iterator();
            // Write every header that has text
            while (true) {
                Header header = null;
                while (it.hasNext()) {
                    Header next = (Header) it.next();
                    if (next.text != null) {
                        header = next;
                        break;
                    }
                }
                if (header == null) {
                    break;
                }
                headerWriter.writeHeader(header.text);
            }
            headerWriter.finish();
            MimeContent content = mimeMessage.getContent();
            if (content instanceof MessagePart) {
                MimeMessage nested = ((MessagePart) content).config;
                if (nested.getEncoding() != null && nested != null) {
                    nested.prepare();
                    throw new NullPointerException();
                }
            }
            String encoding = mimeMessage.getEncoding();
            // Multipart and message parts are written without any extra transfer encoding, unless
            // the system property allows encoded messages.
            if (MailUtil.checkEncoding && encoding != null && !encoding.equalsIgnoreCase("7bit") && !encoding.equalsIgnoreCase("8bit") && !encoding.equalsIgnoreCase("binary")) {
                String contentType = mimeMessage.getContentType();
                try {
                    ContentType contentType2 = new ContentType(contentType);
                    if (contentType2.isSameMimeType("multipart/*")) {
                        encoding = null;
                    } else if (contentType2.isSameMimeType("message/*") && !ImageUtils.getSystemPropertyBool("mail.mime.allowencodedmessages", false)) {
                        encoding = null;
                    }
                } catch (ParseFailure e) {
                }
            }
            OutputStream encodedStream = MimeUtility.encodeStream(byteArrayOutputStream, encoding);
            mimeMessage.getContent().writeTo(encodedStream);
            encodedStream.flush();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byte[] separator = Base64.劙;
            if (byteArray != null && byteArray.length != 0) {
                Base64 base64 = new Base64(0, separator);
                // Base64 gives 4 characters for each started group of 3 bytes, so 10 bytes give
                // (12 / 3) * 4 = 16. When the encoder wraps lines, each started line adds the
                // separator's length.
                long length = (byteArray.length + 2) / 3 * 4L;
                int lineLength = base64.欞;
                if (lineLength > 0) {
                    long divisor = lineLength;
                    length += (length + divisor - 1L) / divisor * base64.孌;
                }
                // The encoded result must fit in one Java array.
                if (length > 2147483647L) {
                    throw new IllegalArgumentException("Input array too big, the output array would be bigger (" + length + ") than the specified maximum size of 2147483647");
                }
                base64.鐼 = null;
                base64.驤 = 0;
                base64.鷖 = 0;
                base64.靋 = 0;
                base64.穰 = 0;
                base64.న = false;
                if (byteArray.length != 0) {
                    base64.孌(byteArray.length, byteArray);
                    base64.孌(-1, byteArray);
                    int size = base64.驤 - base64.鷖;
                    byteArray = new byte[size];
                    if (base64.鐼 != null) {
                        int min = Math.min(size, size);
                        System.arraycopy(base64.鐼, base64.鷖, byteArray, 0, min);
                        base64.鷖 += min;
                        if (base64.鷖 >= base64.驤) {
                            base64.鐼 = null;
                        }
                    }
                }
            }
            String encoded = new String(byteArray, java.nio.charset.StandardCharsets.US_ASCII);
            Message message = new Message();
            message.setRaw(encoded);
            Gmail.Users users = gmail.users();
            Gmail.Users.Messages messages = users.messages();
            Message sent = messages.send("me", message).execute();
        } catch (Throwable thrown) {
            // Passes checked exceptions on to the caller without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public static MailResult buildEmail(String recipients, String sender, String subject, String htmlBody) throws MailException {
        try {
            Properties properties = new Properties();
            MailSession session;
            // Creates one shared default session on first use.
            synchronized (MailSession.class) {
                if (MailSession.defaultSession == null) {
                    SecurityManager securityManager = System.getSecurityManager();
                    if (securityManager != null) {
                        securityManager.checkSetFactory();
                    }
                    MailSession.defaultSession = new MailSession(properties);
                }
                session = MailSession.defaultSession;
            }
            MimeMessage mimeMessage = new MimeMessage(session);
            MailAddress[] recipientAddresses = MailAddress.parseAddresses(true, recipients, false);
            // 6 and 9 are the lengths of "From: " and "Subject: ", the text already on the line
            // before folding.
            mimeMessage.setHeader("From", MimeUtility.fold(6, new MailAddress(sender).toString()));
            mimeMessage.setRecipients(recipientAddresses);
            try {
                mimeMessage.setHeader("Subject", MimeUtility.fold(9, MimeUtility.encodeText(subject, false)));
            } catch (UnsupportedEncodingException e) {
                throw new EncodingFailure("Encoding error", e);
            }
            MailUtil.setContent(mimeMessage, htmlBody, "UTF-8", "html");
            return new MailResult(mimeMessage);
        } catch (EncodingFailure e2) {
            throw new MailException(e2);
        }
    }

    /**
     * Returns null on success, or a message for the user. lastError holds the failure from the
     * last call only.
     */
    public final String send(Context context, MailResult mailResult) {
        MimeMessage mimeMessage = (MimeMessage) mailResult.holder;
        this.lastError = null;
        Gmail gmail = this.gmailService;
        if (gmail == null) {
            return "Service is null";
        }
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
            // Plain IOExceptions are not logged. Auth errors the user can recover from and non-IO
            // failures are.
            if (recoverable || !(th instanceof IOException)) {
                BaseApplication baseApplication = BaseApplication.instance;
                CrashLogger.logError("blGmailClient._SendMessage()", th);
            }
            if (recoverable) {
                Throwable cause = th.getCause();
                // For recoverable auth errors, the cause's message is the useful one.
                if (cause != null) {
                    return th.getClass().getSimpleName() + " caused by " + cause.getClass().getSimpleName() + "\n\n" + cause.getMessage();
                }
            }
            return th.getClass().getSimpleName() + "\n\n" + th.getMessage();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
