/*
 * Stands in for the ads SDK's obfuscated fa (not served): the callback an attestation mechanism
 * reports its result to.
 */
package dramerex;

public interface fa {
}
