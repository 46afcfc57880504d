/*
 * Owns a single StateCell that is created with the holder and never replaced.
 */
package unnamed;

public final class StateHolder {
  public final StateCell state;

  public StateHolder() {
    this.state = new StateCell((byte) 4);
  }
}
