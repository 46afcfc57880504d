/*
 * Stand-in for the owner an ItemCollector is made for (no member of it is read).
 */
package unnamed;

public interface ItemParent {
}
