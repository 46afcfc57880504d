/*
 * Stand-in for TagSoup's ElementType as the copy of TagSoup's Element in PrefsEditor reads it:
 * the default attributes, the type's own flags and the mask of types it may contain.
 */
package unnamed;

public class TagElementType {
    public SaxAttributes attributes = new SaxAttributes();
    public int flags;
    public int mask;
}
