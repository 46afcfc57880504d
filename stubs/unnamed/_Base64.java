/*
 * Stand-in for okio's file class -Base64 (its JVM name is not reachable from Java): the standard
 * Base64 alphabet the copied CertificatePinner.pin encodes the SHA-256 hash with.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class _Base64 {
    public static final byte[] BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    private _Base64() {
    }
}
