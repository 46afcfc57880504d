/*
 * Stand-in for Material 3's motion scheme (MotionScheme) as the copied theme values (Values) hold it; no member of
 * it is read in the tree, so the default one has none.
 */
package unnamed;

public final class MotionSpec {
}
