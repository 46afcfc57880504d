/*
 * Stand-in for TagSoup's AttributesImpl as the copy of TagSoup's Element in PrefsEditor uses it:
 * five strings per attribute (URI, local name, qualified name, type, value) in `data`, `count`
 * attributes.
 */
package unnamed;

public class SaxAttributes {
    public String[] data;
    public int count;

    public SaxAttributes() {
    }

    /** The form the copied Element constructor uses for its fresh, empty copy. */
    public SaxAttributes(int unused) {
    }

    public int getLength() {
        return count;
    }

    public String getURI(int i) {
        return data[i * 5];
    }

    public String getLocalName(int i) {
        return data[i * 5 + 1];
    }

    public String getQName(int i) {
        return data[i * 5 + 2];
    }

    public String getType(int i) {
        return data[i * 5 + 3];
    }

    public String getValue(int i) {
        return data[i * 5 + 4];
    }
}
