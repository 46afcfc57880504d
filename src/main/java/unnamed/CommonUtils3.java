/*
 * Static helpers with no shared state between them. fromSession turns an SSL session into an okhttp
 * Handshake and rejects null or empty cipher suites and protocols. The other helpers size a set
 * union, choose between a set and the shared empty set, build density data from the font scale,
 * and format messages leniently.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

import androidx.compose.ui.unit.AndroidDensity_androidKt;
import androidx.compose.ui.unit.Density;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;

public abstract class CommonUtils3 {

    public static UserManager userManager = null;
    public static volatile boolean isUserLocked;

    public static Handshake fromSession(SSLSession session) {
        List<Certificate> peerList;
        Certificate[] localCertificates;
        List<Certificate> localList;
        // Shared empty list, used whenever the session gives no certificates.
        List<Certificate> emptyList = CollectionsKt.emptyList();
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                // A NULL_WITH_NULL_NULL suite means no cipher was negotiated, so it is treated as
                // an I/O failure, not a state error.
                HmacAndroidHelper.throwIo(DebugLog.withPrefix(cipherSuite, "cipherSuite == "));
            } else {
                CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        TlsVersion tlsVersion = TlsVersion.Companion.forJavaName(protocol);
                        try {
                            Certificate[] peerCertificates = session.getPeerCertificates();
                            // The array is copied before it is wrapped, so later changes to the
                            // session's array cannot reach the list.
                            peerList = peerCertificates != null ? ListUtils.immutableListOf(Arrays.copyOf(peerCertificates, peerCertificates.length)) : emptyList;
                        } catch (SSLPeerUnverifiedException unused) {
                            // A peer that was never verified gives an empty peer list instead of
                            // failing the handshake.
                            peerList = emptyList;
                        }
                        localCertificates = session.getLocalCertificates();
                        if (localCertificates != null) {
                            localList = ListUtils.immutableListOf(Arrays.copyOf(localCertificates, localCertificates.length));
                        } else {
                            localList = emptyList;
                        }
                        // The peer list is passed through a LazyValueSupplier, while the local
                        // list is passed in directly.
                        final List<Certificate> peers = peerList;
                        return new Handshake(tlsVersion, suite, localList, () -> peers);
                    }
                    HmacAndroidHelper.throwIo("tlsVersion == NONE");
                } else {
                    ContinuationHelper.throwIllegalState("tlsVersion == null");
                }
            }
        } else {
            ContinuationHelper.throwIllegalState("cipherSuite == null");
        }
        // Reached only on the failure branches, after the throw helpers.
        return null;
    }

    /**
     * Kotlin's SetBuilder.build() (this was an inlined copy): an empty set gives the shared empty
     * set, any other set is returned as it is.
     */
    public static Set pickNonEmpty(Set set) {
        if (set.size() > 0) {
            return set;
        }
        return SetsKt.emptySet();
    }

    public static LinkedHashSet unionOf(Set elements, Iterable other) {
        Number otherSize;
        if (other instanceof Collection) {
            otherSize = ((Collection) other).size();
        } else {
            otherSize = null;
        }
        int expectedSize;
        if (otherSize != null) {
            // For example, a set of 3 and a list of 4 give room for 7.
            expectedSize = elements.size() + otherSize.intValue();
        } else {
            // The size of a plain Iterable is unknown, so a guess of twice the set size is used; 3
            // elements give 6.
            expectedSize = elements.size() * 2;
        }
        LinkedHashSet result = new LinkedHashSet<>(MapsKt.mapCapacity(expectedSize));
        result.addAll((Collection) elements);
        CollectionsKt.addAll(result, other);
        // Elements of the set come first in iteration order; duplicates from other are dropped.
        return result;
    }

    /**
     * Compose's Density(Context) (this was an inlined copy): the display density with the font
     * scale and its non-linear font scale converter.
     */
    public static final DensityInfo densityInfoOf(Context context) {
        return new DensityInfo(AndroidDensity_androidKt.Density(context));
    }

    /**
     * Replaces each {@code "%s"} in {@code template} with the matching argument, converted with
     * {@link #safeToString(Object)}. Arguments left over are appended in square brackets.
     *
     * @param template a non-null string containing "%s" placeholders.
     * @param args     the arguments to be substituted into the message.
     * @return the formatted string (never null).
     */
    public static String lenientFormat(String template, Object... args) {
        int placeholderStart = 0;
        // Reserves about 16 characters per argument to limit regrowth.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int i = 0;
        while (i < args.length) { // i is equal to placeholders found so far
            int placeholderStart1 = template.indexOf("%s", placeholderStart);
            if (placeholderStart1 == -1) {
                // With more arguments than placeholders, the loop stops here and the rest go into
                // the bracketed tail.
                break;
            }
            builder.append(template, placeholderStart, placeholderStart1);
            builder.append(safeToString(args[i++]));
            placeholderStart = placeholderStart1 + 2;
        }
        // Copies the template text after the last placeholder used; unused "%s" markers stay as
        // they are, so ("a %s b %s", 1) gives "a 1 b %s".
        builder.append(template, placeholderStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // For example, ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
            builder.append(" [").append(safeToString(args[i++]));
            while (i < args.length) {
                builder.append(", ").append(safeToString(args[i++]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Returns {@code o.toString()}, or "null" for null. If {@code toString()} throws, the exception
     * is logged and a description built from the class name and identity hash code is returned.
     */
    public static String safeToString(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            // Built from the class name and identity hash, so it never calls the toString that
            // failed.
            String objectToString = o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            String concat = "Exception during lenientFormat for ".concat(objectToString);
            logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", concat, e);
            // Gives a string such as "<Foo@1a2b threw IllegalStateException>" instead of passing
            // the exception on.
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }
}
