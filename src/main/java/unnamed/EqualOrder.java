/*
 * Adds no members; every behaviour is inherited from ComparisonOrder.
 */
package unnamed;

public final class EqualOrder extends ComparisonOrder {
}
