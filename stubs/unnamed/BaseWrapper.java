/*
 * Stand-in for Compose's InspectorValueInfo as the base of its private ComposedModifier, which
 * DelegatingWrapper copies (ActionLambda3 tells such composed elements apart). (WidgetCategoryConfWnd.kt,
 * on the left-out list, names its activity base so too: that role is not this class.)
 */
package unnamed;

public abstract class BaseWrapper {
}
