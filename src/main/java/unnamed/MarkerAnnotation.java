/*
 * Annotation with no elements and no @Retention, so by Java's default it is kept in class files
 * but not visible through reflection at run time.
 */
package unnamed;

public @interface MarkerAnnotation {
}
