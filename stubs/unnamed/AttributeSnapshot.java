/*
 * Stand-in for TagSoup's AttributesImpl as the copy of TagSoup's Element in SettingsEditor uses it:
 * five strings per attribute (URI, local name, qualified name, type, value) in `data`, `length`
 * attributes.
 */
package unnamed;

public class AttributeSnapshot {
    public String[] data;
    public int length;

    public AttributeSnapshot() {
    }

    /** The form the copied Element constructor uses for its fresh, empty copy. */
    public AttributeSnapshot(int unused) {
    }

    public int getLength() {
        return length;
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
