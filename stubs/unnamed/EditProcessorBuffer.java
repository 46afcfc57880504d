/*
 * Stand-in for Compose's EditingBuffer as the copied EditProcessor (TaggedHolder2 kind 6, built by BannerState)
 * keeps it: the text being edited and its selection (packed TextRange).
 */
package unnamed;

public final class EditProcessorBuffer {
    public final StringBuilder text;
    public long selection;

    public EditProcessorBuffer(Object text, long selection) {
        this.text = new StringBuilder(String.valueOf(text));
        this.selection = selection;
    }
}
