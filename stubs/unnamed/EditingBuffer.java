/*
 * Stand-in for Compose ui-text's EditingBuffer as TaggedHolder2's EditProcessor copy reads it: the text
 * (a TextBuffer), the selection ends and the composition span (null when none).
 */
package unnamed;

public abstract class EditingBuffer {
    public Object text;
    public int selectionStart;
    public int selectionEnd;

    public abstract TextSpan getComposition();
}
