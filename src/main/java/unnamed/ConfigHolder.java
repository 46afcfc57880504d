/*
 * Holds an EmojiMetadataLoader with a fresh TextMeasurer and an initialized flag starting false.
 */
package unnamed;

public final class ConfigHolder {
    public final EmojiMetadataLoader owner;
    public final TextMeasurer listeners = new TextMeasurer();
    public boolean initialized = false;
    /** The MapMaker role (WebMessageBridge kind 14's interner): key equivalence and key strength, null = default. */
    public Object keyEquivalence;
    public Object keyStrength;

    public ConfigHolder(EmojiMetadataLoader owner) {
        this.owner = owner;
    }
}
