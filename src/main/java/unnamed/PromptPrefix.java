/*
 * Holds one prompt text string. Equality and hash code depend only on the text, and toString
 * renders it as PromptPrefix(textString=...).
 */
package unnamed;

public final class PromptPrefix {
    public final String text;

    public PromptPrefix(String text) {
        super();
        this.text = text;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        if (!(p1 instanceof PromptPrefix that)) {
            return false;
        }
        var text = this.text;
        var otherText = that.text;
        // Assumes text is non-null; a null text would throw here and in hashCode.
        return text.equals(otherText);
    }

    @Override
    public final int hashCode() {
        var text = this.text;
        return text.hashCode();
    }

    @Override
    public final String toString() {
        var text = this.text;
        int length = text.length();
        // The extra capacity of 25 covers the 24-character prefix and the closing parenthesis.
        return new StringBuilder(length + 25).append("PromptPrefix(textString=").append(text).append(")").toString();
    }
}
