/*
 * Stand-in for kotlinx's SelectInstance (the select clause CancellableDelegate.select hands on).
 */
package unnamed;

public interface SelectOption {
}
