/*
 * Annotation with no members; by default it is kept in class files but not at runtime.
 */
package unnamed;

public @interface UsageTag {
}
