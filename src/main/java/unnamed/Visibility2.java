/*
 * Lists three visibility states; their declaration order fixes their ordinal values at 0 to 2.
 */
package unnamed;

public enum Visibility2 {
    Visible,
    Invisible,
    Gone
}
