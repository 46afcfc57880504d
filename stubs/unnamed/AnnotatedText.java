/*
 * Stand-in for the plain-text AnnotatedString TaggedHolder2's EditProcessor copy builds from the buffer.
 */
package unnamed;

public final class AnnotatedText {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
