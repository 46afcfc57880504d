/*
 * An immutable pairing of a name string with a PromptPrefix value.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final PromptPrefix value;

    public NamedValue(String name, PromptPrefix value) {
        super();
        this.name = name;
        this.value = value;
    }
}
