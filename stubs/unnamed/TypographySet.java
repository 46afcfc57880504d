/*
 * Stand-in for the theme's typography set (the library's material3 Typography role) that
 * CertificatePins.typography returns; nothing in the app reads its styles.
 */
package unnamed;

public final class TypographySet {
}
