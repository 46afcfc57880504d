/*
 * Mutable per-segment text-scanning state. reset restores the state byte, previousIndex, flags and
 * codePointCount but leaves lastCodePoint and emojiSequence as they are.
 */
package unnamed;

public final class TextSegmentState {
    public int codePointCount;
    public long flags;
    public final TextEnvironment environment;
    public int lastCodePoint;
    public TrieNode emojiSequence;
    public byte state = 1;
    public int previousIndex = -1;

    public TextSegmentState(TextEnvironment textEnvironment) {
        this.environment = textEnvironment;
    }

    public final boolean isActive() {
        return ((this.flags >>> 16) & 65535) != 0;
    }

    public final boolean isEmojiPresentation() {
        if (!isActive()) {
            return false;
        }
        // Active requires bits 16 to 31 of flags to be nonzero. Bit 48, or a last code point of
        // U+FE0F, then marks emoji presentation.
        if ((1 & (this.flags >>> 48)) != 0) {
            return true;
        }
        return this.lastCodePoint == 65039;
    }

    public final void reset() {
        this.state = (byte) 1;
        this.previousIndex = -1;
        this.flags = 0L;
        this.codePointCount = 0;
    }
}
