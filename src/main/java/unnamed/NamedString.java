/*
 * Adds nothing to StringToken; passes data and kind straight through.
 */
package unnamed;

public final class NamedString extends StringToken {

    public NamedString(String data, byte kind) {
        super(data, kind);
    }
}
