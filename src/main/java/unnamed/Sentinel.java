/*
 * Provides one shared instance, INSTANCE, created when the class is first initialised.
 */
package unnamed;

public final class Sentinel {
    public static final Sentinel INSTANCE = new Sentinel();
    /** Compose's empty-slot marker (Composer.Empty) under this name (ContentBatchHelper, TextFormatUtils). */
    public static final Object EMPTY = ComposerSentinels.EMPTY;
}
