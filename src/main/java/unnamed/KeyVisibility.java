/*
 * What kind of key material a serialized key holds (Tink's KeyData.KeyMaterialType as the copied
 * key serializations and templates name it).
 */
package unnamed;

public enum KeyVisibility {
    UNKNOWN_KEYMATERIAL,
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC,
    REMOTE
}
