/*
 * Holds a label and its text, "label: value" joined by Texts.concat, or null text when no value is
 * given.
 */
package unnamed;

public final class LabeledText {
    public final String label;
    public String text;

    public LabeledText(String label, String value) {
        this.label = label;
        if (value != null) {
            this.text = Texts.concat(label, ": ", value);
            return;
        }
        this.text = null;
    }
}
