/*
 * Stand-in for the text the copied text-field selection code reads (TextFieldValue.text, TextDelegate.text):
 * the plain characters.
 */
package unnamed;

public final class TextContent {
    public final String text;

    public TextContent(CharSequence text) {
        this.text = text == null ? "" : text.toString();
    }
}
