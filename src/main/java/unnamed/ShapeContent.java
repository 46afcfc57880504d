/*
 * Content object that a dialog host fragment creates for itself through createContent(); the
 * subclasses carry no state of their own.
 */
package unnamed;

public abstract class ShapeContent {
}
