/*
 * Marker for the elements the tree's lists and modifier chains hold (ResultProvider, DelegatingWrapper,
 * ProviderHolder ...). Code that needs more casts to the element's own type.
 */
package unnamed;

public interface ListItem {
}
