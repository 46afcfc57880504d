/*
 * Stand-in for the theme's composition local key (the library's LocalMaterialTheme role) that
 * CertificatePins' dead theme helpers consume to get the current Values.
 */
package unnamed;

public final class LocalValues {
    public static final LocalValues INSTANCE = new LocalValues();

    private LocalValues() {
    }
}
