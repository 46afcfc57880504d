/*
 * Signature encodings: fixed-width IEEE P1363 concatenation, or ASN.1 DER.
 */
package unnamed;

public enum SignatureFormat {
    IEEE_P1363,
    DER
}
