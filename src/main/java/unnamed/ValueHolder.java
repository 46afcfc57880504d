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

  /** The value now held. */
  public Object current() {
    return current;
  }

  /** The value now held, under the name DispatchLambda2 kind 5 reads. */
  public Object compute() {
    return current;
  }

  /** The value held, under the name AuthCallStep.get() (its provider role) reads. */
  public Object getDelegate() {
    return current;
  }

  /** Replaces the value held (notify: the caller's change flag; nothing observes this holder). */
  public void update(Object value, boolean notify) {
    this.current = value;
  }
}
