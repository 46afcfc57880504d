/*
 * Stand-in for Compose's EditingBuffer as the copied EditProcessor (TaggedHolder2 kind 6, built by BannerState)
 * keeps it: the text being edited and its selection (packed TextRange).
 */
package unnamed;

public final class AdInfoMessage {
    public final StringBuilder text;
    public long selection;

    public AdInfoMessage(Object text, long selection) {
        this.text = new StringBuilder(String.valueOf(text));
        this.selection = selection;
    }
}
