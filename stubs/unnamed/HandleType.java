/*
 * Stand-in for Compose's text selection Handle (foundation.text.Handle): which handle is dragged.
 */
package unnamed;

public enum HandleType {
    Cursor,
    SelectionStart,
    SelectionEnd
}
