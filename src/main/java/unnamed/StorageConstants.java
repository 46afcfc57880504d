/*
 * Names of the device's primary shared storage: NAME is the root id the external-storage documents
 * provider gives the primary volume ("primary"), which StorageIntents uses when it builds a
 * document-tree URI without a volume UUID.
 */
package unnamed;

public final class StorageConstants {
    public static final String NAME = "primary";

    private StorageConstants() {
    }
}
