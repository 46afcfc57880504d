/*
 * Stand-in for Material 3's colour scheme (ColorScheme) as the copied theme values (Values) hold it; no member of
 * it is read in the tree, so the default one has none.
 */
package unnamed;

public final class Palette {
}
