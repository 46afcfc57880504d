/*
 * Stand-in for the Compose composer that the dead theme helpers (CertificatePins.typography /
 * colorScheme, ContentBatchHelper) read composition locals from: consume(local) is the library's
 * Composer.consume; changed / rememberedValue / updateRememberedValue are the composer's remember slot.
 */
package unnamed;

public interface ComposerScope {
    Object consume(Object local);

    boolean changed(int value);

    Object rememberedValue();

    void updateRememberedValue(Object value);
}
