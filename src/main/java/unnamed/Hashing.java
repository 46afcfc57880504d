/*
 * The app's MD5 digests as 32 uppercase hex digits (the same form as AppUsageSettings.md5Hex): of
 * a text (the PIN hash) and of the package signature bytes, whose hashCode the signature checks
 * compare with their fixed value. No signature gives "" (which matches no check); null is returned
 * only when the platform has no MD5.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class Hashing {
    private Hashing() {
    }

    /** Compose's updateChangedFlags: the changed bits a restarted composable passes on (ComposeLambda5). */
    public static int combine(int changed) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
    }

    public static String hash(String text) {
        return text == null ? "" : hash(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hash(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            return String.format(Locale.US, "%032X", new BigInteger(1, md5.digest(data)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String digest(byte[] data) {
        return hash(data);
    }

    /** The prefix followed by the name (StorageUtils' path prefixes; R8's concatenation outline). */
    public static String derive(String prefix, String name) {
        return prefix + name;
    }
}
