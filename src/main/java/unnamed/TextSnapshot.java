/*
 * Holds a String copy of the given text, taken at construction. A null text throws here.
 */
package unnamed;

public final class TextSnapshot {
    public final String text;

    public TextSnapshot(CharSequence text) {
        this.text = text.toString();
    }
}
