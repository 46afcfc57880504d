/*
 * Keeps the starting AdSize fixed while current may be replaced.
 */
package unnamed;

public final class ValueHolder {
  public final AdSize original;
  public AdSize current;
  public ValueHolder(AdSize original) {
    this.original = original;
    this.current = original;
  }
}
