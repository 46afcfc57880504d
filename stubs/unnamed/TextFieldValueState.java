/*
 * Stand-in for Compose's TextFieldValue (the text field's text, selection and composition) as the
 * copied text-field code reads it: text, primary = selection (also read as range), secondary
 * = composition (packed TextRange values, the composition null when there is none). ActionLambda2 kind
 * 9 writes a new value to the field's state only when selection or composition changed; BannerState
 * builds the initial one. Other users of this name add their members here.
 */
package unnamed;

public final class TextFieldValueState {
    public final Object text;
    public final long primary;
    public final long range;
    public final Object secondary;

    public TextFieldValueState(Object text, long selection, Object composition) {
        this.text = text;
        this.primary = selection;
        this.range = selection;
        this.secondary = composition;
    }

    public TextFieldValueState(long primary, Object secondary) {
        this(null, primary, secondary);
    }
}
