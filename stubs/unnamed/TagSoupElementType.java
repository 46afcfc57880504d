/*
 * Stand-in for TagSoup's ElementType as the copy of TagSoup's Element in SettingsEditor reads it:
 * the default attributes, the type's own flags and the mask of types it may contain.
 */
package unnamed;

public class TagSoupElementType {
    public AttributeSnapshot attributes = new AttributeSnapshot();
    public int flags;
    public int mask;
}
