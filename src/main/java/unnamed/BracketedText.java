/*
 * Holds a text and a kind. Only kind 2, which the string constructor sets, prints as the text in
 * angle brackets, e.g. "<abc>" for "abc"; other kinds fall back to Object.toString.
 */
package unnamed;

public final class BracketedText {
    public String text;
    public final int kind;

    public BracketedText(int kind) {
        this.kind = kind;
    }

    public BracketedText(String text) {
        this.kind = 2;
        this.text = text;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("<");
                sb.append(this.text);
                sb.append('>');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
