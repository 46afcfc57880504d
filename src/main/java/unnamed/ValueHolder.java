/*
 * Keeps the starting value fixed while current may be replaced.
 */
package unnamed;

public final class ValueHolder {
  public final Object original;
  public Object current;
  public ValueHolder(Object original) {
    this.original = original;
    this.current = original;
  }
}
