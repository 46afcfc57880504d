/*
 * Keeps the starting value fixed while current may be replaced.
 */
package unnamed;

public final class ValueHolder<T> {
  public final T original;
  public T current;
  public ValueHolder(T original) {
    this.original = original;
    this.current = original;
  }
}
