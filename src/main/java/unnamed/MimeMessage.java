/*
 * Keeps a mail message's headers as an ordered list of name and line entries, pre-seeded in a
 * conventional header order. setHeader is the central writer: getHeader, getContentType and
 * getEncoding read through the list, while updateMessageID and setRecipientsHeader format values
 * and then hand them to setHeader. The session's properties decide whether address parsing is
 * strict. The data handler is created lazily under synchronization and then cached, and asking for
 * content always throws.
 */
package unnamed;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public final class MimeMessage implements MailPart {
    /**
     * Null until the first getDataHandler call, then reused for every later call.
     */
    public ComponentRequest dataHandler;
    public final ComponentRequest session;
    public boolean modified;
    /**
     * Defaults to true; the session's mail.mime.address.strict property can change it, and
     * setRecipientsHeader passes it to address parsing.
     */
    public boolean strict;
    public final HeaderList headers;

    static {
        new LocaleKey("", Locale.US);
    }

    public MimeMessage(ComponentRequest componentRequest) {
        this.session = componentRequest;
        this.modified = false;
        this.strict = true;
        HeaderList headerList = new HeaderList();
        // Default header order; new headers are placed before the ":" placeholder.
        ArrayList list = new ArrayList<>(40);
        headerList.entries = list;
        list.add(new HeaderEntry("Return-Path", null));
        list.add(new HeaderEntry("Received", null));
        list.add(new HeaderEntry("Resent-Date", null));
        list.add(new HeaderEntry("Resent-From", null));
        list.add(new HeaderEntry("Resent-Sender", null));
        list.add(new HeaderEntry("Resent-To", null));
        list.add(new HeaderEntry("Resent-Cc", null));
        list.add(new HeaderEntry("Resent-Bcc", null));
        list.add(new HeaderEntry("Resent-Message-Id", null));
        list.add(new HeaderEntry("Date", null));
        list.add(new HeaderEntry("From", null));
        list.add(new HeaderEntry("Sender", null));
        list.add(new HeaderEntry("Reply-To", null));
        list.add(new HeaderEntry("", null));
        list.add(new HeaderEntry("", null));
        list.add(new HeaderEntry("", null));
        list.add(new HeaderEntry("Message-Id", null));
        list.add(new HeaderEntry("In-Reply-To", null));
        list.add(new HeaderEntry("References", null));
        list.add(new HeaderEntry("Subject", null));
        list.add(new HeaderEntry("Comments", null));
        list.add(new HeaderEntry("Keywords", null));
        list.add(new HeaderEntry("Errors-To", null));
        list.add(new HeaderEntry("MIME-Version", null));
        list.add(new HeaderEntry("Content-Type", null));
        list.add(new HeaderEntry("Content-Transfer-Encoding", null));
        list.add(new HeaderEntry("Content-MD5", null));
        list.add(new HeaderEntry(":", null));
        // Content-Length and Status sit after the placeholder, so ordinary new headers land ahead
        // of them.
        list.add(new HeaderEntry("Content-Length", null));
        list.add(new HeaderEntry("Status", null));
        this.headers = headerList;
        // Without a session, strict stays true. Otherwise get reads the raw table entry, which may
        // be a non-String value, and getProperty serves as the fallback because it also consults
        // the Properties defaults.
        if (componentRequest != null) {
            Properties properties = (Properties) componentRequest.context;
            Object value = properties.get("mail.mime.address.strict");
            this.strict = Props.toBoolean(value == null ? properties.getProperty("mail.mime.address.strict") : value, true);
        }
    }

    /**
     * Reads the first Content-Type value and lets an optional reflective resolver rewrite it; if
     * the resolver throws, the header value is kept. A null result becomes text/plain.
     */
    public final String getContentType() {
        String header = getHeader("Content-Type", null);
        Method method = ContentTypeHook.resolver;
        if (method != null) {
            try {
                // Invoked as a static method with a null receiver, passing this message and the
                // raw header value.
                header = (String) method.invoke(null, this, header);
            } catch (Exception e) {
            }
        }
        return header == null ? "text/plain" : header;
    }

    /**
     * Always throws IOExceptionWrapper, and rethrow$ lets it leave unchanged even though the
     * method declares no exceptions.
     */
    public final DataContent getContent() {
        try {
            throw new IOExceptionWrapper("No MimeMessage content");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Clears the line of every entry whose name matches, ignoring case, rather than deleting the
     * entry. The slot keeps its place in the order, and a later setHeader refills that same
     * position.
     */
    public final void removeHeader(String name) {
        ArrayList list = this.headers.entries;
        for (int i = 0; i < list.size(); i++) {
            HeaderEntry entry = (HeaderEntry) list.get(i);
            if (name.equalsIgnoreCase(entry.name)) {
                entry.line = null;
            }
        }
    }

    /**
     * Synchronized so that concurrent callers share one handler. The first call resets the
     * handler's cached fields, sets as its context a TypedHolder pointing back at this message,
     * and sets its state to this message.
     */
    public final synchronized ComponentRequest getDataHandler() {
        ComponentRequest handler = this.dataHandler;
        if (handler == null) {
            TypedHolder typedHolder = new TypedHolder((byte) 19, false);
            typedHolder.target = this;
            ItemViewHolder2 itemViewHolder2 = new ItemViewHolder2();
            handler = itemViewHolder2;
            handler.cachedObject = null;
            handler.cachedMimeType = null;
            handler.cachedCommandMap = null;
            handler.cachedFlavors = null;
            handler.cachedHandler = null;
            handler.context = typedHolder;
            itemViewHolder2.state = this;
            this.dataHandler = handler;
        }
        return handler;
    }

    /**
     * The first entry whose name matches, ignoring case, gets the new value in place. Every later
     * match is deleted, so one entry remains.
     */
    public final void setHeader(String name, String value) {
        ArrayList list = this.headers.entries;
        int index = 0;
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            HeaderEntry entry = (HeaderEntry) list.get(i);
            if (name.equalsIgnoreCase(entry.name)) {
                if (!found) {
                    String line = entry.line;
                    int colon;
                    // When the stored line has a colon, the text up to and including the colon
                    // keeps its original spelling; for "SUBJECT: old" the prefix "SUBJECT:" stays
                    // and the new value follows a space. A placeholder with a null line is rebuilt
                    // as "name: value".
                    if (line != null && (colon = line.indexOf(58)) >= 0) {
                        entry.line = StringHelpers.appendAndBuild(new StringBuilder(entry.line.substring(0, ++colon)), " ", value);
                    } else {
                        entry.line = StringHelpers.concat(name, ": ", value);
                    }
                    found = true;
                } else {
                    // Removing shifts later entries down by one, so i steps back to recheck the
                    // same index.
                    list.remove(i);
                    i--;
                }
            }
        }
        if (found) {
            return;
        }
        // Choose where a header with no existing entry goes. Received and Return-Path go at index
        // 0, at the very top. Any other name goes just before the ":" placeholder, or at the end
        // when no placeholder is present; for example, a new X-Mailer lands ahead of
        // Content-Length and Status.
        int size = list.size();
        boolean atTop = name.equalsIgnoreCase("Received") || name.equalsIgnoreCase("Return-Path");
        if (!atTop) {
            index = size;
        }
        for (int pos = list.size() - 1; pos >= 0; pos--) {
            String entryName = ((HeaderEntry) list.get(pos)).name;
            if (name.equalsIgnoreCase(entryName)) {
                if (atTop) {
                    index = pos;
                } else {
                    list.add(pos + 1, new HeaderEntry(name, value));
                    return;
                }
            }
            if (!atTop && entryName.equals(":")) {
                index = pos;
            }
        }
        list.add(index, new HeaderEntry(name, value));
    }

    /**
     * Returns null when the name has no values. With several values and a non-null delimiter it
     * joins them in order, so values a and b with ", " give "a, b". Otherwise it returns only the
     * first value.
     */
    public final String getHeader(String name, String delimiter) {
        String[] values = this.headers.getValues(name);
        if (values == null) {
            return null;
        }
        int length = values.length;
        int i = 1;
        if (length != 1 && delimiter != null) {
            StringBuffer buffer = new StringBuffer(values[0]);
            for (; i < values.length; i++) {
                buffer.append(delimiter);
                buffer.append(values[i]);
            }
            return buffer.toString();
        }
        return values[0];
    }

    /**
     * Builds <hash.sequence.millis suffix>. The parts are the identity hash of a fresh
     * StringBuffer, a process-wide counter read with getAndIncrement, the current time in
     * milliseconds, and the domain part of the session's local address. If the lookup throws or
     * finds nothing, the suffix is empty.
     */
    public final void updateMessageID() {
        StringBuilder builder = new StringBuilder("<");
        ComponentRequest currentSession = this.session;
        AtomicInteger counter = UniqueCounter.SEQUENCE;
        EmailAddress localAddress = null;
        try {
            localAddress = EmailAddress.getLocalAddress(currentSession);
        } catch (SecurityException | AddressParseException | UnknownHostException e) {
        }
        String address;
        if (localAddress != null) {
            address = localAddress.address;
        } else {
            address = "";
        }
        int lastIndexOf = address.lastIndexOf(64);
        // Keeps everything from the last @ onward, so user@host gives @host; an address without an
        // @ is used whole.
        String suffix = lastIndexOf >= 0 ? address.substring(lastIndexOf) : address;
        StringBuffer stringBuffer = new StringBuffer();
        // setHeader matches names regardless of case, so "Message-ID" fills the preset Message-Id
        // slot.
        setHeader("Message-ID",
                builder.append(stringBuffer.append(stringBuffer.hashCode()).append('.').append(UniqueCounter.SEQUENCE.getAndIncrement())
                .append('.').append(System.currentTimeMillis()).append(suffix).toString()).append(">").toString());
    }

    /**
     * Appends addresses to the target header. It reads the current values joined by commas,
     * unfolds them when unfolding is enabled, parses them with the strict setting, places them
     * ahead of the new addresses, then refolds the result and writes it back through setHeader. An
     * empty array in this branch leaves the headers unchanged.
     */
    public final void setRecipientsHeader(EmailAddress[] addresses) throws AddressParseException {
        NewsgroupsKind newsgroupsKind = NewsgroupsKind.NEWSGROUPS;
        if (RecipientSettings.kind == newsgroupsKind) {
            if (addresses.length != 0) {
                addresses[0].getClass();
                ErrorReporter.throwClassCast();
                return;
            }
        } else if (addresses.length != 0) {
            String header = getHeader("", ",");
            String folded = null;
            EmailAddress[] existing;
            if (header == null) {
                existing = null;
            } else {
                boolean legacy = EmailAddress.legacyParsing;
                if (HeaderFolding.unfoldHeaders) {
                    // Unfold the header: line breaks followed by whitespace collapse, escaped breaks are kept.
                    StringBuffer buffer = null;
                    while (true) {
                        int breakIndex;
                        findBreak: {
                            try {
                                int length = header.length();
                                for (breakIndex = 0; breakIndex < length; breakIndex++) {
                                    if ("\r\n".indexOf(header.charAt(breakIndex)) >= 0) {
                                        break findBreak;
                                    }
                                }
                            } catch (StringIndexOutOfBoundsException e) {
                            }
                            breakIndex = -1;
                        }
                        if (breakIndex < 0) {
                            break;
                        }
                        int length = header.length();
                        int next = breakIndex + 1;
                        // A CRLF pair counts as one break, so next skips both characters.
                        if (next < length && header.charAt(breakIndex) == '\r' && header.charAt(next) == '\n') {
                            next = breakIndex + 2;
                        }
                        if (breakIndex != 0) {
                            int before = breakIndex - 1;
                            // A backslash right before a break keeps the break characters but
                            // drops the backslash itself; the text before the backslash is copied
                            // and scanning resumes after the break.
                            if (header.charAt(before) == '\\') {
                                if (buffer == null) {
                                    buffer = new StringBuffer(header.length());
                                }
                                buffer.append(header.substring(0, before));
                                buffer.append(header.substring(breakIndex, next));
                                header = header.substring(next);
                                continue;
                            }
                        }
                        if (next < length) {
                            char c = header.charAt(next);
                            // A break followed by spaces or tabs collapses, together with all of
                            // that whitespace, into one space; for example, "a,\r\n\t b" becomes
                            // "a, b". A break at position 0 adds no space.
                            if (c == ' ' || c == '\t') {
                                while (++next < length) {
                                    char following = header.charAt(next);
                                    if (following != ' ' && following != '\t') {
                                        break;
                                    }
                                }
                                if (buffer == null) {
                                    buffer = new StringBuffer(header.length());
                                }
                                if (breakIndex != 0) {
                                    buffer.append(header.substring(0, breakIndex));
                                    buffer.append(' ');
                                }
                                header = header.substring(next);
                                continue;
                            }
                        }
                        // A break with no whitespace after it is copied as is, along with the text
                        // before it.
                        if (buffer == null) {
                            buffer = new StringBuffer(header.length());
                        }
                        buffer.append(header.substring(0, next));
                        header = header.substring(next);
                    }
                    if (buffer != null) {
                        header = buffer.append(header).toString();
                    }
                }
                existing = EmailAddress.parseHeader(header, this.strict, true);
            }
            // Existing addresses come first, so the new ones are appended after them in their
            // given order.
            if (existing != null && existing.length != 0) {
                EmailAddress[] merged = new EmailAddress[existing.length + addresses.length];
                System.arraycopy(existing, 0, merged, 0, existing.length);
                System.arraycopy(addresses, 0, merged, existing.length, addresses.length);
                addresses = merged;
            }
            int used = "".length() + 2;
            boolean legacyFlag = EmailAddress.legacyParsing;
            if (addresses.length != 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < addresses.length; i++) {
                    if (i != 0) {
                        sb.append(", ");
                        used += 2;
                    }
                    // Each address is folded on its own, and only its first line counts toward the
                    // current line's length.
                    String text = HeaderFolding.fold(0, addresses[i].toString());
                    int lineEnd = text.indexOf("\r\n");
                    if (lineEnd == -1) {
                        lineEnd = text.length();
                    }
                    // If the address's first line would push the current line past 76 characters,
                    // a trailing space is trimmed and CRLF plus a tab starts a new line, where
                    // used restarts at 8. Example: used 70 plus a 10-character address gives 80,
                    // which wraps.
                    if (lineEnd + used > 76) {
                        int length = sb.length();
                        if (length > 0) {
                            length--;
                            if (sb.charAt(length) == ' ') {
                                sb.setLength(length);
                            }
                        }
                        sb.append("\r\n\t");
                        used = 8;
                    }
                    sb.append(text);
                    // After a multi-line address, used becomes the length of that address's last
                    // line; otherwise the address's whole length is added.
                    int lastBreak = text.lastIndexOf("\r\n");
                    if (lastBreak != -1) {
                        used = text.length() - lastBreak - 2;
                    } else {
                        used = text.length() + used;
                    }
                }
                folded = sb.toString();
            }
            if (folded != null) {
                setHeader("", folded);
            }
        }
    }

    /**
     * Returns null when there is no Content-Transfer-Encoding header. quoted-printable, binary and
     * base64 come back trimmed without tokenizing. Any other value is tokenized: if a token of
     * type -4 comes first, the whole trimmed value is returned; otherwise the value of the first
     * token of type -1 is returned.
     */
    public final String getEncoding() {
        boolean lenient = EncodingOptions.lenient;
        String header = getHeader("Content-Transfer-Encoding", null);
        if (header == null) {
            return null;
        }
        String trim = header.trim();
        if (!trim.equalsIgnoreCase("") && !trim.equalsIgnoreCase("") && !trim.equalsIgnoreCase("quoted-printable") && !trim.equalsIgnoreCase("binary") && !trim.equalsIgnoreCase("base64")) {
            NodeContext tokenizer = new NodeContext(trim);
            HeaderToken token;
            int type;
            do {
                token = tokenizer.next('\0', false);
                type = token.type;
                if (type == -4) {
                    return trim;
                }
            } while (type != -1);
            trim = token.value;
        }
        return trim;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method without a throws
     * clause, unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
