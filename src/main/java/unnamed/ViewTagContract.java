/*
 * Marker of the view-tag helper class (ViewTagUtils implements it; it declares nothing).
 */
package unnamed;

public interface ViewTagContract {
}
