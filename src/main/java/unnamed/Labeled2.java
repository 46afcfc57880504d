/*
 * Holds a name and a selected flag; toString puts the name in braces followed by the flag, so
 * ("a", true) gives "{a}true" and a null name gives "{null}true".
 */
package unnamed;

public final class Labeled2 {
    public final String name;
    public final boolean selected;

    public Labeled2(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    @Override
    public final String toString() {
        String name = this.name;
        return new StringBuilder(String.valueOf(name).length() + 7).append("{").append(name).append("}").append(selected).toString();
    }
}
