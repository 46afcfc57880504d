/*
 * Four visibility levels, whose ordinals run from 0 to 3 in the order declared.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
