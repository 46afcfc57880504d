/*
 * Stand-in for Compose's TextFieldValue as TaggedHolder2's EditProcessor copy builds it: text, selection (a
 * packed TextRange, see TextSpan) and composition (null when none).
 */
package unnamed;

public final class EditorValue {
    public final AnnotatedText text;
    public final long selection;
    public final TextSpan composition;

    public EditorValue(AnnotatedText text, long selection, TextSpan composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
