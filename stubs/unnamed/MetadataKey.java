/*
 * Stand-in for Flogger's MetadataKey (the logging backend the ML Kit / GMS copies carry, not served): the key type of
 * the empty log-site metadata UiHelpers3 answers with (findItemOrNull / getEntry); no member of a key is called.
 */
package unnamed;

public final class MetadataKey {

    private MetadataKey() {
    }

    /** The one key TypedHolder2's sink walk looks for (read there as Sentinels.MARKER). */
    public static final MetadataKey MARKER = new MetadataKey();
}
